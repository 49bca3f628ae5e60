/*
 * Holds a cash register's id, description, module column DEP and a RED_Z flag, mapped to columns
 * through annotations. Unlike the company-scoped entities, it extends Entity directly, so it has
 * no ID_EMP field.
 */
package elite.diamond.model.sis;

import elite.core.model.Entity;
import elite.core.model.annotation.PropertyMapping;

public class EmpresaCaixa extends Entity {

    @PropertyMapping(field = "ID_CX", primaryKey = true)
    protected int idCaixa;

    @PropertyMapping(field = "DESCR")
    protected String descricao;

    /**
     * Stored as free text. CaixaService filters table TB_CX by matching DEP against a module
     * string it is given.
     */
    @PropertyMapping(field = "DEP")
    protected String modulo;

    @PropertyMapping(field = "RED_Z")
    protected boolean reducaoZ;


    public EmpresaCaixa() {
    }

    /**
     * Sets all four fields in one step; the no-argument constructor leaves idCaixa 0, reducaoZ
     * false and both strings null.
     */
    public EmpresaCaixa(int idCaixa, String descricao, String modulo, boolean reducaoZ) {
        this.idCaixa = idCaixa;
        this.descricao = descricao;
        this.modulo = modulo;
        this.reducaoZ = reducaoZ;
    }


    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(int idCaixa) {
        this.idCaixa = idCaixa;
    }

    public String getModulo() {
        return modulo;
    }

    public void setModulo(String modulo) {
        this.modulo = modulo;
    }

    public boolean isReducaoZ() {
        return reducaoZ;
    }

    public void setReducaoZ(boolean reducaoZ) {
        this.reducaoZ = reducaoZ;
    }
    
    @Override
    public String toString() {
        // Shows the id and description separated by one space. For example, id 3 with description
        // "Geral" gives "3 Geral", and a null description gives "3 null".
        return idCaixa + " " + descricao;
    }

}

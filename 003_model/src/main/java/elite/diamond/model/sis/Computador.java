/*
 * Maps a row of table TB_COMP to an object. The row is keyed by the inherited company id plus
 * ID_COMP and holds a description, a name-or-IP string and a CBC reference.
 */
package elite.diamond.model.sis;

import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyEntityMapping;
import elite.core.model.annotation.PropertyMapping;
import elite.diamond.model.estq.comb.CBC;
import elite.diamond.model.lib.EmpresaBase;

@EntityMapping(tableName = "TB_COMP", description = "Computador")
public class Computador extends EmpresaBase {
    
    @PropertyMapping(field = "ID_COMP", primaryKey = true)
    private int idComputador;

    @PropertyMapping(field = "DESCR")
    private String descricao;
    
    /**
     * ComputadorService matches this column case-insensitively within a company.
     */
    @PropertyMapping(field = "NM_IP")
    private String nomeIp;

    /**
     * The reference reads two columns. ID_EMP is the same column that holds the inherited
     * idEmpresa, so the CBC is found under the computer's own company.
     */
    @PropertyEntityMapping(fields = {"ID_EMP", "ID_CBC"})
    private CBC cbc;

    public CBC getCbc() {
        return cbc;
    }

    public void setCbc(CBC cbc) {
        this.cbc = cbc;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getIdComputador() {
        return idComputador;
    }

    public void setIdComputador(int idComputador) {
        this.idComputador = idComputador;
    }

    public String getNomeIp() {
        return nomeIp;
    }

    public void setNomeIp(String nomeIp) {
        this.nomeIp = nomeIp;
    }

}

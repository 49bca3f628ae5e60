/*
 * Maps a row of table TB_UF to an object. The row is keyed by a String ID_UF rather than a number
 * and holds a description and an int IBGE code. Municipio refers to this type through the same
 * ID_UF column.
 */
package elite.diamond.model.sis;

import elite.core.model.Entity;
import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyMapping;

@EntityMapping(tableName = "TB_UF", description = "UF")
public class UnidadeFederativa extends Entity {
    
    @PropertyMapping(field = "ID_UF", primaryKey = true)
    private String idUnidadeFederativa;
    
    @PropertyMapping(field = "DESCR")
    private String descricao;
    
    /**
     * A primitive int, so an object built with the no-argument constructor reads 0 until a value
     * is set.
     */
    @PropertyMapping(field = "ID_UF_IBGE")
    private int idIBGE;

    public UnidadeFederativa() {
    }
    
    /**
     * The idUF parameter is stored in idUnidadeFederativa, the field mapped to primary-key column
     * ID_UF.
     */
    public UnidadeFederativa(String idUF, String descricao, int idIBGE) {
        this.idUnidadeFederativa = idUF;
        this.descricao = descricao;
        this.idIBGE = idIBGE;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getIdIBGE() {
        return idIBGE;
    }

    public void setIdIBGE(int idIBGE) {
        this.idIBGE = idIBGE;
    }

    public String getIdUnidadeFederativa() {
        return idUnidadeFederativa;
    }

    public void setIdUnidadeFederativa(String idUnidadeFederativa) {
        this.idUnidadeFederativa = idUnidadeFederativa;
    }
    
}

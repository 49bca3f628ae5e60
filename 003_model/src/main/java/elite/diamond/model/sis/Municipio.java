/*
 * Maps a row of table TB_MUNIC to an object. The row is keyed by ID_MUNIC and holds a name, a
 * UnidadeFederativa reference and an IBGE code.
 */
package elite.diamond.model.sis;

import elite.core.model.Entity;
import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyEntityMapping;
import elite.core.model.annotation.PropertyMapping;

@EntityMapping(tableName = "TB_MUNIC", description = "Município")
public class Municipio extends Entity {
    
    @PropertyMapping(field = "ID_MUNIC", primaryKey = true)
    private int idMunicipio;
    
    @PropertyMapping(field = "MUNIC")
    private String descricao;
    
    /**
     * Read through column ID_UF, the same column UnidadeFederativa flags as its primary key, so
     * the reference resolves by that String id.
     */
    @PropertyEntityMapping(fields = "ID_UF")
    private UnidadeFederativa UF;
    
    /**
     * Kept as a String here, while UnidadeFederativa stores its own IBGE code as an int. Values
     * moving between the two need conversion.
     */
    @PropertyMapping(field = "ID_MUNIC_IBGE")
    private String idIBGE;

    public Municipio() {
    }
    
    /**
     * Sets every field directly; the no-argument constructor leaves idMunicipio 0 and the other
     * fields null.
     */
    public Municipio(int idMunicipio, String descricao, UnidadeFederativa UF, String idIBGE) {
        this.idMunicipio = idMunicipio;
        this.descricao = descricao;
        this.UF = UF;
        this.idIBGE = idIBGE;
    }

    public UnidadeFederativa getUF() {
        return UF;
    }

    public void setUF(UnidadeFederativa UF) {
        this.UF = UF;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getIdIBGE() {
        return idIBGE;
    }

    public void setIdIBGE(String idIBGE) {
        this.idIBGE = idIBGE;
    }

    public int getIdMunicipio() {
        return idMunicipio;
    }

    public void setIdMunicipio(int idMunicipio) {
        this.idMunicipio = idMunicipio;
    }
    
}

/*
 * Maps a row of table TB_REP to an object. The row is keyed by the inherited company id plus
 * ID_REP. REPService returns every row for one company with no further filter. Besides the
 * description, the row holds model, communication type and communication argument as plain
 * strings.
 */
package elite.diamond.model.sis;

import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyMapping;
import elite.diamond.model.lib.EmpresaBase;

@EntityMapping(tableName = "TB_REP", description = "REP")
public class REP extends EmpresaBase {
    
    @PropertyMapping(field = "ID_REP", primaryKey = true)
    private int idREP;
    
    @PropertyMapping(field = "DESCR")
    private String descricao;
    
    /**
     * Free text; nothing in this class restricts which values are accepted.
     */
    @PropertyMapping(field = "MOD")
    private String modelo;
    
    /**
     * Stored as an unchecked String, like ARG_COM; any pairing between the two values is left to
     * callers.
     */
    @PropertyMapping(field = "TP_COM")
    private String tipoComunicacao;
    
    /**
     * Kept as an opaque string and passed through unchanged by the getter and setter.
     */
    @PropertyMapping(field = "ARG_COM")
    private String argComunicacao;

    public String getArgComunicacao() {
        return argComunicacao;
    }

    public void setArgComunicacao(String argComunicacao) {
        this.argComunicacao = argComunicacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getIdREP() {
        return idREP;
    }

    public void setIdREP(int idREP) {
        this.idREP = idREP;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getTipoComunicacao() {
        return tipoComunicacao;
    }

    public void setTipoComunicacao(String tipoComunicacao) {
        this.tipoComunicacao = tipoComunicacao;
    }
    
}

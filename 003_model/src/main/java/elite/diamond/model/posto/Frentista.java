/*
 * Maps a row of table TB_FRENT to an object. The row is keyed by the inherited company id plus its
 * own ID_FRENT and carries a name and an identifier.
 */
package elite.diamond.model.posto;

import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyMapping;
import elite.diamond.model.lib.EmpresaBase;

@EntityMapping(tableName = "TB_FRENT", description = "Frentista")
public class Frentista extends EmpresaBase {
    
    @PropertyMapping(field = "ID_FRENT", primaryKey = true)
    private int idFrentista;
    
    @PropertyMapping(field = "NOME")
    private String nome;
    
    /**
     * FrentistaService compares IDENT with UPPER on both sides within one company, so identifiers
     * that differ only in letter case match the same row.
     */
    @PropertyMapping(field = "IDENT")
    private String identfid;
    
    public int getIdFrentista() {
        return idFrentista;
    }

    public void setIdFrentista(int idFrentista) {
        this.idFrentista = idFrentista;
    }

    public String getIdentfid() {
        return identfid;
    }

    public void setIdentfid(String identfid) {
        this.identfid = identfid;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
     
}

package elite.diamond.model.posto;

import elite.core.model.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrentistaService extends Service<Frentista> {

    /**
     * Obtém o Frentista por ID da empresa e identificador.
     *
     * @param idEmpresa
     * @param identfid
     * @return {@link Frentista} - Frentista correspondente ao ID da empresa e ao identificador
     * @throws Exception
     */
    public Frentista getFrentistaByIdentfid(int idEmpresa, String identfid) throws Exception {
        List<String> sql = new ArrayList<>();
        sql.add("SELECT *");
        sql.add("FROM \"TB_FRENT\"");
        sql.add("WHERE");
        sql.add("    \"ID_EMP\" = ? AND");
        // UPPER on both sides makes the match ignore case, so 'ab12' finds 'AB12'.
        sql.add("    UPPER(\"IDENT\") = UPPER(?)");
        List<Frentista> lst = getAll(sql, Arrays.asList(new Serializable[]{idEmpresa, identfid}));
        // When several rows match, only the first is returned. When none match, the result is
        // null.
        return lst.isEmpty() ? null : lst.get(0);
    }

    /**
     * Obtém a lista de frentistas ativos por empresa.
     *
     * @param idEmpresa
     * @return {@link List}<{@link Frentista}> - Lista de frentistas ativos da empresa
     * @throws Exception
     */
    public List<Frentista> getLstByEmpresa(int idEmpresa) throws Exception {
        List<String> sql = new ArrayList<>();
        sql.add("SELECT *");
        sql.add("FROM \"TB_FRENT\"");
        sql.add("WHERE");
        sql.add("    \"ID_EMP\" = ? AND");
        // This is an exact, case-sensitive literal, so rows with any other status text are left
        // out.
        sql.add("    \"STAT\" = 'Ativo'");
        return getAll(sql, Arrays.asList(idEmpresa));
    }
}

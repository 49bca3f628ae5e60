package elite.diamond.model.sis;

import elite.core.model.Service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class REPService extends Service<REP> {

    /**
     * Obtém uma lista de REP dependendo do ID da empresa.
     *
     * @param idEmpresa
     * @return {@link List}<{@link REP}> - Lista de REP de uma empresa
     * @throws Exception
     */
    public List<REP> getREPByEmpresa(int idEmpresa) throws Exception {
        List<String> sql = new ArrayList<>();
        sql.add("SELECT *");
        sql.add("FROM \"TB_REP\"");
        sql.add("WHERE");
        // This returns every REP of the company with no status filter, and an empty list when
        // there are none.
        sql.add("    \"ID_EMP\" = ? ");
        return getAll(sql, Arrays.asList(idEmpresa));
    }
}

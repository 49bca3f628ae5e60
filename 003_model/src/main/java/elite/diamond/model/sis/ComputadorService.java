/*
 * Looks up a single Computador row by company and name-or-IP through the inherited getAll query
 * helper.
 */
package elite.diamond.model.sis;

import elite.core.model.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComputadorService extends Service<Computador> {

    /**
     * UPPER on both sides makes a stored value match the argument in any case.
     */
    public Computador getComputadorByNameIp(int idEmpresa, String nomeIp) throws Exception {

        List<String> sql = new ArrayList<>();
        sql.add("SELECT *");
        sql.add("FROM \"TB_COMP\"");
        sql.add("WHERE");
        sql.add("    \"ID_EMP\" = ? AND");
        sql.add("    UPPER(\"NM_IP\") = UPPER(?)");
        
        List<Computador> lst = getAll(sql, Arrays.asList(new Serializable[]{idEmpresa, nomeIp}));
        // Returns null when no row matches. The query has no ORDER BY, so with several matches
        // which one comes first is not fixed.
        return lst.isEmpty() ? null : lst.get(0);
    }
}

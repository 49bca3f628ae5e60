package elite.diamond.model.rh;

import elite.core.model.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FuncionarioService extends Service<Funcionario> {

    /**
     * Obtém o Funcionário por ID da empresa e PIS.
     *
     * @param idEmpresa
     * @param PIS
     * @return {@link Funcionario} - Funcionário correspondente ao ID da empresa e PIS
     * @throws Exception
     */
    public Funcionario getFuncionarioByPIS(int idEmpresa, String PIS) throws Exception {
        List<String> sql = new ArrayList<>();
        sql.add("SELECT *");
        sql.add("FROM \"TB_FUNC\"");
        sql.add("WHERE");
        sql.add("    \"ID_EMP\" = ? AND");
        // This is an exact match, unlike the UPPER comparisons elsewhere, so the PIS must be
        // passed in the same format as it is stored.
        sql.add("    \"PIS\" = ?");
        List<Funcionario> lst = getAll(sql, Arrays.asList(new Serializable[]{idEmpresa, PIS}));
        // When several employees in a company share the PIS, the first row is returned. When none
        // match, the result is null.
        return lst.isEmpty() ? null : lst.get(0);
    }
}

package elite.diamond.model.sis;

import elite.core.model.DAO;
import elite.core.model.Service;

import java.io.Serializable;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CaixaService extends Service<Caixa> {


    /**
     * Obtém a lista de caixas pela empresa e módulo selecionados.
     *
     * @param mod - Módulo dos caixas (crediário, financeiro, estoque, posto, conveniência ou contábil-fiscal)
     * @return {@link List}<{@link Caixa}> - Lista de caixas do módulo da empresa
     * @throws Exception
     */
    public List<Caixa> getLstCaixaByEmpMod(String mod) throws Exception {
        List<String> sql = new ArrayList<>();
        sql.add("SELECT *");
        sql.add("FROM \"TB_CX\"");
        sql.add("WHERE");
        sql.add("    \"ID_EMP\" = ? AND");
        // DEP is compared exactly with mod. It is the same column EmpresaCaixa maps as modulo.
        sql.add("    \"DEP\" = ?");
        // EmpresaService.getEmpresa() must already be set, otherwise this throws
        // NullPointerException.
        return getAll(sql, Arrays.asList(new Serializable[]{EmpresaService.getEmpresa().getIdEmpresa(), mod}));
    }

    /**
     * Obtém a data do último lançamento pelo caixa.
     *
     * @param idCaixa - Id do caixa a ser consultado o último lançamento
     * @return {@link Date} ou null - Data do último lançamento do caixa
     * @throws Exception
     */
    public Date getDtUltLnc(int idCaixa) throws Exception {
        List<String> sql = new ArrayList<>();
        // MAX yields one row even when no entry matches, and its value is then SQL NULL.
        sql.add("SELECT MAX(\"DT_LANC_F\") AS \"DT_LANC\"");
        sql.add("FROM \"TB_CX_FC\"");
        sql.add("WHERE");
        sql.add("    \"ID_EMP\" = ? AND");
        sql.add("    \"ID_CX\" = ?");
        ResultSet rs = DAO.executeQuery(sql, new Object[]{EmpresaService.getEmpresa().getIdEmpresa(), idCaixa});

        if (rs.first()) {
            // getDate returns null for SQL NULL, so a cash register without entries also gives
            // null here.
            return rs.getDate(1);

        } else {
            return null;
        }
    }
}

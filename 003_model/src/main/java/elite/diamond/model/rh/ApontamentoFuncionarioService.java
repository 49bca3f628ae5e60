package elite.diamond.model.rh;

import elite.core.model.DAO;
import elite.core.model.Service;
import elite.diamond.model.sis.Empresa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ApontamentoFuncionarioService extends Service<ApontamentoFuncionario> {

    /**
     * Insere apontamento do funcionário.
     * Não é feita conferência do PIS com ID de funcionário.
     *
     * @param empresa
     * @param NSR
     * @param dtHrLanc
     * @param PIS
     * @param serialREP
     * @return {@link ApontamentoFuncionario} - Apontamento efetuado
     * @throws Exception
     */
    public ApontamentoFuncionario insertApontamento(Empresa empresa, String NSR, Date dtHrLanc, String PIS, String serialREP) throws Exception {

        // Caso exista, não retorna nada (ignora a inserção)
        if (getByNSRREP(empresa, NSR, serialREP).isEmpty()) {
            // This branch runs only when no row has this company, serial and NSR. A duplicate
            // returns null and writes nothing.
            ApontamentoFuncionario apontamento = new ApontamentoFuncionario();
            apontamento.setIdEmpresa(empresa.getIdEmpresa());
            // The id is requested only after the duplicate check, so duplicates never call getId.
            apontamento.setIdApontamentoFuncionario(getId("SQ_APO_FUNC"));
            apontamento.setDatahora(dtHrLanc);
            apontamento.setNSRREP(NSR);
            apontamento.setPIS(PIS);
            apontamento.setSerialREP(serialREP);
            // The funcionario link is not filled in. Only the PIS is stored, and it is not checked
            // against any employee.
            save(Arrays.asList(apontamento));
            // The commit follows the single save, so each inserted record is committed on its own.
            DAO.commit();
            return apontamento;
        } else {
            return null;
        }
    }

    /**
     * Obtém uma lista de apontamentos com filtro correspondente à chave única utilizada para importação (REP + NSR).
     *
     * @param empresa
     * @param NSR
     * @param serialREP
     * @return {@link List}<{@link ApontamentoFuncionario}> - Lista de apontamentos para a chave única
     * @throws Exception
     */
    public List<ApontamentoFuncionario> getByNSRREP(Empresa empresa, String NSR, String serialREP) throws Exception {
        List<String> sql = new ArrayList<>();
        sql.add("SELECT *");
        sql.add("FROM \"TB_APO_FUNC\"");
        sql.add("WHERE");
        sql.add("    \"ID_EMP\" = ? AND");
        sql.add("    \"SER_REP\" = ? AND");
        sql.add("    \"NSR_REP\" = ?");
        // Binding order is company, serial, NSR to match the placeholders. This differs from the
        // parameter order, where NSR comes before serialREP.
        return getAll(sql, Arrays.asList(new Serializable[]{empresa.getIdEmpresa(), serialREP, NSR}));
    }

}

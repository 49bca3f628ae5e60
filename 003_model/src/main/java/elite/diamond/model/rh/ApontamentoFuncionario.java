/*
 * Maps a row of table TB_APO_FUNC to an object. The row is keyed by the inherited company id plus
 * ID_APO_FUNC. ApontamentoFuncionarioService builds these through the no-argument constructor and
 * setters. It first checks for an existing row with the same company, SER_REP and NSR_REP, and
 * saves and commits only when none is found.
 */
package elite.diamond.model.rh;

import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyEntityMapping;
import elite.core.model.annotation.PropertyMapping;
import elite.diamond.model.lib.EmpresaBase;

import java.util.Date;

@EntityMapping(tableName = "TB_APO_FUNC", description = "Apontamento")
public class ApontamentoFuncionario extends EmpresaBase {
    
    @PropertyMapping(field = "ID_APO_FUNC", primaryKey = true)
    private int idApontamentoFuncionario;
    
    /**
     * Read through ID_FUNC rather than a plain column. insertApontamento never sets it, so rows
     * inserted there rely on PIS alone to identify the employee.
     */
    @PropertyEntityMapping(fields = "ID_FUNC")
    private Funcionario funcionario;

    @PropertyMapping(field = "DT_HR")
    private Date datahora;
    
    @PropertyMapping(field = "PIS")
    private String PIS;
    
    @PropertyMapping(field = "SER_REP")
    private String serialREP;
    
    /**
     * Together with ID_EMP and SER_REP, this is the key getByNSRREP uses. A second insert with the
     * same three values returns null and writes nothing.
     */
    @PropertyMapping(field = "NSR_REP")
    private String NSRREP;

    public ApontamentoFuncionario() {
    }   
    /**
     * Neither id is set here, so both stay 0 until setIdEmpresa and setIdApontamentoFuncionario
     * are called before saving.
     */
    public ApontamentoFuncionario(Funcionario funcionario, Date datahora, String PIS, String serialREP, String NSRREP) {
        this.funcionario = funcionario;
        this.datahora = datahora;
        this.PIS = PIS;
        this.serialREP = serialREP;
        this.NSRREP = NSRREP;
    }

    public int getIdApontamentoFuncionario() {
        return idApontamentoFuncionario;
    }

    public void setIdApontamentoFuncionario(int idApontamentoFuncionario) {
        this.idApontamentoFuncionario = idApontamentoFuncionario;
    }

    public String getNSRREP() {
        return NSRREP;
    }

    public void setNSRREP(String NSRREP) {
        this.NSRREP = NSRREP;
    }

    public String getPIS() {
        return PIS;
    }

    public void setPIS(String PIS) {
        this.PIS = PIS;
    }

    public Date getDatahora() {
        return datahora;
    }

    public void setDatahora(Date datahora) {
        this.datahora = datahora;
    }

    public Funcionario getFuncionario() {
        return funcionario;
    }

    public void setFuncionario(Funcionario funcionario) {
        this.funcionario = funcionario;
    }

    public String getSerialREP() {
        return serialREP;
    }

    public void setSerialREP(String serialREP) {
        this.serialREP = serialREP;
    }
    
}

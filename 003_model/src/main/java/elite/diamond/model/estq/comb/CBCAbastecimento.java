/*
 * Records one refuelling read from a concentrator: which CBC, pump, cash register and attendant it
 * belongs to, when it happened, price, quantity, total, encerrante, identifiers, return text and a
 * status. CBCAbastecimentoService creates these through the no-arg constructor, fills each field
 * and saves them, starting at PENDENTE or AJUSTE.
 */
package elite.diamond.model.estq.comb;

import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyEntityMapping;
import elite.core.model.annotation.PropertyMapping;
import elite.diamond.model.lib.EmpresaBase;
import elite.diamond.model.posto.Frentista;
import elite.diamond.model.sis.Caixa;

import java.util.Date;

@EntityMapping(tableName = "TB_CBC_ABAST", description = "Abastecimento")
public class CBCAbastecimento extends EmpresaBase {
	
	/**
	 * Stored in column STATUS; CBCAbastecimentoService sets PENDENTE for a normal record and
	 * AJUSTE for one whose duration string is "0000".
	 */
	public enum StatusCBCAbastecimento{PENDENTE, RECEBIDO, FECHADO, AJUSTE};
	
	@PropertyMapping(field = "ID_CBC_ABAST", primaryKey = true)
	private int idCBCAbastecimento;
	
	@PropertyEntityMapping(fields = "ID_CBC")
	private CBC cbc;
	
	@PropertyEntityMapping(fields = "ID_COMB_BOMBA")
	private BombaCombustivel bombaCombustivel;
	
	@PropertyEntityMapping(fields = "ID_CX")
	private Caixa caixa;
	
	/**
	 * CBCAbastecimentoService writes the same Date into datahora and dtMovimento, so the two match
	 * when a record is created.
	 */
	@PropertyMapping(field = "DT_HR")
	private Date datahora;
	
	@PropertyMapping(field = "VL_PRC")
	private Double vlPreco;
	
	@PropertyMapping(field = "VL_QTD")
	private Double vlQuantidade;
	
	/**
	 * Not computed by this class; the service stores price times quantity here, for example 5.5 ×
	 * 20.0 = 110.0, or 0 for an AJUSTE record.
	 */
	@PropertyMapping(field = "VL_TOT")
	private Double vlTotal;
	
	@PropertyMapping(field = "DT_MOV")
	private Date dtMovimento;
	
	@PropertyMapping(field = "STATUS")
	private StatusCBCAbastecimento status; //Status do abastecimento
	
	/**
	 * A raw string kept beside the enum status; nothing here links its value to the status field.
	 */
	@PropertyMapping(field = "STATUS_ORG")
	private String statusOrigem;
	
	/**
	 * ident1 and ident2 are free strings copied unchanged from the service arguments.
	 */
	@PropertyMapping(field = "IDENT_1")
	private String ident1;
	
	@PropertyMapping(field = "IDENT_2")
	private String ident2;
	
	@PropertyMapping(field = "VL_ENCER")
	private Double vlEncerrante; //Número do encerrante
	
	@PropertyEntityMapping(fields = "ID_FRENT")
	private Frentista frentista;
	
	@PropertyMapping(field = "RET")
	private String retorno; //Resposta do abastecimento
	
	/**
	 * Leaves every field null or 0; the service relies on setters afterwards.
	 */
	public CBCAbastecimento (){
		super();
	}

	/**
	 * Sets ten fields; statusOrigem, ident1, ident2, vlEncerrante, frentista and retorno stay
	 * null. vlTotal is stored as given, not derived from price and quantity.
	 */
	public CBCAbastecimento(int idCBCAbastecimento, CBC cbc,
			BombaCombustivel bombaCombustivel, Caixa caixa, Date datahora,
			Double vlPreco, Double vlQuantidade, Double vlTotal,
			Date dtMovimento, StatusCBCAbastecimento status) {
		super();
		this.idCBCAbastecimento = idCBCAbastecimento;
		this.cbc = cbc;
		this.bombaCombustivel = bombaCombustivel;
		this.caixa = caixa;
		this.datahora = datahora;
		this.vlPreco = vlPreco;
		this.vlQuantidade = vlQuantidade;
		this.vlTotal = vlTotal;
		this.dtMovimento = dtMovimento;
		this.status = status;
	}

	
	public BombaCombustivel getBombaCombustivel() {
		return bombaCombustivel;
	}

	public void setBombaCombustivel(BombaCombustivel bombaCombustivel) {
		this.bombaCombustivel = bombaCombustivel;
	}

	public Caixa getCaixa() {
		return caixa;
	}

	public void setCaixa(Caixa caixa) {
		this.caixa = caixa;
	}

	public CBC getCbc() {
		return cbc;
	}

	public void setCbc(CBC cbc) {
		this.cbc = cbc;
	}

	public Date getDatahora() {
		return datahora;
	}

	public void setDatahora(Date datahora) {
		this.datahora = datahora;
	}

	public Date getDtMovimento() {
		return dtMovimento;
	}

	public void setDtMovimento(Date dtMovimento) {
		this.dtMovimento = dtMovimento;
	}

	public int getIdCBCAbastecimento() {
		return idCBCAbastecimento;
	}

	public void setIdCBCAbastecimento(int idCBCAbastecimento) {
		this.idCBCAbastecimento = idCBCAbastecimento;
	}

	public StatusCBCAbastecimento getStatus() {
		return status;
	}

	public void setStatus(StatusCBCAbastecimento status) {
		this.status = status;
	}

	public Double getVlPreco() {
		return vlPreco;
	}

	public void setVlPreco(Double vlPreco) {
		this.vlPreco = vlPreco;
	}

	public Double getVlQuantidade() {
		return vlQuantidade;
	}

	public void setVlQuantidade(Double vlQuantidade) {
		this.vlQuantidade = vlQuantidade;
	}

	public Double getVlTotal() {
		return vlTotal;
	}

	public void setVlTotal(Double vlTotal) {
		this.vlTotal = vlTotal;
	}

	

	public String getIdent1() {
		return ident1;
	}

	public void setIdent1(String ident1) {
		this.ident1 = ident1;
	}

	public String getIdent2() {
		return ident2;
	}

	public void setIdent2(String ident2) {
		this.ident2 = ident2;
	}

	public Double getVlEncerrante() {
		return vlEncerrante;
	}

	public void setVlEncerrante(Double vlEncerrante) {
		this.vlEncerrante = vlEncerrante;
	}

	public Frentista getFrentista() {
		return frentista;
	}

	public void setFrentista(Frentista frentista) {
		this.frentista = frentista;
	}

	public String getStatusOrigem() {
		return statusOrigem;
	}

	public void setStatusOrigem(String statusOrigem) {
		this.statusOrigem = statusOrigem;
	}

	public String getRetorno() {
		return retorno;
	}

	public void setRetorno(String retorno) {
		this.retorno = retorno;
	}
	
	

}

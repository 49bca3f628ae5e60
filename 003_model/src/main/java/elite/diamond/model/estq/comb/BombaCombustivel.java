/*
 * Maps one pump to table TB_COMB_BOMBA, holding its description, base price, LMC nozzle and tank
 * numbers and last encerrante value, and links it to the TanqueCombustivelEscritural named by
 * column ID_COMB_TNQ; company scoping comes from EmpresaBase.
 */
package elite.diamond.model.estq.comb;

import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyEntityMapping;
import elite.core.model.annotation.PropertyMapping;
import elite.diamond.model.lib.EmpresaBase;

@EntityMapping(tableName = "TB_COMB_BOMBA", description = "Bomba de combustível")
public class BombaCombustivel extends EmpresaBase{
	
	@PropertyMapping(field = "ID_COMB_BOMBA", primaryKey = true)
	private int idBombaCombustivel;
	
	/**
	 * The tank is held as a whole entity, resolved through the foreign-key column ID_COMB_TNQ, not
	 * as a bare id.
	 */
	@PropertyEntityMapping(fields = "ID_COMB_TNQ")
	private TanqueCombustivelEscritural tanqueCombustivelEscritural;
	
	@PropertyMapping(field = "DESCR")
	private String descricao;
	
	/**
	 * Declared readOnly in its mapping, unlike the base price below; the setter still changes the
	 * in-memory value.
	 */
	@PropertyMapping(field = "VL_ULT_ENCER", readOnly = true)
	private Double vlUltimoEncerrante;
	
	@PropertyMapping(field = "VL_PRC_BASE")
	private Double vlPrecoBase;
	
	/**
	 * Both LMC numbers are primitive ints, so they read 0 when never set, while the Double fields
	 * read null.
	 */
	@PropertyMapping(field = "LMC_BICO")
	private int bicoLMC;
	
	@PropertyMapping(field = "LMC_TNQ")
	private int tanqueLMC;

	public int getBicoLMC() {
		return bicoLMC;
	}

	public void setBicoLMC(int bicoLMC) {
		this.bicoLMC = bicoLMC;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getIdBombaCombustivel() {
		return idBombaCombustivel;
	}

	public void setIdBombaCombustivel(int idBombaCombustivel) {
		this.idBombaCombustivel = idBombaCombustivel;
	}

	public TanqueCombustivelEscritural getTanqueCombustivelEscritural() {
		return tanqueCombustivelEscritural;
	}

	public void setTanqueCombustivelEscritural(
			TanqueCombustivelEscritural tanqueCombustivelEscritural) {
		this.tanqueCombustivelEscritural = tanqueCombustivelEscritural;
	}

	public int getTanqueLMC() {
		return tanqueLMC;
	}

	public void setTanqueLMC(int tanqueLMC) {
		this.tanqueLMC = tanqueLMC;
	}

	public Double getVlPrecoBase() {
		return vlPrecoBase;
	}

	public void setVlPrecoBase(Double vlPrecoBase) {
		this.vlPrecoBase = vlPrecoBase;
	}

	public Double getVlUltimoEncerrante() {
		return vlUltimoEncerrante;
	}

	public void setVlUltimoEncerrante(Double vlUltimoEncerrante) {
		this.vlUltimoEncerrante = vlUltimoEncerrante;
	}

}

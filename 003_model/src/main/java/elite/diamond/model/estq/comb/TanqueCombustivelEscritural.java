/*
 * Maps a book tank to table TB_COMB_TNQ: its id, TipoCombustivel via column ID_COMB_TP,
 * description and a stock value, with a toString that joins id, description and stock for display.
 */
package elite.diamond.model.estq.comb;

import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyEntityMapping;
import elite.core.model.annotation.PropertyMapping;
import elite.diamond.model.lib.EmpresaBase;

@EntityMapping(tableName = "TB_COMB_TNQ", description = "Tanque de combustível escritural")
public class TanqueCombustivelEscritural extends EmpresaBase{
	
	@PropertyMapping(field = "ID_COMB_TNQ", primaryKey = true)
	private int idTanqueCombustivelEscritural;
	
	@PropertyEntityMapping(fields = "ID_COMB_TP")
	private TipoCombustivel tipoCombustivel;
	
	@PropertyMapping(field = "DESCR")
	private String descricao;
	
	/**
	 * Mapped readOnly; neither constructor sets it, so it stays null until loaded or set.
	 */
	@PropertyMapping(field = "VL_ESTQ", readOnly = true)
	private Double vlEstoque;

	/**
	 * Leaves every field at null or 0.
	 */
	public TanqueCombustivelEscritural(){}
	
	/**
	 * Fills id, fuel type and description only.
	 */
	public TanqueCombustivelEscritural(int idTanqueCombustivelEscritural,
			TipoCombustivel tipoCombustivel, String descricao) {
		super();
		this.idTanqueCombustivelEscritural = idTanqueCombustivelEscritural;
		this.tipoCombustivel = tipoCombustivel;
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getIdTanqueCombustivelEscritural() {
		return idTanqueCombustivelEscritural;
	}

	public void setIdTanqueCombustivelEscritural(
			int idTanqueCombustivelEscritural) {
		this.idTanqueCombustivelEscritural = idTanqueCombustivelEscritural;
	}

	public TipoCombustivel getTipoCombustivel() {
		return tipoCombustivel;
	}

	public void setTipoCombustivel(TipoCombustivel tipoCombustivel) {
		this.tipoCombustivel = tipoCombustivel;
	}

	public Double getVlEstoque() {
		return vlEstoque;
	}

	public void setVlEstoque(Double vlEstoque) {
		this.vlEstoque = vlEstoque;
	}
	
	/**
	 * Joins id, description and stock with single spaces; id 3, description "Tanque A" and stock
	 * 1500.0 give "3 Tanque A 1500.0", and a null field prints as "null".
	 */
	@Override
	public String toString(){
		return idTanqueCombustivelEscritural + " " + descricao + " " + vlEstoque; 
	}

}

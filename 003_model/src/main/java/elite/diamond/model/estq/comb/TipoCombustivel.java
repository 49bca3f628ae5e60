/*
 * Maps a fuel type to table TB_COMB_TP as an id and a description; unlike the tank and pump it
 * extends Entity rather than EmpresaBase, so it has no company field.
 */
package elite.diamond.model.estq.comb;

import elite.core.model.Entity;
import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyMapping;

@EntityMapping(tableName = "TB_COMB_TP", description = "Tipo de combustível")
public class TipoCombustivel extends Entity {

	@PropertyMapping(field = "ID_COMB_TP", primaryKey = true)
	private int idTipoCombustivel;
	
	@PropertyMapping(field = "DESCR")
	private String descricao;
	
	/**
	 * Leaves the id at 0 and the description null.
	 */
	public TipoCombustivel(){
	
	}

	/**
	 * Sets both fields at once, as the tank and pump constructors expect of their referenced
	 * entities.
	 */
	public TipoCombustivel(int idTipoCombustivel, String descricao) {
		super();
		this.idTipoCombustivel = idTipoCombustivel;
		this.descricao = descricao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getIdTipoCombustivel() {
		return idTipoCombustivel;
	}

	public void setIdTipoCombustivel(int idTipoCombustivel) {
		this.idTipoCombustivel = idTipoCombustivel;
	}

}

/*
 * Describes a pump concentrator in table TB_CBC: equipment model, communication mode and argument,
 * update interval, and its CBCBomba rows kept in child table TB_CBC_BMB.
 */
package elite.diamond.model.estq.comb;

import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyChildMapping;
import elite.core.model.annotation.PropertyMapping;
import elite.diamond.model.lib.EmpresaBase;

import java.util.ArrayList;
import java.util.List;

@EntityMapping(tableName = "TB_CBC", description = "Concentrador das bombas de combustível")
public class CBC extends EmpresaBase{
	
	@PropertyMapping(field = "ID_CBC", primaryKey = true)
	private int idCBC;
	
	@PropertyMapping(field = "MOD_EQUIP")
	private String modelo;
	
	/**
	 * Mode and argument are free strings; this class puts no check or format on either.
	 */
	@PropertyMapping(field = "MOD_COM")
	private String modoComunicacao;
	
	@PropertyMapping(field = "ARG_COM")
	private String argComunicacao;
	
	/**
	 * Primitive int, so 0 when unset; no unit is fixed here.
	 */
	@PropertyMapping(field = "INTV_ATU")
	private int intervaloAtualizacao;
	
	/**
	 * Starts as an empty list, so a new CBC can take children without a null check; the getter
	 * hands out this same list, so adding to it changes this entity's children.
	 */
	@PropertyChildMapping(table = "TB_CBC_BMB")
	private List<CBCBomba> CBCBombas = new ArrayList<CBCBomba>();

	public int getIdCBC() {
		return idCBC;
	}

	public void setIdCBC(int idCBC) {
		this.idCBC = idCBC;
	}

	public int getIntervaloAtualizacao() {
		return intervaloAtualizacao;
	}

	public void setIntervaloAtualizacao(int intervaloAtualizacao) {
		this.intervaloAtualizacao = intervaloAtualizacao;
	}

	public String getArgComunicacao() {
		return argComunicacao;
	}

	public void setArgComunicacao(String argComunicacao) {
		this.argComunicacao = argComunicacao;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getModoComunicacao() {
		return modoComunicacao;
	}

	public void setModoComunicacao(String modoComunicacao) {
		this.modoComunicacao = modoComunicacao;
	}

	public List<CBCBomba> getCBCBombas() {
		return CBCBombas;
	}

	/**
	 * Replaces the whole list reference; passing null leaves getCBCBombas returning null.
	 */
	public void setCBCBombas(List<CBCBomba> cBCBombas) {
		CBCBombas = cBCBombas;
	}

	

}

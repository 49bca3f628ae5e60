/*
 * Describes one nozzle: the pump it belongs to, channel and address numbers, nozzle label, left or
 * right position and description.
 */
package elite.diamond.model.estq.comb;

import elite.core.model.Entity;
import elite.core.model.annotation.PropertyEntityMapping;
import elite.core.model.annotation.PropertyMapping;

/**
 * Carries no EntityMapping of its own; CBCBomba reaches these rows as children in table
 * TB_CBC_BICO.
 */
public class CBCBico extends Entity{
	
	public enum PosicaoCBCBico{ESQUERDA, DIREITA};
	
	/**
	 * The key is the pump reference itself, through column ID_COMB_BOMBA, rather than a separate
	 * numeric id.
	 */
	@PropertyEntityMapping(fields = "ID_COMB_BOMBA", primaryKey = true)
	private BombaCombustivel bombaCombustivel;
	
	/**
	 * Channel and address are primitive ints, so they read 0 when never set.
	 */
	@PropertyMapping(field = "CANAL")
	private int canal;
	
	@PropertyMapping(field = "ENDER")
	private int endereco;
	
	@PropertyMapping(field = "BICO")
	private String bico;
	
	/**
	 * Stored in column POS and limited to the two PosicaoCBCBico values, ESQUERDA and DIREITA.
	 */
	@PropertyMapping(field = "POS")
	private PosicaoCBCBico posicao;
	
	@PropertyMapping(field = "DESCR")
	private String descricao;

	public String getBico() {
		return bico;
	}

	public void setBico(String bico) {
		this.bico = bico;
	}

	public BombaCombustivel getBombaCombustivel() {
		return bombaCombustivel;
	}

	public void setBombaCombustivel(BombaCombustivel bombaCombustivel) {
		this.bombaCombustivel = bombaCombustivel;
	}

	public int getCanal() {
		return canal;
	}

	public void setCanal(int canal) {
		this.canal = canal;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getEndereco() {
		return endereco;
	}

	public void setEndereco(int endereco) {
		this.endereco = endereco;
	}

	public PosicaoCBCBico getPosicao() {
		return posicao;
	}

	public void setPosicao(PosicaoCBCBico posicao) {
		this.posicao = posicao;
	}

}

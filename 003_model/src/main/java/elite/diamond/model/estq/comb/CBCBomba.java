/*
 * Maps one pump slot of a concentrator to table TB_CBC_BMB, with its row and column and its
 * CBCBico nozzles in child table TB_CBC_BICO.
 */
package elite.diamond.model.estq.comb;

import elite.core.model.Entity;
import elite.core.model.annotation.EntityMapping;
import elite.core.model.annotation.PropertyChildMapping;
import elite.core.model.annotation.PropertyMapping;

import java.util.ArrayList;
import java.util.List;

@EntityMapping(tableName = "TB_CBC_BMB")
public class CBCBomba extends Entity{
	
	@PropertyMapping(field = "ID_CBC_BMB", primaryKey = true)
	private int idCBCBomba;
	
	/**
	 * Row and column are plain ints with no range check, reading 0 when unset.
	 */
	@PropertyMapping(field = "LIN")
	private int linha;
	
	@PropertyMapping(field = "COL")
	private int coluna;
	
	/**
	 * Starts empty and is returned by reference, so callers adding nozzles change this entity's
	 * child list directly.
	 */
	@PropertyChildMapping(table = "TB_CBC_BICO")
	private List<CBCBico> CBCBicos = new ArrayList<CBCBico>();

	public int getColuna() {
		return coluna;
	}

	public void setColuna(int coluna) {
		this.coluna = coluna;
	}

	public int getIdCBCBomba() {
		return idCBCBomba;
	}

	public void setIdCBCBomba(int idCBCBomba) {
		this.idCBCBomba = idCBCBomba;
	}

	public int getLinha() {
		return linha;
	}

	public void setLinha(int linha) {
		this.linha = linha;
	}

	public List<CBCBico> getCBCBicos() {
		return CBCBicos;
	}

	public void setCBCBicos(List<CBCBico> cBCBicos) {
		CBCBicos = cBCBicos;
	}

}

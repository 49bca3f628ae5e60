/*
 * Turns one pump reading into a stored CBCAbastecimento: it copies the arguments, takes an id from
 * sequence SQ_CBC_ABAST, stamps the company from the Empresa and uses datahora for both dates. The
 * record starts PENDENTE with total equal to price times quantity, but a tempoAbast of "0000"
 * zeroes all three amounts and marks it AJUSTE. It then saves the single record, commits and
 * returns it.
 */
package elite.diamond.model.estq.comb;

import elite.core.model.DAO;
import elite.core.model.Service;
import elite.diamond.model.sis.Caixa;
import elite.diamond.model.sis.Empresa;

import java.util.Arrays;
import java.util.Date;

public class CBCAbastecimentoService extends Service<CBCAbastecimento>{

	public CBCAbastecimento insertCBCAbastecimento(Empresa empresa, CBC cbc, BombaCombustivel bombaCombustivel,
			Caixa caixa, Date datahora, Double vlPreco, Double vlQuantidade, String ident1,String ident2,Double vlEncerrante,String retorno,String tempoAbast) throws Exception {

		CBCAbastecimento abast = new CBCAbastecimento();
		abast.setIdEmpresa(empresa.getIdEmpresa());
		// The id comes from the sequence before save, so the object already carries its key when
		// persisted and returned.
		abast.setIdCBCAbastecimento(getId("SQ_CBC_ABAST"));
		abast.setCbc(cbc);
		abast.setBombaCombustivel(bombaCombustivel);
		abast.setCaixa(caixa);
		abast.setDatahora(datahora);
		abast.setVlPreco(vlPreco);
		abast.setVlQuantidade(vlQuantidade);
		// Unboxes both Doubles, so a null price or quantity throws here before anything is saved;
		// 4.0 × 25.0 gives 100.0.
		abast.setVlTotal(vlPreco * vlQuantidade);
		abast.setDtMovimento(datahora);
		abast.setStatus(CBCAbastecimento.StatusCBCAbastecimento.PENDENTE);
		abast.setIdent1(ident1);
		abast.setIdent2(ident2);
		abast.setVlEncerrante(vlEncerrante);
		abast.setRetorno(retorno);
		
		// Checked after the normal fill, so it overrides price, quantity, total and status; a null
		// tempoAbast throws here.
		if(tempoAbast.equals("0000")){
			abast.setVlPreco(0d);
			abast.setVlQuantidade(0d);
			abast.setVlTotal(0d);
			abast.setStatus(CBCAbastecimento.StatusCBCAbastecimento.AJUSTE);
		}
		
		save(Arrays.asList(abast));

		// Reached only after save returns; if save throws, the commit is skipped and the exception
		// goes to the caller.
		DAO.commit();
		
		
		return abast;

	}

}

/*
 * Polls a CBC06 concentrator and applies its replies to the nozzle panels. The constructor fills
 * the base class's cmdList with the commands to send. The matching procCmd methods then cut each
 * reply at fixed character positions, update the BicoPanel found by two-digit nozzle code, and
 * store finished fuelings. doProcessCommandList syncs the concentrator's stored identifiers with
 * the company's attendants when the chkIdentList flag is set, and clears the flag afterwards. It
 * shares the base class's comunicator, bicoMap and temporary command list.
 */
package elite.diamond.cbc.comunication.companytec;

import elite.core.lib.Tools;
import elite.diamond.cbc.client.application.JEliteCBCApplication;
import elite.diamond.cbc.client.ui.BicoPanel;
import elite.diamond.cbc.comunication.CBCService;
import elite.diamond.cbc.comunication.Command;
import elite.diamond.cbc.comunication.lib.BicoMap;
import elite.diamond.cbc.comunication.lib.BicoStatus;
import elite.diamond.cbc.model.CBCRegIdentFid;
import elite.diamond.model.estq.comb.CBC;
import elite.diamond.model.estq.comb.CBCAbastecimentoService;
import elite.diamond.model.estq.comb.CBCBico;
import elite.diamond.model.posto.Frentista;
import elite.diamond.model.posto.FrentistaService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

public class CBC06Service extends CBCService<CBC06Command> {

    private FrentistaService frentistaService;

    public CBC06Service(CBC cbc) {
        super(cbc);
        // In read-only mode ABAST is never queued, so no fueling records are read or inserted.
        if (!JEliteCBCApplication.getReadOnly())
            cmdList.add(new CBC06Command(Command.CommandEnum.ABAST));
        cmdList.add(new CBC06Command(Command.CommandEnum.VISU));
        cmdList.add(new CBC06Command(Command.CommandEnum.VISU_IDENT));
        cmdList.add(new CBC06Command(Command.CommandEnum.STAT));

        frentistaService = new FrentistaService();
    }

    @Override
    protected boolean checkCmdAbast(String r) throws Exception {
        if (r.equals("") || r.startsWith("(0)"))
            return false;
        return true;
    }

    @Override
    protected boolean procCmdAbast(String r) throws Exception {
        if (!this.checkCmdAbast(r))
            return false;

        // Strips the surrounding parentheses, so all the offsets below refer to the inner text.
        String ret = r.substring(1, r.length() - 1);
        Double vlAbast = Double.parseDouble(ret.substring(7, 13)) / 100;
        Double vlEncer = Double.parseDouble(ret.substring(37, 47)) / 100;
        Double vlTotal = Double.parseDouble(ret.substring(1, 7)) / 100;
        Double vlPrcUnt = Double.parseDouble(ret.substring(13, 17)) / 1000;

        // Recalcula a quantidade a partir do valor total e do preço unitário
        if (vlTotal != 0 && vlPrcUnt != 0 && vlTotal / vlPrcUnt > 0.15) {
            vlAbast = (vlTotal / vlPrcUnt);
        }

        String tempoAbast = ret.substring(19, 23);

        String codBico = ret.substring(23, 25);
        Integer d = Integer.parseInt(ret.substring(25, 27));
        Integer m = Integer.parseInt(ret.substring(31, 33));
        Integer hr = Integer.parseInt(ret.substring(27, 29));
        Integer min = Integer.parseInt(ret.substring(29, 31));

        BicoPanel bp = this.findBicoPanelByCodBico(codBico);
        if (bp != null) {
            bp.setVlQuantidade(vlAbast);

            // The reply carries only day, month, hour and minute, so the current year is used. The
            // month is reduced by one because GregorianCalendar months start at zero.
            GregorianCalendar dataHora = new GregorianCalendar(Calendar.getInstance().get(Calendar.YEAR), m - 1, d, hr, min, 0);
            String ident1 = ret.substring(49, 65);
            String ident2 = ret.substring(65, 81);

            CBCAbastecimentoService srvAbast = new CBCAbastecimentoService();
            srvAbast.insertCBCAbastecimento(
                    JEliteCBCApplication.getEmpresa(), JEliteCBCApplication.getCbc(),
                    bp.getBico().getBombaCombustivel(), JEliteCBCApplication.getCaixa(),
                    dataHora.getTime(), bp.getBico()
                            .getBombaCombustivel().getVlPrecoBase(), vlAbast, ident1, ident2, vlEncer, r, tempoAbast);

            return true;
        }
        // An unknown nozzle code means the fueling is not inserted, and the method reports false.
        return false;
    }

    @Override
    protected void procCmdVisu(String r) throws Exception {
        if (r.equals("") || r.startsWith("(0)"))
            return;

        String ret = r.substring(1, r.length() - 1);
        // Each nozzle takes 8 characters: a two-digit code, one skipped character, then five
        // digits in hundredths. For example "01x01550" sets nozzle 01 to 15.50.
        for (int i = 0; i < ret.length(); i += 8) {
            String bc = ret.substring(i, i + 8);
            BicoPanel bp = this.findBicoPanelByCodBico(bc.substring(0, 2));
            if (bp != null) {
                Double lt = Double.parseDouble(bc.substring(3, 8)) / 100;
                bp.setVlQuantidade(lt);
            }
        }
    }

    @Override
    protected void procCmdVisuIdent(String r) throws Exception {
        if (r.equals("") || r.startsWith("(0)"))
            return;

        String ret = r.substring(1, r.length() - 1);
        // Each entry is 18 characters: a two-digit nozzle code followed by a 16-character
        // identifier, which is looked up among the company's attendants.
        for (int i = 0; i < ret.length(); i += 18) {
            String bc = ret.substring(i, i + 18);
            BicoPanel bp = this.findBicoPanelByCodBico(bc.substring(0, 2));
            if (bp != null) {
                String ident = bc.substring(2, 18);
                Frentista f = frentistaService.getFrentistaByIdentfid(JEliteCBCApplication.getEmpresa().getIdEmpresa(), ident);
                bp.setIdent((f == null ? "Não identificado" : f.getNome()));
            }
        }
    }

    @Override
    protected void procCmdStat(String r) throws Exception {
        if (r.equals("") || r.startsWith("(0)"))
            return;

        // Characters 2 to 33 of the raw reply give one status letter per position, and the letter
        // at index i applies to bicoMap[i].
        String ret = r.substring(2, 34);
        for (int i = 0; i < bicoMap.length; i++) {
            String stt = String.valueOf(ret.charAt(i));
            BicoMap bm = bicoMap[i];

            if (bm.getBicoPanel() != null) {
                bm.getBicoPanel().setStatus(BicoStatus.valueOfString(stt));
            }
        }
    }

    @Override
    protected void procCmdAltPrc(CBC06Command cmd, String r) throws Exception {
    }

    @Override
    protected void execCmdInc(String r) throws Exception {
        if (r.equals("") || r.startsWith("(0)"))
            return;
        // Sends INCR only after a reply that is non-empty and does not start with "(0)".
        comunicator.execCommand(new CBC06Command(Command.CommandEnum.INCR));
    }

    @Override
    public void addCmdAltPrc(CBCBico bico) throws Exception {
        // The price is formatted with three decimals, and any grouping or decimal separators are
        // removed. For example 5.899 becomes "5899" and 1234.5 becomes "1234500". Two commands are
        // queued for the nozzle, one with "00" and one with "10" between the nozzle and the
        // digits.
        String prc = String.format("%,.3f", bico.getBombaCombustivel().getVlPrecoBase());
        this.getCmdTmpList().add(new CBC06Command(Command.CommandEnum.ALT_PRC, bico.getBico() + "00" + prc.replace(",", "").replace(".", "")));
        this.getCmdTmpList().add(new CBC06Command(Command.CommandEnum.ALT_PRC, bico.getBico() + "10" + prc.replace(",", "").replace(".", "")));
    }

    @Override
    public void doProcessCommandList() throws Exception {
        if (this.isChkIdentList()) {
            // Busca lista de identificadores
            List<CBCRegIdentFid> lstIdent = new ArrayList<CBCRegIdentFid>();
            // Reads concentrator registers 0000, 0001 and so on. The register number is taken from
            // reply characters 3 to 8 and the identifier from 15 to 30. A code of all F's ends the
            // list.
            for (Integer i = 0; i < 9999; i++) {
                this.comunicator.execCommand(new CBC06Command(Command.CommandEnum.GET_IDENT, Tools.padLeft(i.toString(), 4, "0")));
                String ret = this.comunicator.getReturn();
                CBCRegIdentFid ident = new CBCRegIdentFid(Integer.valueOf(ret.substring(3, 9)), ret.substring(15, 31));

                if (ident.getCodigoIdent().equals("FFFFFFFFFFFFFFFF")) {
                    break;
                }
                lstIdent.add(ident);
            }

            List<Frentista> lstFrent = frentistaService.getLstByEmpresa(JEliteCBCApplication.getEmpresa().getIdEmpresa());
            for (final Frentista f : lstFrent) {
                Object ident = CollectionUtils.find(lstIdent, new Predicate() {
                    @Override
                    public boolean evaluate(Object o) {
                        return ((CBCRegIdentFid) o).getCodigoIdent().equals(f.getIdentfid());
                    }
                });

                // An attendant is saved to the concentrator only if they are absent from it and
                // have a 16-character identifier.
                if ((ident == null) && (f.getIdentfid() != null) && (f.getIdentfid().length() == 16)) {
                    // Nao foi encontrado no concentrador, insere...
                    this.comunicator.execCommand(new CBC06Command(Command.CommandEnum.SAVE_IDENT, f.getIdentfid()));
                    if (!this.comunicator.getReturn().equals("")) {
                        System.out.println("Adicionado identificador: " + f.getIdentfid());
                    } else {
                        System.out.println("Falha ao adicionar identificado: " + f.getIdentfid());
                    }
                }
                if (ident != null) {
                    // Se nao for nulo, remove ele da lista;
                    // a lista restante indica quais
                    // identificadores devem ser removidos...
                    lstIdent.remove(ident);
                }
            }

            // Remove do concentrador os identificadores restantes
            for (CBCRegIdentFid ident : lstIdent) {

                if (!ident.getCodigoIdent().equals("0000000000000000")) {
                    // The argument is the identifier, then "00", then the register number padded
                    // to six digits.
                    this.comunicator.execCommand(new CBC06Command(Command.CommandEnum.DELETE_IDENT, ident.getCodigoIdent() + "00" + Tools.padLeft(ident.getNumeroRegistro().toString(), 6, "0")));
                    if (!this.comunicator.getReturn().equals("")) {
                        System.out.println("Removido identificador: " + ident.getCodigoIdent());
                    } else {
                        System.out.println("Falha ao remover identificado: " + ident.getCodigoIdent());
                    }
                }
            }

            // Clearing the flag means the sync runs once for each time chkIdentList is set.
            this.setChkIdentList(false);
        }
    }
}

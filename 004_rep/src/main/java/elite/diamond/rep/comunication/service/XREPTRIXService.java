/*
 * Reads time marks from an XREP TRIX device. It sends one of two start commands depending on the
 * get-all flag, then handles each reply of 71 characters or more as one record. For each such
 * record it updates the form's progress and inserts the mark into the database, then sends the
 * command that asks for the next reply. Status is RUNNING during the loop and STOPED after it ends
 * normally.
 */
package elite.diamond.rep.comunication.service;

import elite.core.client.application.Application;
import elite.diamond.model.rh.ApontamentoFuncionarioService;
import elite.diamond.model.sis.REP;
import elite.diamond.rep.client.application.JEliteREPApplication;
import elite.diamond.rep.comunication.REPService;
import elite.diamond.rep.model.Apontamento;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class XREPTRIXService extends REPService {

    public XREPTRIXService(REP rep) throws Exception {
        super(rep);
    }

    @Override
    public void loadAllApont() {
        super.loadAllApont();
        // Each command waits 1500 ms before its reply is read, so every record costs at least that
        // long.
        int TIME_PROC = 1500;
        try {
            String ret = "";
            form.resetProg();
            if (REPService.isGetAll()) {
                ret = comunicator.execCommand("!06,R,001,1,4B", TIME_PROC);
            } else {
                ret = comunicator.execCommand("!06,R,001,0,4A", TIME_PROC);
            }
            // Runs until the device sends the end reply (line breaks aside) or no reply at all, or
            // until the service is asked to stop; after each other reply the next record is
            // requested.
            while (!ret.trim().equals("!06,I,002,15,78") && !ret.equals("") && getStatus() != REPService.StatusService.STOPING) {
                int nrRest = 0;
                try {
                    // Shorter replies are not parsed but are still followed by a next-record
                    // request; the parser reads offsets up to 68.
                    if (ret.length() >= 71) {
                        nrRest = procRetApont(ret);
                    }
                } catch (Exception ex) {
                    Application.log(ex);
                }
                ret = comunicator.execCommand("!06,I,002,06,78", TIME_PROC);
            }
            form.setOperation("Operação encerrada");
            setStatus(REPService.StatusService.STOPED);
            System.out.println();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Sums the character codes into a byte, which wraps modulo 256 and may go negative, then takes
     * % 100 in hex, padded or cut to two digits. For "A" the sum is 65, 65 % 100 = 65, the hex is
     * "41", and the result is "A41". A sum of -56 gives -56, whose hex "FFFFFFC8" is cut to "C8".
     */
    public String addCRCCommand(String cmd) {
        byte acum = 0;
        for (byte i = 0; i < cmd.length(); i++) {
            acum += cmd.charAt(i);
        }
        String chkSum = Integer.toHexString(acum % 100).toUpperCase();
        if (chkSum.length() == 1) {
            chkSum = "0" + chkSum;
        } else if (chkSum.length() > 2) {
            chkSum = chkSum.substring(chkSum.length() - 2, chkSum.length());
        }
        return cmd + chkSum;
    }

    /**
     * Fields sit at fixed offsets: 10–18 remaining count in hex, 18–27 NSR, 27–35 date as
     * ddMMyyyy, 35–39 HHmm, 39–51 PIS, 51–68 REP serial. The method returns the remaining count.
     */
    private int procRetApont(String r) {
        //buscar o numero de registro restante
        int nrRest = Integer.parseInt(r.substring(10, 18), 16);

        //atualiza a mensagem de carregamento e progress bar
        if (form.progReseted()) {
            // The maximum is set only on the first record after resetProg; if that reply says 120
            // remain, the maximum is 120 and each record steps one.
            form.setMaxProg(nrRest);
        }
        form.stepProg();
        form.setOperation("Lendo" + (isGetAll() ? " todas" : "") + " marcações " + nrRest + " restantes");

        Integer d = Integer.parseInt(r.substring(27, 29));
        Integer m = Integer.parseInt(r.substring(29, 31));
        Integer y = Integer.parseInt(r.substring(31, 35));
        Integer hr = Integer.parseInt(r.substring(35, 37));
        Integer min = Integer.parseInt(r.substring(37, 39));
        // The month is reduced by one because GregorianCalendar counts months from 0; seconds are
        // always 0.
        GregorianCalendar dataHora = new GregorianCalendar(y, m - 1, d, hr, min, 0);
        Apontamento apontamento = new Apontamento();
        apontamento.setNSR(r.substring(18, 27));
        apontamento.setDtHrLanc(dataHora.getTime());
        apontamento.setPIS(r.substring(39, 51));
        apontamento.setSerialREP(r.substring(51, 68));

        //mostra o debug do fonte
        System.out.println("NSR " + apontamento.getNSR());
        System.out.println("DT hr " + new SimpleDateFormat("dd/MM/yyyy hh:mm").format(apontamento.getDtHrLanc()));
        System.out.println("PIS " + apontamento.getPIS());
        System.out.println("Serial REP " + apontamento.getSerialREP());

        //insere o apontamento no banco de dados
        try {
            // An insert failure is only logged, so the record still counts as read and the device
            // is asked for the next one.
            new ApontamentoFuncionarioService().insertApontamento(JEliteREPApplication.getEmpresa(),
                    apontamento.getNSR(), apontamento.getDtHrLanc(), apontamento.getPIS(), apontamento.getSerialREP());
        } catch (Exception ex) {
            Application.log(ex);
        }
        return nrRest;
    }

}

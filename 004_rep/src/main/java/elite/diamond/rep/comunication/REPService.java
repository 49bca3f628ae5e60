package elite.diamond.rep.comunication;

import elite.core.client.application.Application;
import elite.diamond.model.sis.REP;
import elite.diamond.rep.client.application.JEliteREPApplication;
import elite.diamond.rep.client.ui.MainForm;

import java.util.List;

/**
 * Base for model-specific readers; the static instance is what MainForm.sair stops.
 */
public abstract class REPService {

    protected static REPService repService;
    protected static boolean getAll;

    protected REP rep;
    protected Comunicator comunicator;
    protected MainForm form;
    protected volatile StatusService status = StatusService.STOPED;

    public enum StatusService {

        STOPED, STOPING, RUNNING
    }

    /**
     * Builds the communicator from the REP's type and argument, opening a socket connection now
     * (initService closes it after the read); the main form must already exist.
     */
    public REPService(REP rep) throws Exception {
        this.rep = rep;
        this.comunicator = ComunicatorFactory.getComunicator(rep.getTipoComunicacao(), rep.getArgComunicacao());
        this.form = (MainForm) JEliteREPApplication.getMainForm();
    }

    /**
     * Subclasses call this first so the service is RUNNING before reading starts.
     */
    public void loadAllApont() {
        form.setOperation("");
        setStatus(StatusService.RUNNING);
    }

    public static void initService() throws Exception {
        List<REP> lstREP = new elite.diamond.model.sis.REPService()
                .getREPByEmpresa(JEliteREPApplication.getEmpresa().getIdEmpresa());
        // REPs are read one after another; repService ends as the last one created. A REP that
        // cannot be reached, or of a model with no service, is logged and the next one is read.
        for (REP rep : lstREP) {
            try {
                repService = REPServiceFactory.getREPService(rep);
                repService.loadAllApont();
                // The read is over, on its end reply or on an error, so its connection is released.
                repService.comunicator.close();
            } catch (Exception ex) {
                Application.log(ex);
            }
        }
    }

    public static boolean isGetAll() {
        return getAll;
    }

    public static void setGetAll(boolean getAll) {
        REPService.getAll = getAll;
    }

    public StatusService getStatus() {
        return status;
    }

    public void setStatus(StatusService status) {
        this.status = status;
    }

    public static REPService getInstance() {
        return repService;
    }

    
}

/*
 * Chooses the service class from the REP's model text. Only "XREP - TRIX" is recognised and gives
 * XREPTRIXService; any other model returns null, so the later loadAllApont call in initService
 * fails and is logged.
 */
package elite.diamond.rep.comunication;

import elite.diamond.model.sis.REP;
import elite.diamond.rep.comunication.service.XREPTRIXService;

public class REPServiceFactory {

    public enum ServiceType {

        XREP_TRIX
    }

    public static REPService getREPService(REP rep) throws Exception {
        if (rep.getModelo().equals("XREP - TRIX")) {
            return getREPService(ServiceType.XREP_TRIX, rep);
        }
        return null;
    }

    public static REPService getREPService(ServiceType type, REP rep) throws Exception {
        switch (type) {
            case XREP_TRIX:
                return new XREPTRIXService(rep);
        }
        return null;
    }

}

/*
 * Builds the service for a CBC: getCBCService(CBC) maps the model string to a ServiceType, and the
 * ServiceType overload constructs the service. Only COMPANYTEC_CBC06 is built; other model strings
 * and the other enum values yield null.
 */
package elite.diamond.cbc.comunication;

import elite.diamond.cbc.comunication.companytec.CBC06Service;
import elite.diamond.model.estq.comb.CBC;

public class CBCServiceFactory {

    public enum ServiceType {

        COMPANYTEC_CBC06,
        COMPANYTEC_CBC05,
        COMPANYTEC_CBC04
    }

    public static CBCService getCBCService(CBC cbc) {
        if (cbc.getModelo().equals("Companytec - CBC06")) {
            return getCBCService(ServiceType.COMPANYTEC_CBC06, cbc);
        }
        return null;
    }

    public static CBCService getCBCService(ServiceType type, CBC cbc) {
        switch (type) {
            case COMPANYTEC_CBC06:
                return new CBC06Service(cbc);
        }
        return null;
    }
}

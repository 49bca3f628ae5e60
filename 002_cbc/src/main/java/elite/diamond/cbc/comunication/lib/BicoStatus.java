package elite.diamond.cbc.comunication.lib;

/**
 * Nozzle states as shown on the panels, parsed from the single letters of a status reply.
 */
public enum BicoStatus {

    BLOQUEADA,
    LIVRE,
    ABASTECENDO,
    PRONTA,
    FALHA,
    ESPERA,
    CONCLUIU;

    /**
     * Maps B, L, A, P, F, E and C to their states. Any other letter, or a lowercase one, falls
     * back to FALHA. A null argument throws.
     */
    public static BicoStatus valueOfString(String val) {
        if (val.equals("B")) {
            return BicoStatus.BLOQUEADA;
        } else if (val.equals("L")) {
            return BicoStatus.LIVRE;
        } else if (val.equals("A")) {
            return BicoStatus.ABASTECENDO;
        } else if (val.equals("P")) {
            return BicoStatus.PRONTA;
        } else if (val.equals("F")) {
            return BicoStatus.FALHA;
        } else if (val.equals("E")) {
            return BicoStatus.ESPERA;
        } else if (val.equals("C")) {
            return BicoStatus.CONCLUIU;
        }
        return BicoStatus.FALHA;
    }
}

package elite.diamond.rep.comunication;

public class ComunicatorSerial extends Comunicator {

    /**
     * 
     * @param arg porta serial para conectar
     */
    public ComunicatorSerial(String arg) {
        super(arg);
    }

    /**
     * Returns null for every command; timeProc is not used.
     */
    @Override
    public String execCommand(String cmd, int timeProc) throws Exception {
        return null;
    }

}

package elite.diamond.rep.comunication;

public abstract class Comunicator {

    protected String arg;

    public Comunicator(String arg) {
        this.arg = arg;
    }

    /**
     * timeProc is the wait in milliseconds before the reply is read.
     */
    public abstract String execCommand(String cmd, int timeProc) throws Exception;

}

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

    /**
     * Releases the connection once the read is over; by default nothing is released.
     */
    public void close() throws Exception {
    }

}

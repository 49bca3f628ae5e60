/*
 * Maps a REP's communication-type text to a communicator that is built from the same argument
 * string. "Ethernet" gives a socket and "Serial" gives a serial port; any other text gives null.
 */
package elite.diamond.rep.comunication;

public class ComunicatorFactory {

    public enum ComunicatorType {
        SERIAL, SOCKET
    }

    /**
     * The match is exact and case-sensitive.
     */
    public static Comunicator getComunicator(String type, String arg) throws Exception {
        if (type.equals("Ethernet")) {
            return getComunicator(ComunicatorType.SOCKET, arg);
        }
        else if (type.equals("Serial")) {
            return getComunicator(ComunicatorType.SERIAL, arg);
        }
        return null;
    }


    /**
     * Both constructors connect at once, so the returned communicator is already open.
     */
    public static Comunicator getComunicator(ComunicatorType type, String arg) throws Exception {
        switch (type) {
            case SERIAL:
                return new ComunicatorSerial(arg);
            case SOCKET:
                return new ComunicatorSocket(arg);
        }
        return null;
    }

}

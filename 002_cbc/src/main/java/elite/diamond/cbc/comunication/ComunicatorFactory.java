/*
 * Chooses a transport by name: Ethernet gives a socket link, Serial gives a serial link, and any
 * other string yields null. The socket link connects in its constructor, so getComunicator can
 * throw when the device cannot be reached.
 */
package elite.diamond.cbc.comunication;

public class ComunicatorFactory {

    public enum ComunicatorType {

        SERIAL, SOCKET
    }

    public static Comunicator getComunicator(String type, CBCService service, String arg) throws Exception {
        if (type.equals("Ethernet")) {
            return getComunicator(ComunicatorType.SOCKET, service, arg);
        } else if (type.equals("Serial")) {
            return getComunicator(ComunicatorType.SERIAL, service, arg);
        }
        return null;
    }

    public static Comunicator getComunicator(ComunicatorType type, CBCService service, String arg) throws Exception {
        switch (type) {
            case SERIAL:
                return new ComunicatorSerial(service, arg);
            case SOCKET:
                return new ComunicatorSocket(service, arg);
        }
        return null;
    }
}

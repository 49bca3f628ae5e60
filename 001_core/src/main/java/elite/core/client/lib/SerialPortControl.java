package elite.core.client.lib;

import com.fazecast.jSerialComm.SerialPort;

import java.nio.charset.StandardCharsets;

/**
 * Serial port with 8 data bits and 1 stop bit. The RS-485 direction follows RTS: set to write,
 * cleared to read; a port without RTS carries on.
 */
public class SerialPortControl {

    private String portName;
    private int baud;
    private int parity;
    private SerialPort port;
    private StringBuilder dataRead = new StringBuilder();

    /**
     * @param parity 0 is no parity, 1 odd, 2 even
     */
    public SerialPortControl(String portName, int baud, int parity) {
        this.portName = portName;
        this.baud = baud;
        this.parity = parity;
    }

    public void init() {
        port = SerialPort.getCommPort(portName);
        port.setComPortParameters(baud, 8, SerialPort.ONE_STOP_BIT, parity);
        port.setComPortTimeouts(SerialPort.TIMEOUT_NONBLOCKING, 0, 0);
    }

    public boolean openPort() {
        return port.openPort();
    }

    public void closePort() {
        port.closePort();
    }

    public void enableWrite() {
        port.setRTS();
    }

    public void enableRead() {
        port.clearRTS();
    }

    /**
     * Text left over from an earlier reply is dropped first, so what is read next answers this
     * write.
     */
    public void writeData(String data) {
        readAvailable();
        byte[] b = data.getBytes(StandardCharsets.ISO_8859_1);
        port.writeBytes(b, b.length);
    }

    /**
     * Starts collecting a new reply; what arrived since the last write belongs to it.
     */
    public void readData() {
        dataRead = new StringBuilder();
    }

    /**
     * The text of the reply received so far.
     */
    public String getDataRead() {
        dataRead.append(readAvailable());
        return dataRead.toString();
    }

    /**
     * The text waiting in the port, taken out of it.
     */
    private String readAvailable() {
        byte[] b = new byte[Math.max(port.bytesAvailable(), 0)];
        int n = port.readBytes(b, b.length);
        return new String(b, 0, Math.max(n, 0), StandardCharsets.ISO_8859_1);
    }
}

package elite.diamond.rep.comunication;

import elite.core.client.lib.SerialPortControl;

public class ComunicatorSerial extends Comunicator {

    private SerialPortControl portCtrl;

    /**
     * Opens the port at once; it stays open for the whole read.
     *
     * @param arg porta serial para conectar
     */
    public ComunicatorSerial(String arg) {
        super(arg);
        // 9600 bps, sem paridade
        portCtrl = new SerialPortControl(arg, 9600, 0);
        portCtrl.init();
        portCtrl.openPort();
    }

    /**
     * An empty cmd sends nothing and only collects pending reply data, as on the socket.
     */
    @Override
    public String execCommand(String cmd, int timeProc) throws Exception {
        if (!cmd.equals("")) {
            portCtrl.enableWrite();
            portCtrl.writeData(cmd);
        }
        portCtrl.enableRead();
        portCtrl.readData();
        Thread.sleep(timeProc);
        return portCtrl.getDataRead();
    }

}

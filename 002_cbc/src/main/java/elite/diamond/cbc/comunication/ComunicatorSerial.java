/*
 * Serial transport that opens the port at the start of each pass and closes it at the end.
 * execCommand writes a frame, waits 100 ms, switches the port to reading, then waits the command's
 * timeout before the reply is fetched, so an ABAST command takes at least 1100 ms.
 */
package elite.diamond.cbc.comunication;

import elite.core.client.lib.SerialPortControl;

public class ComunicatorSerial extends Comunicator {

    private SerialPortControl portCtrl;

    public ComunicatorSerial(CBCService service, String arg) {
        super(service, arg);
        // The port is opened on each pass, so the link counts as up.
        conected = true;
    }

    @Override
    public void execCommand(Command cmd) throws Exception {
        portCtrl.enableWrite();
        portCtrl.writeData(cmd.toString());

        try {
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            System.out.println("Erro na Thread: " + ex);
        }

        portCtrl.enableRead();
        portCtrl.readData();

        try {
            Thread.sleep(cmd.getTimeOut());
        } catch (InterruptedException ex) {
            System.out.println("Erro na Thread: " + ex);
        }

    }

    @Override
    public void initializeCommandList() throws Exception {
        // 9600 bps, sem paridade
        portCtrl = new SerialPortControl(arg, 9600, 0);
        portCtrl.init();
        portCtrl.openPort();
    }

    @Override
    public void finalizeCommandList() throws Exception {
        // Closing here, from the pass's finally block, frees the port between passes even when a
        // command failed.
        portCtrl.closePort();
    }

    @Override
    public String getReturn() throws Exception {
        return portCtrl.getDataRead();
    }

    @Override
    protected void reconect() {
    }

    /**
     * Both link checks are empty and conected is always true, so processCommandList never skips a
     * pass on this transport.
     */
    @Override
    protected void verifyConnection() {
    }
}

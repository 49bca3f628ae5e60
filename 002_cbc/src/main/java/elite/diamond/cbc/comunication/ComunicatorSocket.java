/*
 * Socket transport that connects once, in its constructor, and keeps the connection across passes.
 * arg is host or host:port. execCommand writes a frame line, sleeps the command's timeout, then
 * reads the characters already buffered into result, which getReturn hands to the service.
 * verifyConnection runs at the start of each pass and reconnects when the socket is missing or
 * closed or a write failed.
 */
package elite.diamond.cbc.comunication;

import elite.core.client.application.Application;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Date;

public class ComunicatorSocket extends Comunicator {

    private Socket socket;
    private String result;
    private PrintWriter out;
    private BufferedReader in;
    /**
     * Kept when arg has no colon: host:4000 sets ip to host and port to 4000, while host alone
     * keeps this port.
     */
    private int port = 1771;
    private String ip = "127.0.0.1";

    public ComunicatorSocket(CBCService service, String arg) throws Exception {
        super(service, arg);
        if (arg.contains(":")) {
            ip = arg.substring(0, arg.indexOf(":"));
            port = Integer.parseInt(arg.substring(arg.indexOf(":") + 1, arg.length()));
        } else {
            ip = arg;
        }
        initSocket();
    }

    private void initSocket() throws Exception {
        System.out.println("Conectando ao CBC via socket ... ");
        System.out.println(ip + " " + port);
        socket = new Socket(ip, port);
        System.out.println("Conectado!");
        conected = true;
        // Auto-flush makes each println send its frame at once.
        out = new PrintWriter(socket.getOutputStream(), true);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    }

    @Override
    public void execCommand(Command cmd) throws Exception {
        out.println(cmd.toString());
        System.out.print(cmd.toString() + " --> ");
        try {
            Thread.sleep(cmd.getTimeOut());
        } catch (InterruptedException ex) {
            Application.log(ex);
        }
        // Reads only what is already buffered after the wait, so an empty reply means nothing had
        // arrived yet. The 5 second limit counts only time spent reading; on overrun result is
        // cleared, so getReturn gives an empty reply.
        String r = "";
        Date dt = new Date();
        while (in.ready()) {
            long timeout = new Date().getTime() - dt.getTime();
            if (timeout > 5000) {
                result = "";
                throw new Exception("Tempo esgotado para executar o comando: " + cmd.toString());
            }
            r += (char) in.read();
        }
        result = r;
        System.out.println(r);
    }

    @Override
    public void initializeCommandList() throws Exception {
    }

    @Override
    public void finalizeCommandList() throws Exception {
    }

    @Override
    public String getReturn() throws Exception {
        return result;
    }

    @Override
    public void close() {
        try {
            socket.close();
        } catch (Exception ex) {
            Application.log(ex);
        }
    }

    @Override
    protected void reconect() {
        // A failed reconnect is logged and leaves conected false, so processCommandList skips that
        // pass and the next pass tries again.
        close();
        try {
            initSocket();
        } catch (Exception ex) {
            Application.log(ex);
        }
    }

    @Override
    protected void verifyConnection() {
        // Socket.isConnected stays true after a first successful connect, so a link the device
        // dropped shows as a failed write, which the writer keeps in checkError.
        if ((socket == null || !socket.isConnected() || socket.isClosed() || out.checkError())) {
            conected = false;
            reconect();
        }
    }
}

/*
 * TCP communicator that parses an "ip:port" argument and connects in the constructor. Each command
 * is sent as one line; the method then sleeps for the given time and drains whatever characters
 * are already buffered. An empty reply therefore means nothing arrived within the wait.
 */
package elite.diamond.rep.comunication;

import elite.core.client.application.Application;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Date;

public class ComunicatorSocket extends Comunicator {

    private Socket socket;
    private PrintWriter out;
    private BufferedReader in;
    /**
     * The port stays 0 when the argument has no colon.
     */
    private int port = 0;
    private String ip = "127.0.0.1";

    /**
     * 
     * @param arg ip para conectar, exemplo, 192.168.0.85:30
     * @throws java.lang.Exception
     */
    public ComunicatorSocket(String arg) throws Exception {
        super(arg);
        if (arg.contains(":")) {
            ip = arg.substring(0, arg.indexOf(":"));
            port = Integer.parseInt(arg.substring(arg.indexOf(":") + 1, arg.length()));
        } else {
            ip = arg;
        }
        initSocket();
    }

    private void initSocket() throws Exception {
        System.out.println("Conectando ao REP via socket ... ");
        System.out.println(ip + " " + port);
        socket = new Socket(ip, port);
        System.out.println("Conectado!");
        // Auto-flush makes each println go out on the socket at once.
        out = new PrintWriter(socket.getOutputStream(), true);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    }

    @Override
    public String execCommand(String cmd, int timeProc) throws Exception {
        // An empty command sends nothing and only collects pending reply data.
        if (!cmd.equals("")) {
            out.println(cmd);
        }
        System.out.print(cmd + " --> ");
        try {
            Thread.sleep(timeProc);
        } catch (InterruptedException ex) {
            Application.log(ex);
        }

        String r = "";
        Date dt = new Date();
        // Reading stops as soon as no character is ready, so a pause in the stream ends the reply;
        // the 5000 ms limit, counted after the sleep, only trips if data keeps arriving without a
        // break.
        while (in.ready()) {
            long d = new Date().getTime() - dt.getTime();
            if (d > 5000) {
                throw new Exception("Tempo esgotado para executar o comando: " + cmd);
            }
            r += (char) in.read();
        }

        System.out.println(r);
        return r;
    }

    /**
     * Closing the socket also closes its streams.
     */
    @Override
    public void close() throws Exception {
        socket.close();
    }

}

/*
 * Stand-in for the REP time clock that the REP reader collects punches from. The time clock is a
 * device: this is not it, only a small TCP peer written from the commands XREPTRIXService sends and
 * the records it reads. It holds the punches and how far they have been collected, and prints what
 * it receives and answers.
 *
 *   java stubs/REPStandIn.java <port> <serial>   listens on 127.0.0.1; serial of 17 characters
 *
 * Punches, typed as lines on standard input:  <NSR> <ddMMyyyy> <HHmm> <PIS>
 *
 * "!06,R,001,0,4A" starts at the first punch not yet collected, "!06,R,001,1,4B" at the first of
 * all; "!06,I,002,06,78" marks the record sent as collected and sends the next. Each record holds
 * the remaining count (this one included) in 8 hex digits, NSR, date, time, PIS and serial; after
 * the last one the answer is "!06,I,002,15,78".
 */

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class REPStandIn {

    static final String END = "!06,I,002,15,78";

    static String serial;
    static List<String> punches = new ArrayList<>();
    static int collected = 0;
    static int cursor = 0;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        serial = String.format("%17s", args[1]).replace(' ', '0');
        ServerSocket server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        System.out.println("REP stand-in " + serial + " listening on 127.0.0.1:" + port);
        Thread console = new Thread(REPStandIn::console);
        console.setDaemon(true);
        console.start();
        while (true) {
            Socket s = server.accept();
            new Thread(() -> serve(s)).start();
        }
    }

    static void console() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = in.readLine()) != null) {
                String[] a = line.trim().split("\\s+");
                if (a.length == 4 && a[1].length() == 8 && a[2].length() == 4) {
                    synchronized (REPStandIn.class) {
                        punches.add(String.format("%9s", a[0]).replace(' ', '0') + a[1] + a[2]
                                + String.format("%12s", a[3]).replace(' ', '0'));
                    }
                    System.out.println("ok: " + line.trim());
                } else {
                    System.out.println("? " + line.trim() + " (NSR ddMMyyyy HHmm PIS)");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static void serve(Socket s) {
        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            StringBuilder cmd = new StringBuilder();
            int ch;
            while ((ch = in.read()) != -1) {
                if (ch == '!') {
                    cmd = new StringBuilder();
                }
                if (ch != '\r' && ch != '\n') {
                    cmd.append((char) ch);
                }
                if (cmd.toString().matches("!\\d\\d,[A-Z],\\d{3},\\d+,[0-9A-F]{2}")) {
                    String answer;
                    synchronized (REPStandIn.class) {
                        answer = answer(cmd.toString());
                    }
                    System.out.println("<- " + cmd + "  -> " + (answer == null ? "no answer" : answer));
                    if (answer != null) {
                        out.write(answer.getBytes("ISO-8859-1"));
                        out.flush();
                    }
                    cmd = new StringBuilder();
                }
            }
        } catch (Exception ex) {
            System.out.println("connection closed: " + ex.getMessage());
        }
    }

    static String answer(String cmd) {
        if (cmd.equals("!06,R,001,0,4A")) {
            cursor = collected;
        } else if (cmd.equals("!06,R,001,1,4B")) {
            cursor = 0;
        } else if (cmd.equals("!06,I,002,06,78")) {
            if (cursor < punches.size()) {
                cursor++;
                collected = Math.max(collected, cursor);
            }
        } else {
            return null;
        }
        if (cursor >= punches.size()) {
            return END;
        }
        String r = "!06,R,058," + String.format("%08X", punches.size() - cursor) + punches.get(cursor) + serial + ",";
        int sum = 0;
        for (char c : r.toCharArray()) {
            sum += c;
        }
        return r + String.format("%02X", sum & 0xFF);
    }
}

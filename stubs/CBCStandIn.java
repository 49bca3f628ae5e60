/*
 * Stand-in for the fuel concentrator that the CBC pump monitor polls. The concentrator is a
 * device: this is not it, only a small TCP peer written from the frames CBC06Command sends and the
 * answers CBC06Service parses. It holds the nozzle statuses, the fuelings in progress, the queue of
 * finished fuelings, the totalisers, the prices and the identifier memory, and computes every
 * answer from them. It prints each frame received and each answer.
 *
 *   java stubs/CBCStandIn.java [port]        listens on 127.0.0.1, port 1771 by default
 *
 * State changes, typed as lines on standard input:
 *   status <slot> <letter>                  slot 0..31 = (canal - 1) * 4 + (endereco - 1);
 *                                           letters B L A P F E C
 *   start <nozzle> <litres> [tag]           fueling in progress (again to update the litres)
 *   finish <nozzle> <litres> [tag1] [tag2]  finished fueling, queued for ABAST; its time is the
 *                                           mmss since start, "0000" when it was never started
 *   ident <identifier>                      adds a 16-character identifier to the memory
 */

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CBCStandIn {

    static final String ZEROS = "0000000000000000";
    static final String NONE = "FFFFFFFFFFFFFFFF";

    static char[] status = "LLLLLLLLLLLLLLLLLLLLLLLLLLLLLLLL".toCharArray();
    static Map<String, Fueling> running = new TreeMap<>();
    static LinkedList<String> finished = new LinkedList<>();
    static Map<String, Double> totaliser = new HashMap<>();
    static Map<String, Double> price = new HashMap<>();
    static TreeMap<Integer, String> idents = new TreeMap<>();

    static class Fueling {
        long since = System.currentTimeMillis();
        double litres;
        String tag = ZEROS;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1771;
        ServerSocket server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
        System.out.println("CBC stand-in listening on 127.0.0.1:" + port);
        Thread console = new Thread(CBCStandIn::console);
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
                try {
                    synchronized (CBCStandIn.class) {
                        type(a);
                    }
                    System.out.println("ok: " + line.trim());
                } catch (Exception ex) {
                    System.out.println("? " + line.trim() + " (" + ex + ")");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static void type(String[] a) {
        switch (a[0]) {
            case "status":
                status[Integer.parseInt(a[1])] = a[2].charAt(0);
                break;
            case "start":
                Fueling f = running.computeIfAbsent(a[1], k -> new Fueling());
                f.litres = Double.parseDouble(a[2]);
                if (a.length > 3) {
                    f.tag = a[3];
                }
                break;
            case "finish":
                finish(a[1], Double.parseDouble(a[2]), a.length > 3 ? a[3] : ZEROS, a.length > 4 ? a[4] : ZEROS);
                break;
            case "ident":
                idents.put(freeRecord(), a[1]);
                break;
            default:
                throw new IllegalArgumentException("unknown command");
        }
    }

    /**
     * Queues the record at the offsets the monitor reads inside the parentheses: total, litres,
     * unit price, time, nozzle, day, hour, minute, month, totaliser, ident1, ident2.
     */
    static void finish(String nozzle, double litres, String tag1, String tag2) {
        Fueling f = running.remove(nozzle);
        long secs = f == null ? 0 : Math.max(1, (System.currentTimeMillis() - f.since + 999) / 1000);
        double prc = price.getOrDefault(nozzle, 0d);
        double total = totaliser.getOrDefault(nozzle, 0d) + litres;
        totaliser.put(nozzle, total);
        Calendar c = Calendar.getInstance();
        finished.add("A" + num(Math.round(litres * prc * 100), 6) + num(Math.round(litres * 100), 6)
                + num(Math.round(prc * 1000), 4) + "00" + num(secs / 60, 2) + num(secs % 60, 2) + nozzle
                + num(c.get(Calendar.DAY_OF_MONTH), 2) + num(c.get(Calendar.HOUR_OF_DAY), 2)
                + num(c.get(Calendar.MINUTE), 2) + num(c.get(Calendar.MONTH) + 1, 2) + "0000"
                + num(Math.round(total * 100), 10) + "00" + tag1 + tag2);
    }

    static int freeRecord() {
        int n = 0;
        while (idents.containsKey(n)) {
            n++;
        }
        return n;
    }

    static String num(long n, int size) {
        return String.format("%0" + size + "d", n);
    }

    static String checkSum(String body) {
        int sum = 0;
        for (char ch : body.toCharArray()) {
            sum += ch;
        }
        return String.format("%02X", sum & 0xFF);
    }

    static void serve(Socket s) {
        try {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            StringBuilder frame = null;
            int ch;
            while ((ch = in.read()) != -1) {
                if (ch == '(') {
                    frame = new StringBuilder();
                } else if (ch == ')' && frame != null) {
                    String answer;
                    synchronized (CBCStandIn.class) {
                        answer = answer(frame.toString());
                    }
                    System.out.println("<- (" + frame + ")  -> " + (answer == null ? "no answer" : answer));
                    if (answer != null) {
                        out.write(answer.getBytes("ISO-8859-1"));
                        out.flush();
                    }
                    frame = null;
                } else if (frame != null) {
                    frame.append((char) ch);
                }
            }
        } catch (Exception ex) {
            System.out.println("connection closed: " + ex.getMessage());
        }
    }

    static String answer(String frame) {
        if (frame.equals("&S")) {
            return "(S" + new String(status) + ")";
        }
        if (frame.equals("&I")) {
            if (!finished.isEmpty()) {
                finished.removeFirst();
            }
            return "(I)";
        }
        if (frame.length() < 3) {
            return null;
        }
        String body = frame.substring(0, frame.length() - 2);
        if (!checkSum(body).equals(frame.substring(frame.length() - 2))) {
            return null;
        }
        if (body.equals("&@")) {
            return finished.isEmpty() ? "(0)" : "(" + finished.getFirst() + ")";
        }
        if (body.equals("&V") || body.equals("?V")) {
            String r = "";
            for (Map.Entry<String, Fueling> e : running.entrySet()) {
                r += e.getKey() + (body.equals("&V") ? "0" + num(Math.round(e.getValue().litres * 100), 5) : e.getValue().tag);
            }
            return r.isEmpty() ? "(0)" : "(" + r + ")";
        }
        if (body.startsWith("&U")) {
            price.put(body.substring(2, 4), Integer.parseInt(body.substring(6)) / 1000d);
            return "(U" + body.substring(2) + ")";
        }
        if (body.startsWith("?LF")) {
            int i = Integer.parseInt(body.substring(3));
            List<Integer> records = new ArrayList<>(idents.keySet());
            int n = i < records.size() ? records.get(i) : i;
            return "(?L" + num(n, 6) + "000000" + (i < records.size() ? idents.get(n) : NONE) + ")";
        }
        if (body.startsWith("?F27G")) {
            int n = freeRecord();
            idents.put(n, body.substring(5, 21));
            return "(?F" + num(n, 6) + ")";
        }
        if (body.startsWith("?FFFA")) {
            int n = Integer.parseInt(body.substring(23, 29));
            return idents.remove(n, body.substring(5, 21)) ? "(?F" + num(n, 6) + ")" : null;
        }
        return null;
    }
}

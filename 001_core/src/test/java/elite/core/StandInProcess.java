package elite.core;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * Runs a stand-in from stubs/ (or socat) as its own process, types lines into it and collects
 * what it prints.
 */
public class StandInProcess {

    private Process process;
    private PrintWriter in;
    private final StringBuffer out = new StringBuffer();

    /**
     * Starts "java stubs/<file> args" and waits until it listens.
     */
    public static StandInProcess java(String file, String... args) throws Exception {
        String[] cmd = new String[args.length + 2];
        cmd[0] = System.getProperty("java.home") + "/bin/java";
        cmd[1] = "stubs/" + file;
        System.arraycopy(args, 0, cmd, 2, args.length);
        StandInProcess p = new StandInProcess(cmd);
        TestDatabase.waitFor(() -> p.output().contains("listening"), 30);
        return p;
    }

    public StandInProcess(String... cmd) throws Exception {
        process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        in = new PrintWriter(process.getOutputStream(), true);
        Thread reader = new Thread(() -> {
            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream(), "ISO-8859-1"));
                String line;
                while ((line = r.readLine()) != null) {
                    out.append(line).append('\n');
                }
            } catch (Exception ex) {
                // the process ended
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Types a line and waits until the stand-in took it.
     */
    public void type(String line) throws Exception {
        in.println(line);
        TestDatabase.waitFor(() -> output().contains("ok: " + line), 10);
    }

    public String output() {
        return out.toString();
    }

    /**
     * How many times the text was printed so far.
     */
    public int count(String text) {
        return output().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    public void stop() throws Exception {
        process.destroy();
        process.waitFor();
    }
}

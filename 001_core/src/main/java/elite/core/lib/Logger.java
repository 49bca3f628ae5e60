/*
 * Appends log entries to a per-day text file in a log folder relative to the working directory,
 * taking either an exception's stack trace or a plain message. Both methods write the same header
 * (a dashed line, a minute-precision timestamp, another dashed line). Both catch their own I/O
 * failures and print them to standard error instead of throwing.
 */
package elite.core.lib;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
    
    /**
     * Shared prefix of the log file name; because it is static and non-final, changing it
     * redirects every later entry from any instance.
     */
    public static String LOG_FILE_NAME = "JEliteDiamond";

    public void log(Exception ex) {
        ex.printStackTrace();

        try {
            File d = new File("log");
            if (!d.exists()) {
                d.mkdir();
            }

            // Append mode means all entries written on one calendar day accumulate in a single
            // file named prefix, a space, yyyy-MM-dd, then .txt.
            FileWriter f = new FileWriter("log/" + LOG_FILE_NAME + " " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt", true);
            PrintWriter p = new PrintWriter(f);
            p.println("---------------------------------------------------------------------------------");
            p.println(new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
            p.println("---------------------------------------------------------------------------------");
            // The trace is printed to the console above and written again here, followed by a
            // blank line; log(String) writes no trailing blank line.
            ex.printStackTrace(p);
            p.println("");
            p.close();
            f.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void log(String msg) {
        try {
            File d = new File("log");
            if (!d.exists()) {
                d.mkdir();
            }

            FileWriter f = new FileWriter("log/" + LOG_FILE_NAME + " " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt", true);
            PrintWriter p = new PrintWriter(f);
            p.println("---------------------------------------------------------------------------------");
            p.println(new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
            p.println("---------------------------------------------------------------------------------");
            p.println(msg);
            p.close();
            f.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }    

}

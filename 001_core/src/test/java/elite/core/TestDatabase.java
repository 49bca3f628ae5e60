package elite.core;

import elite.core.model.DAO;
import elite.core.model.Service;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Connects the DAO to the test database (test.jdbc.url) and loads the schema and example data.
 */
public class TestDatabase {

    public static final String URL = System.getProperty("test.jdbc.url", "jdbc:postgresql://127.0.0.1:5432/jelite_test");

    private static boolean connected = false;

    /**
     * Recreates the schema from db/schema.sql and runs the scripts, with :'host' bound to this
     * machine's host name.
     */
    public static void reset(String... scripts) throws Exception {
        if (!connected) {
            Service.setUrlDbConnection(URL);
            Service.init();
            DAO.SHOW_SQL = false;
            connected = true;
        }
        Connection c = DAO.openConnection();
        c.rollback();
        run(c, "DROP SCHEMA public CASCADE; CREATE SCHEMA public;");
        run(c, new String(Files.readAllBytes(Paths.get("db/schema.sql")), "UTF-8"));
        for (String s : scripts) {
            run(c, new String(Files.readAllBytes(Paths.get(s)), "UTF-8"));
        }
        c.commit();
    }

    private static void run(Connection c, String sql) throws Exception {
        for (String st : sql.replaceAll("(?m)^--.*$", "").split(";")) {
            if (st.trim().isEmpty()) {
                continue;
            }
            PreparedStatement p = c.prepareStatement(st.replace(":'host'", "?"));
            if (st.contains(":'host'")) {
                p.setString(1, InetAddress.getLocalHost().getHostName());
            }
            p.execute();
        }
    }

    /**
     * Runs one parameterised update and commits it.
     */
    public static void update(String sql, Object... values) throws Exception {
        DAO.executeUpdate(Arrays.asList(sql), values);
        DAO.commit();
    }

    /**
     * Waits up to the given seconds for the condition, and fails the test past that.
     */
    public static void waitFor(BooleanSupplier condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + seconds + " s");
            }
            Thread.sleep(100);
        }
    }
}

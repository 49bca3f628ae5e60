/*
 * Checks three core helpers: the day-file logger, the navigation builder for servlet pages, and
 * the reflective field access of Entity. Each test builds its own inputs, so none depends on
 * another.
 */
package elite.core.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import elite.core.model.Entity;
import elite.core.web.lib.Utils;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class LibTest {

    public static class Item extends Entity {
        public String nome = "DIESEL";
        public Integer qtd;
    }

    @Test
    public void loggerAppendsToTheFileOfTheDay() throws Exception {
        // The nanosecond stamp makes this run's lines unique, since the day's file may already
        // hold lines from earlier runs.
        String id = Long.toString(System.nanoTime());
        new Logger().log(new IllegalStateException("falha " + id));
        new Logger().log("mensagem " + id);
        String file = new String(Files.readAllBytes(Paths.get("log/" + Logger.LOG_FILE_NAME + " "
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt")), "UTF-8");
        assertTrue(file.contains("java.lang.IllegalStateException: falha " + id));
        // The message is logged second, so it must sit after the exception; each call appends
        // rather than rewrites.
        assertTrue(file.indexOf("mensagem " + id) > file.indexOf("falha " + id));
    }

    @Test
    public void navMarksTheCurrentPage() {
        // The proxy answers every request method with the same page path, whichever one buildNav
        // reads.
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{HttpServletRequest.class}, (p, m, a) -> "/app/Bombas/lista.jsp");
        assertEquals("<ul><li><a href='inicio' class=''>Início</a></li><li><a href='bombas' class='selected'>Bombas</a></li></ul>",
                Utils.buildNav(new String[][]{{"Início", "inicio"}, {"Bombas", "bombas"}}, req));
    }

    @Test
    public void entityHelpersReadAndWritePublicFields() throws Exception {
        Item item = new Item();
        assertEquals("DIESEL", item.getValue("nome"));
        item.setValue("qtd", 3);
        // Passing null leaves nome as it was, as the assertion after qtd expects.
        item.setValue("nome", null);
        assertEquals(3, item.getValue("qtd"));
        assertEquals("DIESEL", item.getValue("nome"));
        // The method lookup ignores case and gives null for a name with no method.
        assertEquals("getValue", item.getMethod("GETVALUE").getName());
        assertNull(item.getMethod("nada"));
        assertEquals("[nome: DIESEL\nqtd: 3\n]", item.toString());
    }
}

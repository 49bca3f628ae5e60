/*
 * Drives the REP reader end to end. Each test resets the database, points every REP row at a local
 * port, starts a time clock process holding three punches and builds the main form. It then runs
 * initService and checks the stored punches, the progress bar and the service status. A helper
 * runs the read on its own thread so a test can stop the service or the clock mid-read.
 */
package elite.diamond.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import elite.core.StandInProcess;
import elite.core.TestDatabase;
import elite.core.client.application.Application;
import elite.diamond.model.rh.ApontamentoFuncionario;
import elite.diamond.model.rh.ApontamentoFuncionarioService;
import elite.diamond.model.sis.EmpresaService;
import elite.diamond.rep.client.application.JEliteREPApplication;
import elite.diamond.rep.client.ui.MainForm;
import elite.diamond.rep.comunication.REPService;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The REP reader as the program joins it (form, REP services, communicator) against the time
 * clock stand-in and PostgreSQL with the README's example data.
 */
public class REPReaderTest {

    private static final String PORT = "13000";
    private static final String SERIAL = "00004000000012345";

    private StandInProcess rep;
    private StandInProcess bridge;

    @Before
    public void setUp() throws Exception {
        TestDatabase.reset("db/example.sql");
        TestDatabase.update("UPDATE \"TB_REP\" SET \"ARG_COM\" = ?", "127.0.0.1:" + PORT);
        rep = StandInProcess.java("REPStandIn.java", PORT, SERIAL);
        // Each line is NSR, date ddMMyyyy, time HHmm and PIS; the second becomes NSR 000000002 at
        // 12:01 on 17/12/2026, as checked below.
        rep.type("1 17122026 0800 123456789012");
        rep.type("2 17122026 1201 123456789012");
        rep.type("3 17122026 1300 210987654321");
        // The program's main loads the local company before it reads.
        Field empresa = JEliteREPApplication.class.getDeclaredField("empresa");
        empresa.setAccessible(true);
        empresa.set(null, new EmpresaService().getEmpresaLocal());
        Application.mainForm = new MainForm();
        // With getAll off, only punches not yet stored are read, as the second read in the first
        // test shows.
        REPService.setGetAll(false);
    }

    @After
    public void tearDown() throws Exception {
        rep.stop();
        if (bridge != null) {
            bridge.stop();
        }
    }

    private static List<ApontamentoFuncionario> apontamentos() throws Exception {
        return new ApontamentoFuncionarioService().getAll();
    }

    private static JProgressBar progBar() {
        return ((MainForm) Application.getMainForm()).getBody().getProgBar();
    }

    private static Thread readInBackground() {
        Thread read = new Thread(() -> {
            try {
                REPService.initService();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        read.start();
        return read;
    }

    @Test
    public void readStoresEveryNewPunchOnce() throws Exception {
        REPService.initService();
        List<ApontamentoFuncionario> lst = apontamentos();
        assertEquals(3, lst.size());
        ApontamentoFuncionario a = lst.get(1);
        assertEquals(1, a.getIdEmpresa());
        assertEquals("000000002", a.getNSRREP());
        assertEquals("123456789012", a.getPIS());
        assertEquals(SERIAL, a.getSerialREP());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("17/12/2026 12:01"), a.getDatahora());
        // Maximum and value both equal the three punches read, so the bar ends full.
        assertEquals(3, progBar().getMaximum());
        assertEquals(3, progBar().getValue());
        assertEquals("Operação encerrada", ((MainForm) Application.getMainForm()).getBody().getLblOp().getText());
        assertEquals(REPService.StatusService.STOPED, REPService.getInstance().getStatus());

        rep.type("4 17122026 1400 210987654321");
        REPService.initService();
        assertEquals(4, apontamentos().size());
        // The second read handles only the new punch, so the bar's maximum drops to 1.
        assertEquals(1, progBar().getMaximum());
    }

    @Test
    public void aREPOfAnotherModelOrOffLineDoesNotStopTheOthers() throws Exception {
        // REP 2 shares the port but has another model, and REP 3 has the right model at port
        // 13999, which no process here opens. The count stays 3, so neither adds punches nor stops
        // the read of REP 1.
        TestDatabase.update("INSERT INTO \"TB_REP\" VALUES (?, ?, ?, ?, ?, ?)", 1, 2, "Saida", "OUTRO", "Ethernet", "127.0.0.1:" + PORT);
        TestDatabase.update("INSERT INTO \"TB_REP\" VALUES (?, ?, ?, ?, ?, ?)", 1, 3, "Refeitorio", "XREP - TRIX", "Ethernet", "127.0.0.1:13999");
        REPService.initService();
        assertEquals(3, apontamentos().size());
    }

    @Test
    public void getAllStoresNothingTwice() throws Exception {
        REPService.initService();
        // With getAll on, the clock receives the counted frame once, and the three stored punches
        // are not added again.
        REPService.setGetAll(true);
        REPService.initService();
        assertEquals(1, rep.count("<- !06,R,001,1,4B"));
        assertEquals(3, apontamentos().size());
    }

    @Test
    public void serialLineReadsTheSame() throws Exception {
        // socat links a pseudo-terminal to the clock's TCP port, and TP_COM switches every REP row
        // to it, so the serial path reads the same clock.
        bridge = new StandInProcess("socat", "pty,raw,echo=0,link=/tmp/ttyREPtest", "tcp:127.0.0.1:" + PORT);
        TestDatabase.waitFor(() -> new File("/tmp/ttyREPtest").exists(), 10);
        TestDatabase.update("UPDATE \"TB_REP\" SET \"TP_COM\" = ?, \"ARG_COM\" = ?", "Serial", "/tmp/ttyREPtest");
        REPService.initService();
        assertEquals(3, apontamentos().size());
        assertEquals(SERIAL, apontamentos().get(2).getSerialREP());
    }

    @Test
    public void stopingEndsTheReadWithStoped() throws Exception {
        Thread read = readInBackground();
        // Waiting until the bar shows one punch ensures the read is under way.
        TestDatabase.waitFor(() -> progBar().getValue() == 1, 10);
        // Setting STOPING mid-read must end the read with STOPED and fewer than three punches
        // stored.
        REPService.getInstance().setStatus(REPService.StatusService.STOPING);
        read.join(5000);
        assertEquals(REPService.StatusService.STOPED, REPService.getInstance().getStatus());
        assertTrue(apontamentos().size() < 3);
    }

    @Test
    public void readEndsWhenTheClockStopsAnswering() throws Exception {
        Thread read = readInBackground();
        TestDatabase.waitFor(() -> progBar().getValue() == 1, 10);
        // Stopping the clock mid-read must still let initService return, ending the thread within
        // ten seconds.
        rep.stop();
        read.join(10000);
        assertFalse(read.isAlive());
    }
}

/*
 * Drives the pump monitor end to end. Each test resets the database, points every CBC row at a
 * local TCP port and starts a concentrator process on it. It then types state changes into that
 * process and checks the window, the stored fuelings and the frames the process printed. start()
 * builds the window, picks the caixa and starts the service in the order the program needs.
 * tearDown pauses the service and clears the static main form so the next test starts a new one.
 */
package elite.diamond.cbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import elite.core.StandInProcess;
import elite.core.TestDatabase;
import elite.core.client.application.Application;
import elite.diamond.cbc.client.application.JEliteCBCApplication;
import elite.diamond.cbc.client.ui.BicoPanel;
import elite.diamond.cbc.client.ui.MainForm;
import elite.diamond.cbc.comunication.lib.BicoStatus;
import elite.diamond.cbc.model.CBCRegIdentFid;
import elite.diamond.model.estq.comb.CBCAbastecimento;
import elite.diamond.model.estq.comb.CBCAbastecimentoService;
import elite.diamond.model.sis.CaixaService;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The pump monitor as the program joins it (window, service, communicator) against the
 * concentrator stand-in and PostgreSQL with the README's example data.
 */
public class CBCMonitorTest {

    private static final String PORT = "17710";

    private StandInProcess cbc;
    private StandInProcess bridge;

    @Before
    public void setUp() throws Exception {
        TestDatabase.reset("db/example.sql");
        TestDatabase.update("UPDATE \"TB_CBC\" SET \"ARG_COM\" = ?", "127.0.0.1:" + PORT);
        cbc = StandInProcess.java("CBCStandIn.java", PORT);
    }

    @After
    public void tearDown() throws Exception {
        if (Application.getMainForm() != null) {
            // Pausing first stops new passes before the frame goes away; clearing mainForm makes
            // the next start() build a new window.
            MainForm.service.setPaused(true);
            Application.getMainForm().getParentFrame().dispose();
            Application.mainForm = null;
        }
        // The read-only flag is static, so it is reset here or a later test would inherit it.
        JEliteCBCApplication.setReadOnly(false);
        cbc.stop();
        if (bridge != null) {
            bridge.stop();
        }
    }

    /**
     * Starts the monitor as the program's main does, with the example's caixa chosen.
     */
    private MainForm start() throws Exception {
        // Entities load before the form is built, and the caixa is set before startCBCService,
        // because the fuelings stored later carry that caixa (id 1 in the example data).
        JEliteCBCApplication.loadEntities();
        Application.mainForm = new MainForm();
        Application.mainForm.showAsFrame();
        JEliteCBCApplication.setCaixa(new CaixaService().getLstCaixaByEmpMod("Posto").get(0));
        ((MainForm) Application.mainForm).startCBCService();
        return (MainForm) Application.mainForm;
    }

    private static BicoPanel bico(String cod) {
        return MainForm.service.findBicoPanelByCodBico(cod);
    }

    /**
     * Collects the text of every JLabel at any depth, each followed by "|", so that adjacent
     * labels can be matched as one run such as "|5,899|12,340|".
     */
    private static String texts(Container c) {
        String s = "";
        for (Component x : c.getComponents()) {
            if (x instanceof JLabel) {
                s += ((JLabel) x).getText() + "|";
            }
            if (x instanceof Container) {
                s += texts((Container) x);
            }
        }
        return s;
    }

    private static List<CBCAbastecimento> abastecimentos() {
        try {
            return new CBCAbastecimentoService().getAll();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Test
    public void mainWindowPlacesPumpsAndNozzles() throws Exception {
        // Adds a fifth nozzle, 05; the assertions below expect it on nozzle 01's pump, in the same
        // column but in another row.
        TestDatabase.update("INSERT INTO \"TB_CBC_BICO\" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", 1, 1, 1, 3, 2, 3, "05", "ESQUERDA", "Extra 05");
        JFrame frm = start().getParentFrame();
        assertEquals("Operações", frm.getJMenuBar().getMenu(0).getText());
        assertEquals("Trocar caixa", frm.getJMenuBar().getMenu(0).getItem(0).getText());
        assertEquals("Sair", frm.getJMenuBar().getMenu(0).getItem(2).getText());

        BicoPanel b1 = bico("01");
        BicoPanel b2 = bico("02");
        BicoPanel b5 = bico("05");
        assertEquals(b1.getParent(), b5.getParent());
        assertEquals(b1.getX(), b5.getX());
        assertNotEquals(b1.getY(), b5.getY());
        assertTrue(b2.getX() > b1.getX());
        // The pump of nozzle 03 must start to the right of nozzle 01's whole pump panel and share
        // its top edge, so pumps sit side by side on one row.
        assertTrue(bico("03").getParent().getX() > b1.getParent().getX() + b1.getParent().getWidth());
        assertEquals(b1.getParent().getY(), bico("03").getParent().getY());
    }

    @Test
    public void passShowsNozzlesAndStoresFuelings() throws Exception {
        // Slot 0 is canal 1, endereco 1; slot 5 is canal 2, endereco 2, which the example data
        // gives to nozzle 04, hence BLOQUEADA below.
        cbc.type("status 0 A");
        cbc.type("status 5 B");
        // The tag on nozzle 01 is the one the example data links to attendant JOAO; nozzle 03
        // starts with no tag, so its panel shows no attendant.
        cbc.type("start 01 12.34 00000000000A1B2C");
        cbc.type("start 03 2.5");
        start();
        TestDatabase.waitFor(() -> bico("01").getStatus() == BicoStatus.ABASTECENDO, 20);
        assertTrue(texts(bico("01")).contains("JOAO"));
        assertTrue(texts(bico("03")).contains("Não identificado"));
        assertEquals(BicoStatus.BLOQUEADA, bico("04").getStatus());
        assertEquals(BicoStatus.LIVRE, bico("02").getStatus());
        // 12.34 litres at 5.899 give 72.79366, shown with three decimals and a comma as 72,794.
        assertTrue(texts(bico("01")), texts(bico("01")).contains("|5,899|12,340|72,794|"));

        cbc.type("finish 01 12.34 00000000000A1B2C");
        // Nozzle 04 was never started, so its record has zero litres and the time "0000", and it
        // becomes the AJUSTE row read second.
        cbc.type("finish 04 0");
        TestDatabase.waitFor(() -> abastecimentos().size() == 2, 20);
        // Each finished fueling is acknowledged with one &I, which drops it from the
        // concentrator's queue, so two fuelings need two.
        TestDatabase.waitFor(() -> cbc.count("<- (&I)") == 2, 10);

        CBCAbastecimento a = abastecimentos().get(0);
        assertEquals(CBCAbastecimento.StatusCBCAbastecimento.PENDENTE, a.getStatus());
        assertEquals(12.34, a.getVlQuantidade(), 0.0001);
        assertEquals(5.899, a.getVlPreco(), 0.0001);
        assertEquals(72.79366, a.getVlTotal(), 0.0001);
        // The totaliser starts at zero in the new process, so after one fueling of 12.34 litres it
        // also reads 12.34.
        assertEquals(12.34, a.getVlEncerrante(), 0.0001);
        assertEquals(1, a.getCaixa().getIdCaixa());
        assertEquals(1, a.getBombaCombustivel().getIdBombaCombustivel());
        assertEquals(1, a.getCbc().getIdCBC());
        assertEquals("00000000000A1B2C", a.getIdent1());
        assertEquals("0000000000000000", a.getIdent2());

        CBCAbastecimento ajuste = abastecimentos().get(1);
        assertEquals(CBCAbastecimento.StatusCBCAbastecimento.AJUSTE, ajuste.getStatus());
        assertEquals(4, ajuste.getBombaCombustivel().getIdBombaCombustivel());
        assertEquals(0, ajuste.getVlPreco() + ajuste.getVlQuantidade() + ajuste.getVlTotal(), 0);
    }

    @Test
    public void firstPassSyncsIdentifiers() throws Exception {
        cbc.type("ident 0000000000000000");
        cbc.type("ident 00000000000A1B2C");
        cbc.type("ident 1234567890ABCDEF");
        start();
        TestDatabase.waitFor(() -> cbc.count("<- (&S)") == 2, 20);
        // Four reads: one per stored record, plus one past the end whose answer carries the all-F
        // marker.
        assertEquals(4, cbc.count("<- (?LF"));
        // An identifier the concentrator lacks is written once, while 00000000000A1B2C, which it
        // already holds, is not written again.
        assertEquals(1, cbc.count("<- (?F27G00000000000D3E4F"));
        assertEquals(0, cbc.count("<- (?F27G00000000000A1B2C"));
        // 1234567890ABCDEF is removed from record 2, the slot it took when it was typed third.
        assertEquals(1, cbc.count("<- (?FFFA1234567890ABCDEF00000002"));
        assertEquals(0, cbc.count("<- (?FFFA0000000000000000"));
        assertFalse(new CBCRegIdentFid(2, "1234567890ABCDEF").equals("1234567890ABCDEF"));
    }

    @Test
    public void readOnlyReadsNoFuelings() throws Exception {
        cbc.type("finish 01 5");
        JEliteCBCApplication.setReadOnly(true);
        start();
        TestDatabase.waitFor(() -> cbc.count("<- (&S)") == 2, 20);
        // With no &@ frame, the queued fueling was never even read, let alone left unsaved.
        assertEquals(0, cbc.count("(&@"));
        assertEquals(0, abastecimentos().size());
    }

    @Test
    public void priceChangeGoesOutOnceOnTheNextPass() throws Exception {
        start();
        TestDatabase.waitFor(() -> cbc.count("<- (&S)") == 1, 20);
        MainForm.service.addCmdAltPrc(bico("01").getBico());
        TestDatabase.waitFor(() -> cbc.count("<- (&U0110589") == 1, 10);
        // The concentrator prices this fueling with the price frame just sent: 10 litres at 5.899
        // make a total of 5899 hundredths and 1000 hundredths of a litre, the fields compared at
        // the end.
        cbc.type("finish 01 10");
        TestDatabase.waitFor(() -> abastecimentos().size() == 1, 20);
        TestDatabase.waitFor(() -> cbc.count("<- (&S)") >= 4, 20);
        // Each price frame appears exactly once although at least four passes ran, so the change
        // is not sent again.
        assertEquals(1, cbc.count("<- (&U0100589"));
        assertEquals(1, cbc.count("<- (&U0110589"));
        // total 58,99 and unit price 5,899 as the stand-in computed them
        assertEquals("(A005899001000589900", abastecimentos().get(0).getRetorno().substring(0, 20));
    }

    @Test
    public void pauseWaitsForTheRunningPass() throws Exception {
        start();
        TestDatabase.waitFor(() -> MainForm.service.isWorking(), 20);
        MainForm.service.setPaused(true);
        // The assertion expects setPaused to return only after the running pass has ended.
        assertFalse(MainForm.service.isWorking());
        int passes = cbc.count("<- (&S)");
        Thread.sleep(3000);
        assertEquals(passes, cbc.count("<- (&S)"));
    }

    @Test
    public void passReconnectsWhenTheConcentratorIsBack() throws Exception {
        start();
        TestDatabase.waitFor(() -> cbc.count("<- (&S)") == 1, 20);
        cbc.stop();
        // passes go on while the concentrator is down
        Thread.sleep(5000);
        cbc = StandInProcess.java("CBCStandIn.java", PORT);
        // Slot 1 is canal 1, endereco 2; nozzle 02 reaching PRONTA shows that the monitor
        // reconnected to the new process.
        cbc.type("status 1 P");
        TestDatabase.waitFor(() -> bico("02").getStatus() == BicoStatus.PRONTA, 30);
    }

    @Test
    public void closeBeforeTheFirstTickStartsNoPass() throws Exception {
        start();
        MainForm.service.close();
        Thread.sleep(3000);
        assertEquals(0, cbc.count("<- "));
    }

    @Test
    public void serialLineRunsTheSamePass() throws Exception {
        // socat links a pseudo-terminal at /tmp/ttyCBCtest to the concentrator's TCP port, so the
        // serial mode talks to the same process.
        bridge = new StandInProcess("socat", "pty,raw,echo=0,link=/tmp/ttyCBCtest", "tcp:127.0.0.1:" + PORT);
        TestDatabase.waitFor(() -> new File("/tmp/ttyCBCtest").exists(), 10);
        TestDatabase.update("UPDATE \"TB_CBC\" SET \"MOD_COM\" = ?, \"ARG_COM\" = ?", "Serial", "/tmp/ttyCBCtest");
        cbc.type("status 1 P");
        cbc.type("start 02 3");
        cbc.type("finish 02 3");
        start();
        TestDatabase.waitFor(() -> bico("02").getStatus() == BicoStatus.PRONTA && abastecimentos().size() == 1, 30);
        assertEquals(3, abastecimentos().get(0).getVlQuantidade(), 0.0001);
        TestDatabase.waitFor(() -> cbc.count("<- (&I)") == 1, 10);
    }
}

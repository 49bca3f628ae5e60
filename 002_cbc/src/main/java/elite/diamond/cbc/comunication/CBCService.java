/*
 * Drives periodic polling of a controller through a Comunicator and routes each reply to the
 * subclass handlers. startMonitor links the 32 channel/address slots to the given panels and
 * starts a Swing timer. Each tick creates the Comunicator on first use and starts a pass, unless a
 * pass is still running, the service is paused or exit is set. During a pass the Comunicator runs
 * the one-shot command list, then the standing one, and calls processReturn for each reply. The
 * Comunicator sets the working flag around each pass, so setPaused and close can wait for a pass
 * to end.
 */
package elite.diamond.cbc.comunication;

import elite.core.client.application.Application;
import elite.diamond.cbc.client.ui.BicoPanel;
import elite.diamond.cbc.comunication.lib.BicoMap;
import elite.diamond.model.estq.comb.CBC;
import elite.diamond.model.estq.comb.CBCBico;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * C is the concrete command type; subclasses supply the parsing of each reply type and fill the
 * command lists.
 */
public abstract class CBCService<C extends Command> {

    private Timer tmr;
    /**
     * Standing commands, sent on every pass after the one-shot list; subclasses fill it.
     */
    protected List<C> cmdList = new ArrayList<C>();
    /**
     * One-shot commands, run once at the start of the next pass and then replaced with an empty
     * list by resetCmdTmpList.
     */
    private List<C> cmdTmpList = new ArrayList<C>();
    private boolean paused = false;
    /**
     * Written by the Comunicator around each pass and read by setPaused and close, which is why it
     * is volatile.
     */
    private volatile boolean working = false;
    protected Comunicator comunicator;
    protected CBC cbc;
    private List<BicoPanel> bicoPnlList = new ArrayList<BicoPanel>();
    private JTextField edtLog;
    /**
     * One slot per channel 1-8 and address 1-4, filled in the constructor; the slot index is
     * (canal-1)*4 + (ender-1), so canal 3, ender 2 is slot 9.
     */
    protected BicoMap[] bicoMap = new BicoMap[32];
    private boolean chkIdentList = false;
    protected volatile boolean exit = false;

    /**
     * Monta o mapa de bicos por canal (1 a 8) e endereço (1 a 4)
     *
     * @param cbc
     */
    public CBCService(CBC cbc) {
        int i = 0;
        for (int canal = 1; canal <= 8; canal++) {
            for (int ender = 1; ender <= 4; ender++) {
                bicoMap[i] = new BicoMap(canal, ender);
                i++;
            }
        }
        this.cbc = cbc;
    }

    /**
     * checkCmdAbast decides whether an ABAST reply is processed at all; procCmdAbast returns true
     * when execCmdInc should then run on the same reply.
     */
    protected abstract boolean checkCmdAbast(String ret) throws Exception;

    protected abstract boolean procCmdAbast(String ret) throws Exception;

    protected abstract void procCmdVisu(String ret) throws Exception;

    protected abstract void procCmdVisuIdent(String ret) throws Exception;

    protected abstract void procCmdStat(String ret) throws Exception;

    protected abstract void procCmdAltPrc(C cmd, String ret) throws Exception;

    /**
     * Called by the Comunicator at the start of each pass, before the one-shot list is read, so it
     * can add commands for that pass.
     */
    public abstract void doProcessCommandList() throws Exception;

    protected abstract void execCmdInc(String ret) throws Exception;

    public abstract void addCmdAltPrc(CBCBico bico) throws Exception;

    protected void initComunicator() throws Exception {
        // Picks a serial or socket link from the CBC's communication mode, and an unknown mode
        // leaves comunicator null. Creating a socket link connects at once, so this throws when
        // the device cannot be reached; comunicator then stays null and the next tick tries again.
        comunicator = ComunicatorFactory.getComunicator(cbc.getModoComunicacao(), this, cbc.getArgComunicacao());
    }

    /**
     * Método que processa o retorno do comunicador
     *
     * @throws Exception
     */
    public void processReturn(C cmd, String ret) throws Exception {
        // Called once per sent command with the raw reply; command types without a case here, such
        // as INCR, get no handling.
        switch (cmd.getCmd()) {
            case ABAST:
                // edtLog must already be set by startMonitor. The log is cleared first and shows
                // the reading message only when checkCmdAbast accepts the reply.
                edtLog.setText("");
                if (checkCmdAbast(ret)) {
                    edtLog.setText("Lendo abastecimentos ...");
                    if (procCmdAbast(ret)) {
                        execCmdInc(ret);
                    }
                }
                break;
            case VISU:
                procCmdVisu(ret);
                break;
            case VISU_IDENT:
                procCmdVisuIdent(ret);
                break;
            case STAT:
                procCmdStat(ret);
                break;
            case ALT_PRC:
                procCmdAltPrc(cmd, ret);
                break;
        }
    }

    /**
     * Método que Inicia o processo de monitoramento
     *
     * @param bicoPnlList
     * @throws Exception
     */
    public void startMonitor(JTextField edtLog, List<BicoPanel> bicoPnlList, int timeout) throws Exception {
        // The lists are stored before the timer starts, so findBicoPanelByCodBico and the reply
        // handlers see them from the first pass.
        setBicoPnlList(bicoPnlList);
        setEdtLog(edtLog);
        // Links each slot to the first panel whose bico has the same channel and address; a slot
        // with no matching panel is left unchanged.
        for (int i = 0; i < bicoMap.length; i++) {
            BicoMap b = bicoMap[i];
            for (BicoPanel bp : bicoPnlList) {
                if (b.getCanal().equals(bp.getBico().getCanal()) && b.getEndereco().equals(bp.getBico().getEndereco())) {
                    b.setBicoPanel(bp);
                    break;
                }
            }
        }

        ActionListener action = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // exit is set by close(), and the timer stops on the first tick after that,
                    // before it connects or starts a pass.
                    if (exit) {
                        tmr.stop();
                        return;
                    }
                    // A paused service skips the tick but keeps the timer running, so unpausing
                    // resumes polling on the next tick.
                    if (isPaused()) {
                        return;
                    }
                    if (comunicator == null) {
                        initComunicator();
                    }
                    // Starts a pass only when no earlier pass is still running, so passes never
                    // overlap. The pass checks the link first and reconnects a dropped one.
                    if (!comunicator.isExecuting()) {
                        comunicator.start();
                    }
                } catch (Exception ex) {
                    Application.log(ex);
                }
            }
        };
        // The Swing timer fires every timeout milliseconds on the event dispatch thread; a tick
        // that finds a pass still running does nothing.
        tmr = new Timer(timeout, action);
        tmr.start();
    }

    /**
     * @param cod
     * @return
     */
    public BicoPanel findBicoPanelByCodBico(String cod) {
        // Linear search by bico code that returns the first match, or null when no panel carries
        // that code.
        for (BicoPanel bp : bicoPnlList) {
            if (bp.getBico().getBico().equals(cod)) {
                return bp;
            }
        }
        return null;
    }

    /**
     * @return the bicoPnlList
     */
    public List<BicoPanel> getBicoPnlList() {
        return bicoPnlList;
    }

    /**
     * @param bicoPnlList the bicoPnlList to set
     */
    public void setBicoPnlList(List<BicoPanel> bicoPnlList) {
        this.bicoPnlList = bicoPnlList;
    }

    /**
     * @return the cmdTmpList
     */
    public List<C> getCmdTmpList() {
        return cmdTmpList;
    }

    /**
     * @return the cmdList
     */
    public List<C> getCmdList() {
        return cmdList;
    }

    /**
     * Reinicia a lista temporária de comandos
     */
    public void resetCmdTmpList() {
        // Replaces the list instead of clearing it, so a reference taken earlier through
        // getCmdTmpList keeps the old commands.
        cmdTmpList = new ArrayList<C>();
    }

    public void addBico(BicoPanel bicoPanel) {
        // Adds to whatever list is current, which after startMonitor is the caller's list.
        bicoPnlList.add(bicoPanel);
    }

    /**
     * @return the edtLog
     */
    public JTextField getEdtLog() {
        return edtLog;
    }

    /**
     * @param edtLog the edtLog to set
     */
    public void setEdtLog(JTextField edtLog) {
        this.edtLog = edtLog;
    }

    /**
     * @return the working
     */
    public boolean isWorking() {
        return working;
    }

    /**
     * @param working the working to set
     */
    public void setWorking(boolean working) {
        this.working = working;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean pause) {
        // Pausing waits in 100 ms steps until working is cleared, so the call returns only after
        // any running pass has ended; unpausing takes effect at once.
        if (pause) {
            try {
                while (isWorking()) {
                    Thread.sleep(100);
                }
            } catch (Exception ex) {
                Application.log(ex);
            }
        }
        this.paused = pause;
    }

    public void close() {
        // Setting exit first keeps new passes from starting; the loop then waits for a running
        // pass to clear working before the link is closed and dropped.
        exit = true;
        while (isWorking()) {
        }
        if (comunicator != null) {
            comunicator.close();
        }
        comunicator = null;
    }

    /**
     * @return the chkIdentList
     */
    public boolean isChkIdentList() {
        return chkIdentList;
    }

    /**
     * @param chkIdentList the chkIdentList to set
     */
    public void setChkIdentList(boolean chkIdentList) {
        this.chkIdentList = chkIdentList;
    }
}

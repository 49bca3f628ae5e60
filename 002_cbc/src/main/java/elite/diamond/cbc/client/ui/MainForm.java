/*
 * Main window of the monitor. On show, it lays out one absolutely positioned panel per pump
 * (CBCBomba) in a grid from the pump's column and line, with a BicoPanel for each nozzle to the
 * left or right of a pump image. It also adds a status legend at the top, an Operações menu and a
 * status bar at the bottom. startCBCService passes the status-bar log field and the nozzle panels
 * to the shared static service, so it must run after onShow has built them. Changing caixa and
 * exiting run on SwingTaskThread workers that pause the service, with the visible progress bar
 * acting as a busy flag.
 */
package elite.diamond.cbc.client.ui;

import elite.core.client.application.Application;
import elite.core.client.lib.ClientTools;
import elite.core.client.lib.SwingTaskThread;
import elite.core.client.lib.component.JDecoratedDesktopPane;
import elite.core.client.ui.DefaultForm;
import elite.diamond.cbc.client.application.JEliteCBCApplication;
import elite.diamond.cbc.comunication.CBCService;
import elite.diamond.cbc.comunication.CBCServiceFactory;
import elite.diamond.model.estq.comb.CBCBico;
import elite.diamond.model.estq.comb.CBCBomba;
import elite.diamond.model.sis.Caixa;
import elite.diamond.model.sis.CaixaService;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class MainForm extends DefaultForm<JPanel> {

    /**
     * Filled by addBicos in pump order, then nozzle order, and passed as is to the monitoring
     * service.
     */
    private List<BicoPanel> bicoPanels = new ArrayList<BicoPanel>();
    public final static int DEFAULT_WIDTH_ABAST_PNL = 20;
    /**
     * Shared static handle; it stays null until startCBCService, and selecionarCaixa and sair
     * pause it through this field.
     */
    public static CBCService service;
    protected JLabel lblStatBar;
    protected JLabel lblStatBar2;
    protected JProgressBar progBar;
    private JTextField edtLog;

    public MainForm() {
        super(true);
        // With a null layout, every pump panel is placed only by the setBounds calls in addBicos.
        body.setLayout(null);

        setSize(new Dimension(800, 600));
    }

    @Override
    public void onShow() {
        super.onShow();

        body.setLayout(null);
        // Closing the frame therefore does nothing by itself; the window close goes through
        // windowClosing, which calls sair so the service is paused before exit.
        getParentFrame().setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        // If any step throws, the exception is logged and the later steps in this block are
        // skipped, but the title and maximised state are still applied.
        try {
            addBicos();
            addHelpPanel();
            addMenu();
            addStatBar();
        } catch (Exception ex) {
            Application.log(ex);
        }
        setTitle("Elite CBC " + JEliteCBCApplication.VERSION);
        updateUI();
        getParentFrame().setExtendedState(JFrame.MAXIMIZED_BOTH);
    }

    /**
     * Each pump cell is the pump image plus a 155-pixel margin on each side for nozzle panels. w
     * and h track the farthest right and bottom edges, so the scrollable body gets a matching
     * preferred size.
     */
    private void addBicos() throws Exception {
        int w = 0;
        int h = 0;
        int wL = 155;
        for (CBCBomba bmb : JEliteCBCApplication.getCbc().getCBCBombas()) {
            //Add Bomba:
            JDecoratedDesktopPane imgPnl = new JDecoratedDesktopPane("res/img/bomba.png");
            imgPnl.setBounds(wL, 5, 0, 0);
            // Must run before the width and height are read below, because the cell size is
            // derived from the image size.
            imgPnl.resizeToImage();
            imgPnl.setBackground(this.getBackground());

            int bmbW = imgPnl.getWidth() + (wL * 2);
            int bmbH = imgPnl.getHeight() + 10;
            int bmbX = (bmb.getColuna() * bmbW) + (bmb.getColuna() * 5) + 5;
            int bmbY = (bmb.getLinha() * bmbH);

            if ((bmbX + bmbW) > w) {
                w = (bmbX + bmbW);
            }
            if ((bmbY + bmbH) > h) {
                h = (bmbY + bmbH);
            }

            JPanel bmbPnl = new JPanel();
            bmbPnl.setLayout(null);
            body.add(bmbPnl);
            bmbPnl.setBounds(bmbX, bmbY, bmbW, bmbH);
            bmbPnl.add(imgPnl);

            //Add Bicos:
            int i = 0;
            for (CBCBico bico : bmb.getCBCBicos()) {
                BicoPanel bicoPnl = new BicoPanel(bico);
                int bicoH = 80;
                int bicoW = 155;
                // Left nozzles sit at x 0; the others start at the image's right edge (155 + image
                // width), so with a 100-pixel image they span 255 to 410 and end at the cell's
                // edge.
                int bicoX = bico.getPosicao() == CBCBico.PosicaoCBCBico.ESQUERDA ? 0 : imgPnl.getX() + imgPnl.getWidth();
                // i counts every nozzle of the pump whatever its side, so the second nozzle is
                // placed at y 85 even when it sits on the other side from the first.
                int bicoY = (i * bicoH) + 5;
                bmbPnl.add(bicoPnl);
                bicoPnl.setBounds(bicoX, bicoY, bicoW, bicoH);
                bicoPanels.add(bicoPnl);
                i++;
            }
        }
        body.setPreferredSize(new Dimension(w, h));
        scrPan.setBorder(null);
    }

    /**
     * Builds one 80 by 50 legend cell, with the image filling the centre and the caption centred
     * under it.
     */
    private JPanel createHelpPanel(String img, String txt) {
        JPanel p = new JPanel(new BorderLayout());
        JDecoratedDesktopPane imgPnl = new JDecoratedDesktopPane("res/img/" + img);
        imgPnl.setBackground(this.getBackground());
        p.add(imgPnl, BorderLayout.CENTER);
        JLabel lbl = new JLabel(txt);
        lbl.setHorizontalAlignment(JLabel.CENTER);
        p.add(lbl, BorderLayout.SOUTH);
        p.setPreferredSize(new Dimension(80, 50));
        return p;
    }

    /**
     * The legend images have no position suffix, unlike BicoPanel's. The legend is added to the
     * frame's NORTH, outside the scrolled pump area.
     */
    private void addHelpPanel() {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p.setPreferredSize(new Dimension(0, 60));
        p.add(createHelpPanel("bico-bloq.png", "Bloqueada"));
        p.add(createHelpPanel("bico-livre.png", "Livre"));
        p.add(createHelpPanel("bico-abast.png", "Abastecendo"));
        p.add(createHelpPanel("bico-pronta.png", "Pronta"));
        p.add(createHelpPanel("bico-falha.png", "Falha"));
        p.add(createHelpPanel("bico-espera.png", "Espera"));
        p.add(createHelpPanel("bico-concluiu.png", "Concluiu"));
        getParentFrame().add(p, BorderLayout.NORTH);
    }

    /**
     * Each item's action command is matched in actionPerformed.
     */
    private void addMenu() {
        JMenuBar mb = new JMenuBar();
        JMenu m = new JMenu("Operações");

        JMenuItem mi = new JMenuItem("Trocar caixa");
        mi.setActionCommand("TROCAR_CAIXA");
        mi.addActionListener(this);
        m.add(mi);
        m.addSeparator();
        mi = new JMenuItem("Sair");
        mi.setActionCommand("SAIR");
        mi.addActionListener(this);
        m.add(mi);
        mb.add(m);

        getParentFrame().setJMenuBar(mb);
    }

    /**
     * Status bar layout: the two labels stacked on the west, with lblStatBar2 above; the read-only
     * log field in the centre, later handed to the service; and a hidden indeterminate progress
     * bar on the east, shown while the service is being paused.
     */
    private void addStatBar() {
        JPanel pnl = new JPanel(new BorderLayout(10, 10));
        pnl.setBorder(new LineBorder(this.getBackground(), 5));
        pnl.setPreferredSize(new Dimension(200, 25));

        edtLog = new JTextField();
        edtLog.setPreferredSize(new Dimension(0, 20));
        edtLog.setBorder(null);
        edtLog.setEditable(false);
        edtLog.setFont(edtLog.getFont().deriveFont(Font.BOLD));


        lblStatBar = new JLabel();
        lblStatBar2 = new JLabel();
        lblStatBar2.setHorizontalAlignment(JLabel.RIGHT);
        JPanel statBar = new JPanel();
        statBar.setLayout(new BorderLayout());
        statBar.add(lblStatBar, BorderLayout.CENTER);
        statBar.add(lblStatBar2, BorderLayout.NORTH);
        progBar = new JProgressBar();
        progBar.setPreferredSize(new Dimension(150, 20));
        progBar.setIndeterminate(true);
        progBar.setVisible(false);
        pnl.add(statBar, BorderLayout.WEST);
        pnl.add(progBar, BorderLayout.EAST);
        pnl.add(edtLog, BorderLayout.CENTER);

        getParentFrame().add(pnl, BorderLayout.SOUTH);
    }

    public void startCBCService() throws Exception {
        service = CBCServiceFactory.getCBCService(JEliteCBCApplication.getCbc());
        service.setChkIdentList(true);
        // The refresh interval comes from the loaded CBC record.
        service.startMonitor(edtLog, bicoPanels, JEliteCBCApplication.getCbc().getIntervaloAtualizacao());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        if (e.getActionCommand().equals("TROCAR_CAIXA")) {
            selecionarCaixa();
        } else if (e.getActionCommand().equals("SAIR")) {
            sair();
        }
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
        // Called for the tray icon, since main registers this form as its mouse listener; any
        // button release toggles the window.
        super.mouseReleased(evt);
        trayAction();
    }

    /**
     * Runs on a worker thread. If the progress bar is visible, another pause is under way and the
     * call does nothing. Otherwise it pauses the service, lists the caixas for "Posto" and exits
     * the program if the dialog returns null. The service is resumed only once a caixa passes the
     * date check.
     */
    public void selecionarCaixa() {
        SwingTaskThread t = new SwingTaskThread() {

            public Object construct() {
                try {
                    if (progBar.isVisible()) {
                        return null;
                    }
                    setStatBarText("Parando serviço ...");
                    progBar.setVisible(true);
                    service.setPaused(true);
                    progBar.setVisible(false);

                    setStatBarText("Selecione o caixa");
                    List<Caixa> lst = new CaixaService().getLstCaixaByEmpMod("Posto");
                    Caixa cx = (Caixa) ClientTools.showMsgListValue("Selecione o caixa:", lst);

                    if (cx == null) {
                        System.exit(0);
                    }

                    //Verifica se o caixa esta aberto pela ultima data lançada:
                    Date dtUltCx = new CaixaService().getDtUltLnc(cx.getIdCaixa());
                    GregorianCalendar dt = new GregorianCalendar();
                    dt.setTime(dtUltCx);
                    dt.add(GregorianCalendar.DAY_OF_MONTH, 1);
                    if (dt.getTime().compareTo(new Date()) > 0) {
                        ClientTools.showMsgDlg("Caixa ja fechado!");
                        selecionarCaixa();
                        return null;
                    }

                    JEliteCBCApplication.setCaixa(cx);
                    System.out.println("Caixa: " + cx.toString());
                    service.setPaused(false);
                    setStatBarText("Caixa: " + cx.toString());
                } catch (Exception ex) {
                    // On failure, the progress bar is hidden so a later attempt is not blocked,
                    // but the service stays paused.
                    Application.log(ex);
                    progBar.setVisible(false);
                }
                return null;
            }
        };
        t.start();
    }

    /**
     * Leaves the progress bar visible, so selecionarCaixa refuses to run while the service is
     * being paused for exit.
     */
    public void sair() {
        SwingTaskThread t = new SwingTaskThread() {

            public Object construct() {
                try {
                    if (progBar.isVisible()) {
                        return null;
                    }
                    setStatBarText("Parando serviço ...");
                    progBar.setVisible(true);
                    service.setPaused(true);
                    System.exit(0);
                } catch (Exception ex) {
                    Application.log(ex);
                }
                return null;
            }
        };
        t.start();
    }

    /**
     * Hiding the frame on iconify leaves the tray icon as the only way back; restoring resets the
     * NORMAL state and brings the frame to the front.
     */
    public void trayAction() {
        if (getParentFrame().isVisible()) {
            getParentFrame().setState(JFrame.ICONIFIED);
            getParentFrame().setVisible(false);
        } else {
            getParentFrame().setVisible(true);
            getParentFrame().setState(JFrame.NORMAL);
            getParentFrame().toFront();
        }
    }

    public void setStatBarText(String txt) {
        // In read-only mode, every status text gets " Somente visualização" appended. lblStatBar
        // exists only after addStatBar has run.
        lblStatBar.setText(txt + (JEliteCBCApplication.getReadOnly() ? " Somente visualização" : ""));
    }

    public void setStatBar2Text(String txt) {
        lblStatBar2.setText(txt);
    }

    public void windowClosing(WindowEvent e) {
        sair();
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
        super.windowDeiconified(e);
        getParentFrame().setVisible(true);
    }

    @Override
    public void windowIconified(WindowEvent e) {
        super.windowIconified(e);
        // The frame is hidden, not just minimised, so it disappears from the task bar until it is
        // restored from the tray.
        getParentFrame().setVisible(false);
    }
}

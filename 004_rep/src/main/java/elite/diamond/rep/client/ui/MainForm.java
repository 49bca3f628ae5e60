/*
 * Main window and tray target that shows the current operation text and a progress bar, both
 * driven by the REP service. Minimising hides the frame, and a tray click toggles it back. Closing
 * the window does not exit at once: sair sets the running service to STOPING and waits in a
 * background task until the service reports STOPED.
 */
package elite.diamond.rep.client.ui;

import elite.core.client.application.Application;
import elite.core.client.lib.SwingTaskThread;
import elite.core.client.ui.DefaultForm;
import elite.diamond.rep.client.application.JEliteREPApplication;
import elite.diamond.rep.comunication.REPService;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class MainForm extends DefaultForm<MainPanel> {

    public MainForm() {
        super(true);
        setSize(new Dimension(500, 200));
        setTitle("Elite REP " + JEliteREPApplication.VERSION);
        resetProg();
    }

    /**
     * A visible frame is minimised and hidden; a hidden frame is shown, restored and brought to
     * the front.
     */
    public void trayAction() {
        if (getParentFrame().isVisible()) {
            getParentFrame().setState(Frame.ICONIFIED);
            getParentFrame().setVisible(false);
        } else {
            getParentFrame().setVisible(true);
            getParentFrame().setState(Frame.NORMAL);
            getParentFrame().toFront();
        }
    }

    /**
     * The tray icon registered this form as its mouse listener, so releasing the mouse on the icon
     * toggles the frame.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        super.mouseReleased(e);
        trayAction();
    }

    @Override
    public void windowDeiconified(WindowEvent e) {
        super.windowDeiconified(e);
        getParentFrame().setVisible(true);
    }

    /**
     * Hiding the frame on iconify leaves the tray icon as the only way to bring it back.
     */
    @Override
    public void windowIconified(WindowEvent e) {
        super.windowIconified(e);
        getParentFrame().setVisible(false);
    }

    public void setOperation(String arg) {
        body.getLblOp().setText(arg);
    }

    /**
     * The indeterminate flag marks the bar as reset, and progReseted reads that flag, so the first
     * parsed record sets the real maximum.
     */
    public void resetProg() {
        body.getProgBar().setMaximum(0);
        body.getProgBar().setValue(0);
        body.getProgBar().setIndeterminate(true);
    }

    public boolean progReseted() {
        return body.getProgBar().isIndeterminate();
    }

    /**
     * This switches the bar to determinate mode and leaves the value as it is, so later stepProg
     * calls count up from there.
     */
    public void setMaxProg(int arg) {
        body.getProgBar().setMaximum(arg);
        body.getProgBar().setMinimum(0);
        body.getProgBar().setIndeterminate(false);
    }

    /**
     * Each parsed record adds one, and any failure is only logged so that it does not break the
     * read loop.
     */
    public void stepProg() {
        try {
            body.getProgBar().setValue(body.getProgBar().getValue() + 1);
            body.getProgBar().updateUI();
        } catch (Exception ex) {
            Application.log(ex);
        }
    }

    /**
     * Polling every 100 ms runs on a SwingTaskThread so the event thread stays free; the TRIX read
     * loop sees STOPING, leaves, and sets STOPED.
     */
    public void sair() {
        SwingTaskThread t = new SwingTaskThread() {

            @Override
            public Object construct() {
                try {
                    setOperation("Parando serviço ...");
                    REPService.getInstance().setStatus(REPService.StatusService.STOPING);
                    while(!REPService.getInstance().getStatus().equals(REPService.StatusService.STOPED))
                        Thread.sleep(100);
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
     * With DO_NOTHING_ON_CLOSE, the close button only reaches windowClosing, which calls sair,
     * instead of closing the frame directly.
     */
    @Override
    public void onShow() {
        super.onShow();
        getParentFrame().setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    }

    @Override
    public void windowClosing(WindowEvent e) {
        sair();
    }

}

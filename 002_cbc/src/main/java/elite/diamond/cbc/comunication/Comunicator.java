/*
 * Runs one polling pass against the controller: verifyConnection, initializeCommandList, the
 * service's doProcessCommandList, the one-shot commands, the standing commands and
 * finalizeCommandList. Subclasses supply the transport: execCommand sends a frame and collects the
 * reply, and getReturn hands that reply on to CBCService.processReturn. construct is the task body
 * and marks executing while a pass runs, which the service's timer checks before starting another.
 */
package elite.diamond.cbc.comunication;

import elite.core.client.application.Application;
import elite.core.client.lib.SwingTaskThread;
import elite.diamond.cbc.client.application.JEliteCBCApplication;

import java.util.List;

public abstract class Comunicator extends SwingTaskThread {

    protected boolean conected = false;
    protected boolean executing = false;
    protected CBCService service;
    protected String arg;

    public abstract void execCommand(Command cmd) throws Exception;

    public abstract void initializeCommandList() throws Exception;

    public abstract void finalizeCommandList() throws Exception;

    public abstract String getReturn() throws Exception;

    public Comunicator(CBCService service, String arg) {
        this.service = service;
        this.arg = arg;
    }

    protected abstract void reconect();

    protected abstract void verifyConnection();

    public void processCommandList() {
        verifyConnection();
        // A pass with no link returns before the try, so neither working nor finalizeCommandList
        // is touched.
        if (!isConected()) {
            return;
        }
        Command currentCmd = null;
        try {
            // Opening the transport inside the try means a failed open still reaches finally,
            // which clears working and calls finalizeCommandList.
            initializeCommandList();
            service.setWorking(true);
            service.doProcessCommandList();
            for (Command cmd : (List<Command>) service.getCmdTmpList()) {
                currentCmd = cmd;
                JEliteCBCApplication.getMainForm().repaint();
                execCommand(cmd);
                service.processReturn(cmd, getReturn());
            }
            // One-shot commands are dropped only after all of them ran; an exception skips this
            // reset, so they are sent again on the next pass.
            service.resetCmdTmpList();
            for (Command cmd : (List<Command>) service.getCmdList()) {
                currentCmd = cmd;
                JEliteCBCApplication.getMainForm().repaint();
                execCommand(cmd);
                service.processReturn(cmd, getReturn());
            }
        } catch (Exception ex) {
            // On failure the rest of the pass is skipped; the failing command and the last reply
            // are logged before the exception.
            try {
                Application.log("Command: " + (currentCmd != null ? currentCmd.toString() : " null ") + " -> " + getReturn());
            } catch (Exception ex2) {
                Application.log(ex2);
            }
            Application.log(ex);
        } finally {
            service.setWorking(false);
            try {
                finalizeCommandList();
            } catch (Exception ex) {
                Application.log(ex);
            }
        }
    }

    @Override
    public Object construct() {
        // executing brackets the pass, and finished clears it again.
        executing = true;
        processCommandList();
        executing = false;
        return new Object();
    }

    @Override
    public void finished() {
        super.finished();
        executing = false;
    }

    /**
     * @return the isExecuting
     */
    public boolean isExecuting() {
        return executing;
    }

    public void close() {
    }

    /**
     * @return the conected
     */
    public boolean isConected() {
        return conected;
    }
}

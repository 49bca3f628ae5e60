/*
 * Launches the fuel-nozzle monitor client. main binds a ServerSocket on a fixed port as a
 * single-instance lock and reads a "read-only" flag from the arguments. It then loads the company
 * and this computer's CBC record, builds MainForm, starts its monitoring service, asks for a caixa
 * and adds a tray icon. The static fields hold the loaded empresa, cbc, the chosen caixa and the
 * read-only flag, and the UI reads and sets them through the static accessors. loadEntities must
 * finish before MainForm uses getCbc().
 */
package elite.diamond.cbc.client.application;

import elite.core.client.application.Application;
import elite.core.client.lib.ClientTools;
import elite.core.lib.Logger;
import elite.diamond.cbc.client.ui.MainForm;
import elite.diamond.model.estq.comb.CBC;
import elite.diamond.model.sis.Caixa;
import elite.diamond.model.sis.Computador;
import elite.diamond.model.sis.ComputadorService;
import elite.diamond.model.sis.Empresa;
import elite.diamond.model.sis.EmpresaService;

import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;

public class JEliteCBCApplication extends Application {

    private static Empresa empresa;
    private static Caixa caixa;
    private static CBC cbc;
    private static Boolean readOnly = false;
    private final static int RUN_PORT = 8666;
    /**
     * Held for the whole run so the port stays bound and a second launch fails to bind it.
     */
    private static ServerSocket ss;

    static {
        VERSION = "2.1.0.1";
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws Exception {
        setDefaultLAF();
        Logger.LOG_FILE_NAME = "JEliteCBCDiamond ERRO";

        // A second instance gets BindException, shows a dialog and exits with status 1; any other
        // IOException also exits with status 1, but without a dialog.
        try {
            //Check if the EliteCBC is already in execution:
            ss = new ServerSocket(RUN_PORT);
        } catch (BindException ex) {
            ClientTools.showMsgDlg("O EliteCBC já esta aberto!");
            log(ex);
            System.exit(1);
        } catch (IOException ex) {
            log(ex);
            System.exit(1);
        }

        List<String> argList = Arrays.asList(args);
        // List.contains uses equals, so only an argument exactly equal to "read-only" switches the
        // mode.
        if (argList.contains("read-only")) {
            JEliteCBCApplication.setReadOnly(true);
        }
        setUpArgs(args);
        init();
        // Must run before MainForm is built, because the form's pump layout and the service both
        // read getCbc().
        loadEntities();
        Image icon = new ImageIcon("res/img/JEliteCBCDiamond.png").getImage();
        mainForm = new MainForm();
        mainForm.showAsFrame();
        mainForm.getParentFrame().setIconImage(icon);
        ((MainForm) mainForm).startCBCService();
        ((MainForm) mainForm).selecionarCaixa();

        // The same icon image serves as the window icon and the tray icon.
        TrayIcon tray = new TrayIcon(icon, "Elite CBC " + VERSION);
        tray.setImageAutoSize(true);
        // MainForm is the tray icon's mouse listener; a button release on the icon toggles the
        // window through MainForm.trayAction.
        tray.addMouseListener((MainForm) mainForm);
        // SystemTray.getSystemTray throws UnsupportedOperationException where no tray exists, and
        // that exception leaves main.
        SystemTray.getSystemTray().add(tray);
    }

    public static void loadEntities() throws Exception {
        empresa = new EmpresaService().getEmpresaLocal();
        // The computer record is matched by company id and the local host name; if it is missing,
        // or has no CBC, a dialog is shown and the process exits with status 0.
        Computador comp = new ComputadorService().getComputadorByNameIp(empresa.getIdEmpresa(), InetAddress.getLocalHost().getHostName());

        if (comp != null) {
            cbc = comp.getCbc();
            if (cbc == null) {
                ClientTools.showMsgDlg("CBC não configurado para essa estação!");
                System.exit(0);
            }
        } else {
            ClientTools.showMsgDlg("Estação não encontrada!");
            System.exit(0);
        }
    }

    public static Caixa getCaixa() {
        return caixa;
    }

    public static void setCaixa(Caixa caixa) {
        JEliteCBCApplication.caixa = caixa;
    }

    public static CBC getCbc() {
        return cbc;
    }

    public static Empresa getEmpresa() {
        return empresa;
    }

    public static Boolean getReadOnly() {
        return readOnly;
    }

    public static void setReadOnly(Boolean readOnly) {
        JEliteCBCApplication.readOnly = readOnly;
    }
}

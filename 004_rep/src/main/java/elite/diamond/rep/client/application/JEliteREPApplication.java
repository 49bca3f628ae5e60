/*
 * Starts the REP reader and reads every REP of the local company before exiting. It sets the
 * get-all flag from the "-get-all" argument and loads the company into a static field, which the
 * services read through getEmpresa. It then shows the main form with a tray icon and runs
 * REPService.initService.
 */
package elite.diamond.rep.client.application;

import elite.core.client.application.Application;
import elite.core.lib.Logger;
import elite.diamond.model.sis.Empresa;
import elite.diamond.model.sis.EmpresaService;
import elite.diamond.rep.client.ui.MainForm;
import elite.diamond.rep.comunication.REPService;

import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.util.Arrays;

import javax.swing.ImageIcon;

public class JEliteREPApplication extends Application {

    private static Empresa empresa;

    static {
        VERSION = "1.0.0.6";
    }

    public static void main(String[] args) throws Exception {
        // This must be set before initService, because the TRIX service chooses its start command
        // from this flag.
        REPService.setGetAll(Arrays.asList(args).contains("-get-all"));
        setDefaultLAF();
        setUpArgs(args);

        init();
        Logger.LOG_FILE_NAME = "JEliteREPDiamond ERRO";

        // getEmpresa returns null until this line runs, and initService needs the company id.
        empresa = new EmpresaService().getEmpresaLocal();
        final Image icon = new ImageIcon("res/img/JEliteREPDiamond.png").getImage();
        mainForm = new MainForm();
        mainForm.showAsFrame();
        mainForm.getParentFrame().setIconImage(icon);
        final TrayIcon tray = new TrayIcon(icon, "Elite REP " + JEliteREPApplication.VERSION);
        tray.setImageAutoSize(true);
        tray.addMouseListener(mainForm);
        SystemTray.getSystemTray().add(tray);
        REPService.initService();

        // This is reached once initService has gone through every REP, and it ends the process
        // even if the window is still open.
        System.exit(0);
    }


    public static Empresa getEmpresa() {
        return empresa;
    }

}

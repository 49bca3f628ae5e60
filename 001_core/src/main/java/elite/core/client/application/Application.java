package elite.core.client.application;

import elite.core.client.ui.Form;
import elite.core.lib.Logger;
import elite.core.model.Service;

import javax.swing.UIManager;

/**
 * Base of the desktop programs: version, main form, log, look and feel, arguments and database.
 */
public class Application {

    public static String VERSION = "";

    public static Form mainForm;

    public static Form getMainForm() {
        return mainForm;
    }

    public static void log(Exception ex) {
        new Logger().log(ex);
    }

    public static void log(String msg) {
        new Logger().log(msg);
    }

    public static void setDefaultLAF() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            log(ex);
        }
    }

    /**
     * An argument starting with "jdbc:" replaces jdbc.url of the configuration. The programs read
     * their own flags themselves.
     */
    public static void setUpArgs(String[] args) {
        for (String arg : args) {
            if (arg.startsWith("jdbc:")) {
                Service.setUrlDbConnection(arg);
            }
        }
    }

    public static void init() throws Exception {
        Service.init();
    }
}

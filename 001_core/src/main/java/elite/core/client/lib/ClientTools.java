package elite.core.client.lib;

import elite.core.client.ui.ListValueForm;

import java.util.Collection;

import javax.swing.JOptionPane;

public class ClientTools {

    public static void showMsgDlg(String msg) {
        JOptionPane.showMessageDialog(null, msg);
    }

    /**
     * Shows the list as a modal dialog. Returns the chosen item, or null when nothing was chosen
     * or the dialog was closed.
     */
    public static Object showMsgListValue(String msg, Collection lst) {
        ListValueForm frm = new ListValueForm(msg, lst);
        frm.showAsDialog().dispose();
        return frm.getResult();
    }
}

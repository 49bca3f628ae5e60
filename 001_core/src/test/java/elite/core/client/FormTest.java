/*
 * Exercises Form's Enter handling and focus order, the pick-from-list dialog, and MappingForm
 * shown as a frame and as an internal frame. Field and Area count their transferFocus calls
 * instead of moving focus, so the Enter checks need no window. pick runs the modal
 * showMsgListValue on its own thread and polls for the showing dialog. It then does the user's
 * part on the event thread and joins that thread for the result.
 */
package elite.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import elite.core.client.lib.ClientTools;
import elite.core.client.lib.ManualFocusTraversalPolicy;
import elite.core.client.ui.Form;
import elite.core.client.ui.ListValueFormGUI;
import elite.core.client.ui.MappingForm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FormTest {

    /**
     * Counts the requests to move focus without moving it, so the test can see how often Form
     * asked.
     */
    static class Field extends JTextField {
        int moved;

        @Override
        public void transferFocus() {
            moved++;
        }
    }

    static class Area extends JTextArea {
        int moved;

        @Override
        public void transferFocus() {
            moved++;
        }
    }

    /**
     * Its body is made from the type argument.
     */
    static class ListForm extends MappingForm<ListValueFormGUI> {
        ListForm() {
            super(true);
            setTitle("Lista");
        }
    }

    private static KeyEvent enter(Component c, int modifiers) {
        // A KEY_PRESSED Enter from the given source, with modifiers such as CTRL_DOWN_MASK, or 0
        // for none.
        return new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, KeyEvent.VK_ENTER, '\n');
    }

    @Test
    public void enterMovesFocusOrPressesTheButton() {
        Form frm = new Form();
        Field field = new Field();
        frm.keyPressed(enter(field, 0));
        assertEquals(1, field.moved);

        Area area = new Area();
        frm.keyPressed(enter(area, 0));
        // In a text area a plain Enter does not move focus; only Ctrl+Enter does, as the next
        // check shows.
        assertEquals(0, area.moved);
        frm.keyPressed(enter(area, KeyEvent.CTRL_DOWN_MASK));
        assertEquals(1, area.moved);

        int[] ran = {0};
        JButton btn = new JButton("OK");
        btn.addActionListener(e -> ran[0]++);
        KeyEvent e = enter(btn, 0);
        // Enter on a button fires its action listeners once and consumes the event.
        frm.keyPressed(e);
        assertEquals(1, ran[0]);
        assertTrue(e.isConsumed());

        KeyEvent inTable = enter(new JTable(), 0);
        frm.keyPressed(inTable);
        // Enter in a table is consumed, so it goes no further.
        assertTrue(inTable.isConsumed());
    }

    @Test
    public void focusFollowsTheOrderComponentsWereAdded() {
        Form frm = new Form();
        ManualFocusTraversalPolicy policy = frm.getFocusPolicy();
        JTextField a = new JTextField();
        JTextField b = new JTextField();
        JButton c = new JButton();
        // c already holds the form as a listener, so the policy must not add it again; the last
        // check expects exactly one.
        c.addKeyListener(frm);
        policy.add(a);
        policy.add(new Component[]{b, c});
        assertSame(b, policy.getComponentAfter(null, a));
        // Order a, b, c wraps around: after c comes a, and before a comes c.
        assertSame(a, policy.getComponentAfter(null, c));
        assertSame(c, policy.getComponentBefore(null, a));
        assertSame(a, policy.getFirstComponent(null));
        assertSame(c, policy.getLastComponent(null));
        // b was added after the form became the policy's key listener, so it ends up holding the
        // form and nothing else.
        assertEquals(Arrays.asList(frm), Arrays.asList(b.getKeyListeners()));
        assertEquals(1, c.getKeyListeners().length);
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(Container c, Class<T> type) {
        for (Component x : c.getComponents()) {
            if (type.isInstance(x)) {
                return (T) x;
            }
            // Searches depth first in component order and returns the first match found.
            T inner = x instanceof Container ? find((Container) x, type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Shows the pick-from-list dialog, does the user's part on the event thread, returns the
     * result.
     */
    private static Object pick(Consumer<JDialog> user) throws Exception {
        // "none" marks a result that was never set, so a thread still blocked when join gives up
        // shows as "none" rather than null.
        Object[] result = {"none"};
        Thread t = new Thread(() -> result[0] = ClientTools.showMsgListValue("Escolha:", Arrays.asList("A", "B", "C")));
        t.start();
        JDialog dlg = null;
        // Polls every 50 ms until a showing JDialog exists; if several are showing, the last one
        // listed wins.
        while (dlg == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    dlg = (JDialog) w;
                }
            }
        }
        final JDialog d = dlg;
        // invokeAndWait runs the user's clicks on the event thread and returns only after they are
        // done, before the join.
        SwingUtilities.invokeAndWait(() -> user.accept(d));
        // The join waits at most 5 seconds, so a dialog that never closes cannot hang the test.
        t.join(5000);
        return result[0];
    }

    @Test
    public void listValueDialogReturnsTheChoice() throws Exception {
        assertEquals("B", pick(d -> {
            find(d, JList.class).setSelectedIndex(1);
            find(d, ListValueFormGUI.class).getBtnConfirm().doClick();
        }));
        assertEquals("C", pick(d -> {
            JList l = find(d, JList.class);
            l.setSelectedIndex(2);
            // A double click on the list (click count 2) takes the selected row without the
            // confirm button.
            l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 25, 2, false));
        }));
        assertNull(pick(d -> {
            find(d, JList.class).clearSelection();
            // Confirming with nothing selected gives null.
            find(d, ListValueFormGUI.class).getBtnConfirm().doClick();
        }));
        // Closing the window gives null too.
        assertNull(pick(d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))));
    }

    @Test
    public void mappingFormShowsItsBodyAsFrameOrInternalFrame() {
        ListForm frm = new ListForm();
        // The body is built from the type argument, here ListValueFormGUI.
        assertTrue(frm.getBody() instanceof ListValueFormGUI);
        JFrame f = frm.showAsFrame();
        assertSame(f, frm.getParentFrame());
        assertEquals("Lista", f.getTitle());
        frm.closeForm();

        ListForm inner = new ListForm();
        JDesktopPane desktop = new JDesktopPane();
        JInternalFrame i = inner.showAsInternalFrame(desktop);
        assertSame(desktop, i.getParent());
        assertSame(i, inner.getParentInternalFrame());
        // The internal frame comes up 500 pixels high.
        assertEquals(500, i.getHeight());
        inner.closeForm();
        // closeForm closes the internal frame it opened.
        assertTrue(i.isClosed());
    }
}

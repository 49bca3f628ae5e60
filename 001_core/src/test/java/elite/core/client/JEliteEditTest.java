/*
 * Checks JEliteEdit's date, number and text behaviour. Most checks drive the field without a
 * window. type calls formatTextEnter, sets the text, calls formatTextExit and returns what is
 * shown, as when the user enters the field, types and leaves it. Only the key-filter test puts the
 * fields in a visible frame and dispatches KEY_TYPED events on the event thread. Expected dates
 * are computed from today with day, so the shortcut checks hold on any run date.
 */
package elite.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import elite.core.client.lib.component.JEliteEdit;
import elite.core.client.lib.component.JEliteEdit.TypeEdit;

import java.awt.GridLayout;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Typing in JEliteEdit: focus gained (formatTextEnter), text typed, focus lost (formatTextExit).
 */
public class JEliteEditTest {

    private static String type(JEliteEdit edt, String text) {
        edt.formatTextEnter();
        edt.setText(text);
        edt.formatTextExit();
        return edt.getText();
    }

    /**
     * Gives today moved by offset days, as dd/MM/yyyy; an offset of -10 gives the date ten days
     * back.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    private static void key(JEliteEdit edt, char... chars) throws Exception {
        for (char ch : chars) {
            SwingUtilities.invokeAndWait(() -> edt.dispatchEvent(new KeyEvent(edt, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, ch)));
        }
    }

    @Test
    public void dateShortcutsAndShortYear() throws Exception {
        JEliteEdit edt = new JEliteEdit("dt", TypeEdit.DAT, 0);
        // "h" or "H" gives today. "+3" and "-10" move that many days forward or back.
        assertEquals(day(0), type(edt, "h"));
        assertEquals(day(0), type(edt, "H"));
        assertEquals(day(3), type(edt, "+3"));
        assertEquals(day(-10), type(edt, "-10"));
        // Six digits read as ddMMyy with the year widened to four, so "010226" becomes 01/02/2026.
        // getVal then returns the Date of that day.
        assertEquals("01/02/2026", type(edt, "010226"));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").parse("01/02/2026"), edt.getVal());
        assertEquals("15/03/2024", type(edt, "15032024"));
    }

    @Test
    public void invalidDateEmptiesAndBlankMaskStays() throws Exception {
        JEliteEdit edt = new JEliteEdit("dt", TypeEdit.DAT, 0);
        // A null date leaves the blank mask "  /  /    " on exit, and getDate gives null.
        edt.setDatTextNull();
        edt.formatTextExit();
        assertEquals("  /  /    ", edt.getText());
        assertNull(edt.getDate());
        // Input that is not a date, such as "+x" or "99", falls back to the blank mask rather than
        // keeping what was typed.
        assertEquals("  /  /    ", type(edt, "+x"));
        assertEquals("  /  /    ", type(edt, "99"));
        assertNull(edt.getDate());
        type(edt, "h");
        // setVal(null) clears the value, and so does empty text while editing.
        edt.setVal((Object) null);
        assertNull(edt.getVal());
        edt.formatTextEnter();
        edt.setText("");
        assertNull(edt.getVal());
    }

    @Test
    public void numbersAreGroupedWithTheirDecimalsAndSign() throws Exception {
        JEliteEdit edt = new JEliteEdit("vl", TypeEdit.NUM, 2);
        // A new NUM field shows "0,00" but still counts as null until a value is typed.
        assertEquals("0,00", edt.getText());
        assertTrue(edt.isNull());
        // Dots group thousands and a comma marks the decimals, padded to two places: "1234,5"
        // becomes "1.234,50", and getVal equals the Double 1234.5. On entering the field the
        // grouping dots are dropped, giving "1234,50".
        assertEquals("1.234,50", type(edt, "1234,5"));
        assertEquals(1234.5, edt.getVal());
        assertFalse(edt.isNull());
        edt.formatTextEnter();
        assertEquals("1234,50", edt.getText());
        // The minus sign is kept, and dots the user types are taken as grouping, not as a decimal
        // point.
        assertEquals("-1.234,50", type(edt, "-1.234,5"));
        edt.setVal(-5.5);
        assertEquals(-5.5, edt.getVal());
        edt.formatTextEnter();
        assertEquals("-5,50", edt.getText());
        edt.formatTextExit();
        assertEquals("-5,50", edt.getText());
        assertEquals(-5.5, edt.getVal());
        // Text with no digits becomes "0,00".
        assertEquals("0,00", type(edt, "abc"));
        // setVal formats at once, without entering or leaving the field.
        edt.setVal(12345678.9);
        assertEquals("12.345.678,90", edt.getText());

        JEliteEdit qtd = new JEliteEdit("qtd", TypeEdit.NUM, 0);
        // With 0 decimals there is no comma, and getVal equals the Integer 12345.
        assertEquals("12.345", type(qtd, "12345"));
        assertEquals(12345, qtd.getVal());
        qtd.setVal(-1234);
        assertEquals("-1.234", qtd.getText());
        assertEquals(-1234, qtd.getVal());
    }

    @Test
    public void keysAreFilteredByType() throws Exception {
        JEliteEdit dat = new JEliteEdit("dt", TypeEdit.DAT, 0);
        JEliteEdit vl = new JEliteEdit("vl", TypeEdit.NUM, 2);
        JEliteEdit qtd = new JEliteEdit("qtd", TypeEdit.NUM, 0);
        JEliteEdit str = new JEliteEdit("nm", TypeEdit.STR, 0);
        // Typed keys reach a field of a window on the screen.
        JFrame frm = new JFrame();
        frm.getContentPane().setLayout(new GridLayout(0, 1));
        for (JEliteEdit e : new JEliteEdit[]{dat, vl, qtd, str}) {
            frm.getContentPane().add(e);
        }
        frm.pack();
        frm.setVisible(true);
        // waitForIdle lets the frame finish showing before key events are sent to its fields.
        new Robot().waitForIdle();

        dat.formatTextEnter();
        // The date field keeps digits only: '1' and '2' stay, 'a' and ',' are dropped, giving
        // "12".
        key(dat, '1', 'a', '2', ',');
        assertEquals("12", dat.getText());

        vl.formatTextEnter();
        vl.setText("");
        // With 2 decimals, letters are dropped and only the first comma is kept, so 1 x , 5 ,
        // gives "1,5".
        key(vl, '1', 'x', ',', '5', ',');
        assertEquals("1,5", vl.getText());

        qtd.formatTextEnter();
        qtd.setText("");
        // With 0 decimals the comma is refused, so 1 , 2 gives "12".
        key(qtd, '1', ',', '2');
        assertEquals("12", qtd.getText());

        key(str, 'a', 'b', ',');
        // Text fields upper-case typed letters and keep other characters. setVal("joão")
        // upper-cases the accented letter too, giving "JOÃO".
        assertEquals("AB,", str.getText());
        str.setVal("joão");
        assertEquals("JOÃO", str.getString());
        frm.dispose();
    }
}

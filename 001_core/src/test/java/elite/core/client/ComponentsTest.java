/*
 * Checks the core's Swing pieces off screen. A JGroupPanel is painted into an image and its pixels
 * are sampled to prove the background tiles under a visible title. JEliteNodeRenderer is asked for
 * cell components to prove which icon each kind of node gets. The images come from image as
 * solid-colour BufferedImages, so the pixel and identity checks need no files.
 */
package elite.core.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import elite.core.client.lib.component.JEliteIconNode;
import elite.core.client.lib.component.JEliteNodeRenderer;
import elite.core.client.lib.component.JEliteSelectableNode;
import elite.core.client.lib.component.JGroupPanel;
import elite.core.client.lib.component.JGroupPanelBeanInfo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class ComponentsTest {

    /**
     * Builds a w×h image of one colour; the RGB type lets getRGB be compared directly with
     * Color.getRGB.
     */
    private static BufferedImage image(int w, int h, Color c) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        return img;
    }

    @Test
    public void groupPanelTitleAndTiledBackground() throws Exception {
        JGroupPanel pnl = new JGroupPanel();
        Color green = new Color(0, 160, 0);
        pnl.setBackgroundImage(image(60, 60, green));
        pnl.getPnlCnt().setOpaque(false);
        pnl.setText("Grupo");
        // The panel's first component is the title: setting text makes it visible, and setting
        // null hides it again.
        assertTrue(pnl.getComponent(0).isVisible());
        pnl.setSize(200, 200);
        // doLayout gives the title its height before painting, since the panel has no window to
        // lay it out.
        pnl.doLayout();
        BufferedImage shot = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        pnl.paint(shot.getGraphics());
        // Samples are taken below the title: x=5 falls in the first 60-pixel tile, x=65 in the
        // second across, and y=150 in a lower row. All three are green only if the image repeats
        // both across and down.
        int title = pnl.getComponent(0).getHeight();
        assertEquals(green.getRGB(), shot.getRGB(5, title + 5));
        assertEquals(green.getRGB(), shot.getRGB(65, title + 5));
        assertEquals(green.getRGB(), shot.getRGB(5, 150));

        pnl.setText(null);
        assertFalse(pnl.getComponent(0).isVisible());
        // The bean info names getPnlCnt as the containerDelegate, so a bean builder adds children
        // to the content panel rather than to the group panel itself.
        assertEquals("getPnlCnt", new JGroupPanelBeanInfo().getBeanDescriptor().getValue("containerDelegate"));
    }

    @Test
    public void nodeRendererDrawsTheNodesIcons() {
        JTree tree = new JTree();
        JEliteNodeRenderer r = new JEliteNodeRenderer();
        Icon on = new ImageIcon(image(8, 8, Color.GREEN));
        Icon off = new ImageIcon(image(8, 8, Color.GRAY));
        Icon icon = new ImageIcon(image(8, 8, Color.BLUE));

        JEliteSelectableNode sel = new JEliteSelectableNode();
        sel.setIcon(on);
        sel.setNotSelectedIcon(off);
        // A selectable node starts out selected, so the renderer shows its normal icon until
        // setSelected(false) switches it to the not-selected one.
        assertSame(on, ((JLabel) r.getTreeCellRendererComponent(tree, sel, false, false, true, 0, false)).getIcon());
        sel.setSelected(false);
        assertSame(off, ((JLabel) r.getTreeCellRendererComponent(tree, sel, false, false, true, 0, false)).getIcon());

        JEliteIconNode node = new JEliteIconNode();
        node.setIcon(icon);
        assertSame(icon, ((JLabel) r.getTreeCellRendererComponent(tree, node, false, false, true, 0, false)).getIcon());

        // A plain node and an icon node with no icon both fall back to the renderer's leaf icon,
        // since leaf is passed as true.
        assertSame(r.getLeafIcon(), ((JLabel) r.getTreeCellRendererComponent(tree, new DefaultMutableTreeNode(), false, false, true, 0, false)).getIcon());
        assertSame(r.getLeafIcon(), ((JLabel) r.getTreeCellRendererComponent(tree, new JEliteIconNode(), false, false, true, 0, false)).getIcon());
    }
}

package elite.core.client.lib.component;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;

/**
 * Desktop pane that paints an image file at its top left corner.
 */
public class JDecoratedDesktopPane extends JDesktopPane {

    private Image image;

    public JDecoratedDesktopPane() {
    }

    public JDecoratedDesktopPane(String path) {
        init(path);
    }

    /**
     * Loads the image, replacing the one shown before.
     */
    public void init(String path) {
        image = new ImageIcon(path).getImage();
    }

    /**
     * Size and preferred size become the image's; the location stays.
     */
    public void resizeToImage() {
        Dimension d = new Dimension(image.getWidth(this), image.getHeight(this));
        setSize(d);
        setPreferredSize(d);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null) {
            g.drawImage(image, 0, 0, this);
        }
    }
}

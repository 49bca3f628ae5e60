/*
 * A panel built as a BorderLayout: a title strip sits on top and is hidden until text is set, and
 * a GridLayout content panel fills the rest. Callers add children to getPnlCnt, which
 * JGroupPanelBeanInfo names as the container delegate. An optional background image is tiled over
 * the panel.
 */
package elite.core.client.lib.component;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.JPanel;

public class JGroupPanel extends JPanel
{

	/*
	 * Panel at the top of the JGroupPanel that holds
	 * the text to be displayed and paints it.
	 */
	protected JTitlePanel pnlTitle;
	
	/*
	 * Panel at the bottom of the JGroupPanel which
	 * everything else should be added to.
	 */
	protected JPanel pnlCnt;
	
	protected Image backgroundImage = null;
	
	public final static Color TEXT_COLOR = new Color(65, 105, 225);
	public final static Color BKG_COLOR = new Color(252, 252, 252);
	public final static Color LINE_COLOR = new Color(77, 77, 174);
	
	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		
		if (backgroundImage != null)
		{
			int w = backgroundImage.getWidth( this );
			int h = backgroundImage.getHeight( this );
			// Width or height is -1 while the image is still loading; tiling is then skipped, and
			// the panel, as the image observer, is repainted once the image is loaded.
			if (w > 0 && h > 0)
			{
				for (int y = 0; y < this.getHeight(); y += h)
				{
					for (int x = 0; x < this.getWidth(); x += w)
					{
						g.drawImage(backgroundImage, x, y, this);
					}
				}
			}
		}
	}
	
	public JGroupPanel()
	{
		super(new BorderLayout());
		
		pnlTitle = new JTitlePanel();
		// The height is the font height plus 6 pixels; a width of 0 is enough because BorderLayout
		// stretches the north component across the panel.
		pnlTitle.setPreferredSize(new Dimension(0,
				getFontMetrics(getFont()).getHeight() + 6));
		add(pnlTitle, BorderLayout.NORTH);
		pnlTitle.setVisible(false);
		
		pnlCnt = new JPanel(new GridLayout());
		add(pnlCnt, BorderLayout.CENTER);
	}
	
	public JPanel getPnlCnt()
	{
		return pnlCnt;
	}
	
	public String getText()
	{
		return pnlTitle.getText();
	}
	
	public void setText(String text)
	{
		pnlTitle.setText(text);
		// A null text hides the strip, which also keeps JTitlePanel.paint from drawing a null
		// string.
		pnlTitle.setVisible(text != null);
	}
	
	public Image getBackgroundImage()
	{
		return backgroundImage;
	}
	
	public void setBackgroundImage(Image backgroundImage)
	{
		this.backgroundImage = backgroundImage;
	}
	
	public class JTitlePanel extends JPanel
	{
		protected String text;
		
		@Override
		public void paint(Graphics g)
		{
			super.paint(g);
			
			g.setColor(BKG_COLOR);
			// Every row except the last is filled with BKG_COLOR; the last row is the separator
			// line.
			for(int i = 0; i < this.getHeight() - 1; i++)
			{
				g.drawLine(0, i, this.getWidth(), i);
			}
			
			g.setColor(LINE_COLOR);
			g.drawLine(0, this.getHeight() - 1, this.getWidth(), this.getHeight() - 1);
			
			g.setColor(TEXT_COLOR);
			g.setFont(new Font(this.getFont().getName(),
					Font.BOLD, this.getFont().getSize()));
			
			int pos = 5;
			
			// The text is drawn at x = 5, with its baseline at the height of the unbolded font.
			g.drawString(text, pos, getFontMetrics(getFont()).getHeight());
		}

		public String getText()
		{
			return text;
		}

		public void setText(String text)
		{
			this.text = text;
		}
	}
}

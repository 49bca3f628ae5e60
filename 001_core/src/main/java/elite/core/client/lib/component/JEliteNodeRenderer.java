/*
 * A tree cell renderer that lets the default renderer build the cell first and then swaps in the
 * node's own icon. Selectable nodes show their icon or their not-selected icon depending on the
 * selected flag.
 */
package elite.core.client.lib.component;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class JEliteNodeRenderer extends DefaultTreeCellRenderer
{

	public JEliteNodeRenderer()
	{
		super();
		this.setTextSelectionColor(Color.black);
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		
		// Selectable nodes are tested first because they are also JEliteIconNode instances and
		// would otherwise take the plain branch.
		if (value instanceof JEliteSelectableNode)
		{
			if (((JEliteIconNode)value).getIcon() != null)
			{
				if (((JEliteSelectableNode)value).isSelected())
				{
					this.setIcon(((JEliteSelectableNode)value).getIcon());
				}
				else
				{
					// Once the node has an icon, a null not-selected icon leaves the cell with no
					// icon while it is deselected.
					this.setIcon(((JEliteSelectableNode)value).getNotSelectedIcon());
				}
			}
		}
		else if (value instanceof JEliteIconNode)
		{
			if (((JEliteIconNode)value).getIcon() != null)
			{
				this.setIcon(((JEliteIconNode)value).getIcon());
			}
		}
		
		return this;
	}
	
}

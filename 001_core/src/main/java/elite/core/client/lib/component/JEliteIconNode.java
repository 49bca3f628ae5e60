/*
 * A tree node that carries an Icon for JEliteNodeRenderer to draw in place of the default one.
 */
package elite.core.client.lib.component;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public class JEliteIconNode extends DefaultMutableTreeNode
{
	protected Icon icon;

	public Icon getIcon()
	{
		return icon;
	}

	public void setIcon(Icon icon)
	{
		this.icon = icon;
	}
	
}

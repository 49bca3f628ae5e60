/*
 * An icon tree node with a selected flag, a second icon for the deselected state, and an arbitrary
 * value object held apart from the node's user object.
 */
package elite.core.client.lib.component;

import javax.swing.Icon;

public class JEliteSelectableNode extends JEliteIconNode
{
	/**
	 * New nodes start as selected, so the renderer shows the main icon until setSelected(false) is
	 * called.
	 */
	protected boolean selected = true;
	protected Icon notSelectedIcon;
	protected Object value;
	
	public boolean isSelected()
	{
		return selected;
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public Icon getNotSelectedIcon()
	{
		return notSelectedIcon;
	}
	
	public void setNotSelectedIcon(Icon notSelectedIcon)
	{
		this.notSelectedIcon = notSelectedIcon;
	}
	
	public Object getValue()
	{
		return value;
	}
	
	public void setValue(Object value)
	{
		this.value = value;
	}
	
}

/*
 * Bean metadata telling GUI builders that components dropped onto a JGroupPanel belong in the
 * panel returned by getPnlCnt, not in the outer panel.
 */
package elite.core.client.lib.component;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class JGroupPanelBeanInfo extends SimpleBeanInfo
{
	private BeanDescriptor beanDescriptor;

	@Override
	public BeanDescriptor getBeanDescriptor()
	{
		// The descriptor is built on first request and reused afterwards.
		if (beanDescriptor == null)
		{
			beanDescriptor = new BeanDescriptor(JGroupPanel.class);
			beanDescriptor.setValue("containerDelegate", "getPnlCnt");
		}
		return beanDescriptor;
	}
}

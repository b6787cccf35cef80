/*
 * Centers a component inside a container's size at dialog z level, then adds it to the container,
 * which sets its parent.
 */
package zalratia.ui;

public class ComponentUtil
{
	private ComponentUtil()
	{
	}

	public static final void showDialog(Container container, Component component)
	{
		component.setZ(ZLayers.DIALOG);
		Rectangle r = container.getBounds();
		Dimension d = component.getPreferredSize();
		component.setBounds(new Rectangle((r.getWidth()-d.getWidth())/2, (r.getHeight()-d.getHeight())/2, d.getWidth(), d.getHeight()));
		container.children().add(component);
	}
}

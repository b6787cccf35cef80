/*
 * Container laid out by a BorderLayout. Its constructors can place one component in the center
 * cell and can also set the border and margin properties.
 */
package zalratia.ui;

import zalratia.ui.layout.BorderLayout;

public class BorderPanel extends Container
{
	public BorderPanel()
	{
		super(new BorderLayout());
	}

	public BorderPanel(Component centerComponent)
	{
		this();
		setCenterComponent(centerComponent);
	}

	public BorderPanel(Component centerComponent, Border border, Insets margin)
	{
		this(centerComponent);
		getProperties().setBorder(border);
		getProperties().setMargin(margin);
	}


	public void setCenterComponent(Component component)
	{
		// column 1, row 1 is the center cell
		((BorderLayout)getLayoutManager()).setComponent(component, 1, 1);
	}
}

/*
 * Component painter that also reports the insets its border takes up.
 */
package zalratia.ui;

public interface Border extends ComponentPainter
{
	public Insets getInsets(Component component);
}

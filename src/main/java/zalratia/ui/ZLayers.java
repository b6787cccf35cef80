/*
 * Z order levels for overlays; components with larger values paint above those with smaller ones.
 */
package zalratia.ui;

public class ZLayers
{
	private ZLayers()
	{
	}

	public static final int DIALOG    = 1000;
	public static final int MENU      = 2000;
	public static final int TOOL_TIP = 3000;
}

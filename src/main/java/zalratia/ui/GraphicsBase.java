package zalratia.ui;

/**
 * Base for Graphics implementations: fillRect(Rectangle) goes through fillRect(x, y, width,
 * height).
 */
public abstract class GraphicsBase implements Graphics
{
	public void fillRect(Rectangle rectangle)
	{
		fillRect(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
	}
}

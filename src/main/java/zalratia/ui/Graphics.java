/*
 * Drawing surface for UI painting with a narrowing clip, color and font state, and primitives for
 * lines, text, filled rectangles and texture regions. Painting code saves getClipBounds, narrows
 * it with clip, and restores it with setClipBounds.
 */
package zalratia.ui;

import zalratia.base.Color;
import zalratia.material.texture.Texture;

public interface Graphics 
{
    public void clip(Rectangle bounds);
    public void clip(Insets insets);
    public Rectangle getClipBounds();
	public void setClipBounds(Rectangle clipBounds);

    public void setColor(Color color);
    public Color getColor();
    public void setFont(Font font);
    public Font getFont();

    public void drawLine(int x0, int y0, int x1, int y1);
    public void drawString(String string, int x, int y);
    void drawImage(Texture texture, int x, int y, int width, int height, float u0, float v0, float u1, float v1);

    public void fillRect(int x, int y, int width, int height);
    public void fillRect(Rectangle rectangle);
}

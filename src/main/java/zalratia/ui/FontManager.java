/*
 * Single shared font cache. getFont linearly scans for a font whose name, size, bold and italic
 * flags all match; if none does, it creates an AWT-backed font and keeps it.
 */
package zalratia.ui;

import collection.list.Vector;

public class FontManager
{
	private static final FontManager INSTANCE = new FontManager();

	private FontManager()
	{
	}

	private Vector<Font> fonts = new Vector<Font>();

	public Font getFont(String name, int size, boolean isBold, boolean isItalic)
	{
		for (Font font : fonts)
		{
			if (font.getName().equals(name) &&
					font.getSize() == size &&
					font.isBold() == isBold &&
					font.isItalic() == isItalic)
			{
				return font;
			}
		}

		Font font = new AWTFont(name, size, isBold, isItalic);
		fonts.add(font);
		return font;
	}

	public static FontManager getInstance()
	{
		return INSTANCE;
	}

}

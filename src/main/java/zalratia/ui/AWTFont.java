/*
 * Adapts a Java AWT font to the UI Font interface: it answers width and height queries and
 * produces 1-bit glyph bitmaps. All instances measure and draw on one 128x128 binary image,
 * created lazily and held statically, so each getCharBitmap call overwrites its pixels. Row height
 * is cached per instance after the first query.
 */
package zalratia.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class AWTFont implements Font
{
	/**
	 * getImage creates this on first use; every AWTFont then reuses it for metrics and glyph
	 * drawing.
	 */
	private static BufferedImage fontImage;

	private java.awt.Font font;
	/**
	 * A value of -1 means the height has not been measured yet.
	 */
	private int rowHeight = -1;


	AWTFont(String name, int size, boolean isBold, boolean isItalic)
	{
		// The style bits are OR-ed together; PLAIN is zero, so an unset flag adds nothing.
		font = new java.awt.Font(name, (isBold ? java.awt.Font.BOLD : java.awt.Font.PLAIN)
				| (isItalic ? java.awt.Font.ITALIC : java.awt.Font.PLAIN), size);
	}


	@Override
	public String getName()
	{
		return font.getName();
	}

	@Override
	public int getSize()
	{
		return font.getSize();
	}

	@Override
	public boolean isBold()
	{
		return font.isBold();
	}

	@Override
	public boolean isItalic()
	{
		return font.isItalic();
	}


	private int getRowHeight(FontMetrics fm)
	{
		return fm.getHeight();
	}


	@Override
	public int getTextWidth(String text)
	{
		FontMetrics fm = getImage().getGraphics().getFontMetrics(font);
		int w = 0;
		for (int i = 0; i < text.length(); i++)
		{
			w += fm.charWidth(text.charAt(i));
		}
		return w;
	}


	@Override
	public int getCharWidth(char ch)
	{
		return getImage().getGraphics().getFontMetrics(font).charWidth(ch);
	}


	private BufferedImage getImage()
	{
		if (fontImage == null)
		{
			fontImage = new BufferedImage(128, 128, BufferedImage.TYPE_BYTE_BINARY);
		}
		return fontImage;
	}


	@Override
	public byte[] getCharBitmap(char ch)
	{
		BufferedImage image = getImage();
		Graphics2D g = image.createGraphics();
		FontMetrics fm = g.getFontMetrics(font);
		int rowHeight = getRowHeight(fm);
		// Bytes per scanline of the packed binary raster: 128 pixels round up to 16 bytes.
		int imageBytes = (image.getWidth() + 7)/8;
		int charWidth = fm.charWidth(ch);

		g.setColor(Color.BLACK);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());

		g.setColor(Color.WHITE);
		g.setFont(font);
		g.drawString(Character.toString(ch), 0, fm.getAscent());
		g.dispose();

		// Width is rounded up to whole bytes; for example, a 10-pixel glyph uses 2 bytes per row,
		// times rowHeight rows.
		byte[] buffer = new byte[((charWidth + 7)/8)*rowHeight];
		int i = 0;
		// Rows are copied from bottom to top, so the first row of the buffer holds the glyph's
		// last scanline.
		for (int y = rowHeight-1; y >= 0; y--)
		{
			for (int x = 0; x < (charWidth + 7)/8; x++)
			{
				buffer[i++] = (byte)image.getData().getDataBuffer().getElem(x + y*imageBytes);
			}
		}
		return buffer;
	}

	@Override
	public int getRowHeight()
	{
		if (rowHeight == -1)
		{
			rowHeight = getRowHeight(getImage().getGraphics().getFontMetrics(font));
		}
		return rowHeight;
	}


	@Override
    public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof AWTFont))
			return false;

		AWTFont awtFont = (AWTFont)o;

		if (font != null ? !font.equals(awtFont.font) : awtFont.font != null)
			return false;

		return true;
    }


	@Override
    public int hashCode()
	{
		return font != null ? font.hashCode() : 0;
    }
}

/*
 * Font contract: name and style, pixel measurements and glyph bitmaps for single characters.
 */
package zalratia.ui;

public interface Font
{
	String getName();

	int getSize();

	boolean isBold();

	boolean isItalic();

	int getTextWidth(String text);

	int getCharWidth(char ch);

	byte[] getCharBitmap(char ch);

	int getRowHeight();

}

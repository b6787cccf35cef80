package zalratia.renderer;

/**
 * Class used to set up rendering of a font on a<code>Renderer</code>.
 * Constructed through a call to
 * {@link zalratia.renderer.Renderer#createFontBitmap(zalratia.ui.Font)}.
 * Used internally in
 * {@link zalratia.renderer.Renderer#drawString(String, int, int)}.
 * 
 */
public class FontBitmap {
    /**
     * Glyphs cover 0x20 to 0x7F: CHAR_COUNT is 0x60, i.e. 96 characters starting at the space
     * character.
     */
    public static final char FIRST_CHAR = 0x20;
    public static final char CHAR_COUNT = 0x60;

    private int[] charWidths = new int[CHAR_COUNT];
    private int firstListId;
    private int rowHeight;

    public FontBitmap(int firstListId, int rowHeight) {
        this.firstListId = firstListId;
        this.rowHeight = rowHeight;
    }

    public int getFirstListId() {
        return firstListId;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public int getCharWidth(char ch) {
        return charWidths[getCharIndex(ch)];
    }

    public void setCharWidth(char ch, int width) {
        charWidths[getCharIndex(ch)] = width;
    }

    /**
     * Maps a character to its 0-based slot, e.g. 'A' (0x41) gives 33. There is no range check, so
     * a character outside 0x20–0x7F gives an index outside 0–95.
     */
    public static int getCharIndex(char ch) {
        return ch - FIRST_CHAR;
    }
}

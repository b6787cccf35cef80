package zalratia.util;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;

/**
 * Reads line-based text formats one line at a time and splits each line into words. nextLine moves
 * to the next line that is neither blank nor a comment, and resets the column. The read and skip
 * methods then move a column cursor along that line. A successful nextLine must come before any
 * read, because the cursor works on the current line.
 */
public class LineParser {

	/**
	 * Default word delimiters: space and tab.
	 */
	public static final String WHITE_SPACE = " \t";

	private LineNumberReader reader;
	private String lineCommentStart;
	private String line;
	private int column;

	public LineParser(Reader reader) throws IOException {
		// The default comment marker is '#'.
		this(reader, "#");
	}

	public LineParser(Reader reader, String lineCommentStart) throws IOException {
		this.reader = new LineNumberReader(reader);
		this.lineCommentStart = lineCommentStart;
	}

	public boolean nextLine() throws IOException {
		// The column goes back to 0 before the comment check, so only lines whose first character
		// begins the marker are skipped; an indented comment line is not skipped.
		column = 0;
		do {
			line = reader.readLine();
			if (line == null) {
				// At end of input, the result is false and line becomes null.
				return false;
			}
		} while (matches(lineCommentStart) || line.trim().length() == 0);
		return true;
	}

	public String readWord() {
		return readWord(WHITE_SPACE);
	}

	/**
	 * Skips leading delimiters, takes characters up to the next delimiter, then skips the
	 * delimiters after it, so the cursor sits at the next word. For "v 1.0 2.0" the first call
	 * returns "v" and leaves the column at 2. At the end of a line it returns "".
	 */
	public String readWord(String delims) {
		skipChars(delims);
		int start = column;
		skipNotChars(delims);
		int end = column;

		String result = line.substring(start, end);
		skipChars(delims);
		return result;
	}

	public float readFloat() {
		// A missing or malformed word throws NumberFormatException.
		return Float.parseFloat(readWord());
	}

	public int readInt() {
		return Integer.parseInt(readWord());
	}

	public void skipChars(String delims) {
		while (column < line.length() && delims.indexOf(line.charAt(column)) != -1) {
			column++;
		}
	}

	public void skipNotChars(String delims) {
		while (column < line.length() && delims.indexOf(line.charAt(column)) == -1) {
			column++;
		}
	}

	public void skipWord(String word) throws IOException {
		if (!readWord().equals(word)) {
			// The expected word becomes the exception message.
			throw new IOException(word);
		}
	}

	public boolean matches(String text) {
		// The length check comes first so that substring cannot go past the end of the line.
		return column + text.length() <= line.length()
				&& line.substring(column, column + text.length()).equals(text);
	}

}

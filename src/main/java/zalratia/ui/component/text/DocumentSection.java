package zalratia.ui.component.text;

import zalratia.ui.Font;

/**
 * A run of text in one font. A null font means the component's own font.
 */
public class DocumentSection {

	private String text;

	private Font font;

	public DocumentSection() {
		this("", null);
	}

	public DocumentSection(Font font) {
		this("", font);
	}

	public DocumentSection(String text) {
		this(text, null);
	}

	public DocumentSection(String text, Font font) {
		this.text = text;
		this.font = font;
	}

	public void addRow(String row) {
		text = text + row + "\n";
	}

	public String getText() {
		return text;
	}

	public Font getFont() {
		return font;
	}

}

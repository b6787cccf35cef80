/*
 * Builds styled text as an ordered list of sections. TextArea reads these sections to measure and
 * draw the text. Each append and each setFont call starts a new section, while addRow extends the
 * last section instead. The list returned by sections() is the live list, not a copy.
 */
package zalratia.ui.component.text;

import collection.list.Vector;

import zalratia.ui.Font;

public class Document {

	private Vector<DocumentSection> sections = new Vector<DocumentSection>();

	public void setFont(Font font) {
		// The new section has a font but no text, so rows added afterwards with addRow take this
		// font.
		sections.add(new DocumentSection(font));
	}

	public void addRow(String text) {
		// If there are no sections yet, a section with no font is created first, so the row falls
		// back to the component's own font.
		if (sections.size() == 0) {
			sections.add(new DocumentSection());
		}
		sections.get(sections.size() - 1).addRow(text);
	}

	public void append(String text) {
		// Each call makes its own section, even when the text does not end in a line break.
		sections.add(new DocumentSection(text));
	}

	public void append(String text, Font font) {
		sections.add(new DocumentSection(text, font));
	}

	public void appendRow(String text) {
		// The trailing newline makes whatever is appended next begin on a new row.
		append(text + "\n");
	}

	public void appendRow(String text, Font font) {
		append(text + "\n", font);
	}

	public Vector<DocumentSection> sections() {
		return sections;
	}

}

/*
 * Lays out and paints a Document's sections as rows of text. A row ends at each run of '\n' or
 * '\r' characters. Text without a line break carries on into the next section on the same row, so
 * a row can mix fonts. Measuring and painting walk the text in the same way: measuring sums row
 * widths and heights, painting advances x and y. A section with no font uses the component's font.
 */
package zalratia.ui.component.text;

import zalratia.ui.ComponentBase;
import zalratia.ui.Dimension;
import zalratia.ui.Font;
import zalratia.ui.Graphics;

public class TextArea extends ComponentBase {

	private Document document;

	public TextArea() {
		this(new Document());
	}

	public TextArea(Document document) {
		this.document = document;
	}

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		// Only the field is replaced; this method does not call repaint itself.
		this.document = document;
	}

	@Override
	protected Dimension getPreferredInteriorSize() {
		int width = 0;
		int height = 0;
		int rowWidth = 0;
		int rowHeight = 0;
		// rowWidth and rowHeight carry over from one section to the next, so with sections "ab"
		// and "cd\n" both belong to one row.
		for (DocumentSection section : getDocument().sections()) {
			Font font = section.getFont() == null ? getProperties().getFont() : section.getFont();
			String text = section.getText();
			int index = 0;
			while (index < text.length()) {
				int lfIndex = text.indexOf('\n', index);
				int crIndex = text.indexOf('\r', index);
				// The break is whichever of LF and CR comes first. When neither is present,
				// newIndex is -1 and the row runs to the end of the text.
				int newIndex = lfIndex == -1 ? crIndex : crIndex == -1 ? lfIndex : Math.min(lfIndex, crIndex);
				String row = text.substring(index, newIndex == -1 ? text.length() : newIndex);
				rowWidth += font.getTextWidth(row);
				// Within a row, the height is the tallest font used on that row.
				rowHeight = Math.max(rowHeight, font.getRowHeight());

				if (newIndex == -1) {
					break;
				} else {
					width = Math.max(width, rowWidth);
					height += rowHeight;
					rowHeight = 0;
					rowWidth = 0;
					index = newIndex;
					// The whole run of break characters is skipped, so "\r\n" counts as one break.
					// "\n\n" also counts as a single break and adds no empty row. Example:
					// "ab\ncd" gives row "ab", then row "cd".
					while (index < text.length() && (text.charAt(index) == '\n' || text.charAt(index) == '\r')) {
						index++;
					}
				}
			}
		}
		// account for a last row that has no line break
		if (rowWidth > 0) {
			// A row is counted here only if it has some width, so a document that ends with a
			// break adds no extra height.
			width = Math.max(width, rowWidth);
			height += rowHeight;
		}
		return new Dimension(width, height);
	}

	@Override
	protected void paintContents(Graphics graphics) {
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		graphics.setColor(getProperties().getColor());
		for (DocumentSection section : getDocument().sections()) {
			// Mirrors getPreferredInteriorSize so that the drawn rows match the measured size.
			Font font = section.getFont() == null ? getProperties().getFont() : section.getFont();
			String text = section.getText();
			int index = 0;
			graphics.setFont(font);
			while (index < text.length()) {
				int lfIndex = text.indexOf('\n', index);
				int crIndex = text.indexOf('\r', index);
				int newIndex = lfIndex == -1 ? crIndex : crIndex == -1 ? lfIndex : Math.min(lfIndex, crIndex);
				String row = text.substring(index, newIndex == -1 ? text.length() : newIndex);
				graphics.drawString(row, x, y);
				// x keeps going across sections until a line break, so text from the next section
				// continues the same row.
				x += font.getTextWidth(row);
				rowHeight = Math.max(rowHeight, font.getRowHeight());

				if (newIndex == -1) {
					break;
				} else {
					x = 0;
					// The next row starts below the tallest font seen on the row just drawn.
					y += rowHeight;
					rowHeight = 0;
					index = newIndex;
					while (index < text.length() && (text.charAt(index) == '\n' || text.charAt(index) == '\r')) {
						index++;
					}
				}
			}
		}
	}

}

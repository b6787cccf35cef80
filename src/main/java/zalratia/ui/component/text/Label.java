/*
 * Shows one line of text using the font and colour from the component's properties. Its preferred
 * interior size is the width of the text by one row height of that font.
 */
package zalratia.ui.component.text;

import zalratia.ui.ComponentBase;
import zalratia.ui.Dimension;
import zalratia.ui.Graphics;

public class Label extends ComponentBase {

	private String text;

	public Label() {
		this("");
	}

	public Label(String text) {
		this.text = text;
	}

	/**
	 * Marks the component dirty and asks for a repaint, so the new text and its new width take
	 * effect.
	 */
	public void setText(String text) {
		this.text = text;

		setDirty();
		repaint();
	}

	@Override
	protected Dimension getPreferredInteriorSize() {
		// Measured with the current font from properties: the text's width by one row height. Line
		// breaks get no special handling.
		return new Dimension(getProperties().getFont().getTextWidth(getText()), getProperties().getFont().getRowHeight());
	}

	public String getText() {
		return text;
	}

	@Override
	protected void paintContents(Graphics graphics) {
		graphics.setFont(getProperties().getFont());
		graphics.setColor(getProperties().getColor());
		// Draws at the interior origin with no wrapping or clipping of its own.
		graphics.drawString(text, 0, 0);
	}

}

/*
 * Checks the UI toolkit without a display: layouts and preferred sizes, inherited properties,
 * paint clipping and z order, dirty-region repainting, Rectangle clipping arithmetic and dialog
 * placement. Painting goes into a GraphicsBase subclass that logs each fill and string with its
 * absolute position and the current clip.
 */
package zalratia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import zalratia.base.Color;
import zalratia.material.texture.Texture;
import zalratia.ui.border.LineBorder;
import zalratia.ui.component.text.Label;
import zalratia.ui.component.text.TextArea;
import zalratia.ui.layout.BorderLayout;
import zalratia.ui.painter.SolidColorPainter;

public class UiTest
{
	/** Records what is filled and written, in screen coordinates: relative to the clip origin. */
	private static class RecordingGraphics extends GraphicsBase
	{
		/**
		 * Starts as the whole non-negative plane, and each clip call intersects it with the given
		 * bounds or shrinks it by the given insets.
		 */
		private Rectangle clip = new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
		private Color color;
		private Font font;
		private Color textColor;
		/**
		 * One entry per fillRect or drawString; lines and images are not logged, so borders leave
		 * no trace.
		 */
		private List<String> calls = new ArrayList<String>();

		public void clip(Rectangle bounds)
		{
			clip = clip.clip(bounds);
		}

		public void clip(Insets insets)
		{
			clip = clip.clip(insets);
		}

		public Rectangle getClipBounds()
		{
			return clip;
		}

		public void setClipBounds(Rectangle clipBounds)
		{
			clip = clipBounds;
		}

		public void setColor(Color color)
		{
			this.color = color;
		}

		public Color getColor()
		{
			return color;
		}

		public void setFont(Font font)
		{
			this.font = font;
		}

		public Font getFont()
		{
			return font;
		}

		public void drawLine(int x0, int y0, int x1, int y1)
		{
		}

		public void drawString(String string, int x, int y)
		{
			// Remembers the colour in force when the text is drawn.
			textColor = color;
			// Positions arrive relative to the clip's corner and are logged as absolute.
			calls.add(string + " at " + (clip.getX() + x) + "," + (clip.getY() + y) + " in " + clip);
		}

		public void drawImage(Texture texture, int x, int y, int width, int height, float u0, float v0, float u1,
				float v1)
		{
		}

		public void fillRect(int x, int y, int width, int height)
		{
			calls.add("fill " + new Rectangle(clip.getX() + x, clip.getY() + y, width, height) + " in " + clip);
		}
	}

	private static ComponentBase sized(int width, int height)
	{
		ComponentBase c = new ComponentBase();
		c.setPreferredSize(new Dimension(width, height));
		return c;
	}

	@Test
	public void borderLayoutGivesTheOuterCellsTheirSizeAndTheCentreTheRest()
	{
		BorderLayout layout = new BorderLayout();
		Container container = new Container(layout);
		container.getProperties().setMargin(new Insets(2, 3, 4, 5));
		ComponentBase topLeft = sized(10, 20);
		ComponentBase centre = sized(5, 5);
		ComponentBase bottomRight = sized(30, 40);
		layout.setComponent(topLeft, 0, 0);
		layout.setComponent(centre, 1, 1);
		layout.setComponent(bottomRight, 2, 2);
		// Insets(2, 3, 4, 5) are left, top, right and bottom: the width is 10 + 5 + 30 + 2 + 4 =
		// 51 and the height is 20 + 5 + 40 + 3 + 5 = 73.
		assertEquals(51, container.getPreferredSize().getWidth());
		assertEquals(73, container.getPreferredSize().getHeight());

		container.setBounds(new Rectangle(0, 0, 200, 100));
		// Child bounds are relative to the area inside the margins, and the centre gets the rest:
		// 200 - 6 - 10 - 30 = 154 wide and 100 - 8 - 20 - 40 = 32 high.
		assertEquals(new Rectangle(0, 0, 10, 20), topLeft.getBounds());
		assertEquals(new Rectangle(10, 20, 154, 32), centre.getBounds());
		assertEquals(new Rectangle(164, 52, 30, 40), bottomRight.getBounds());

		ComponentBase other = sized(1, 1);
		layout.setComponent(other, 1, 1);
		// Setting a cell that is already filled detaches the old component, so the child count
		// stays 3.
		assertNull(centre.getParent());
		assertSame(container, other.getParent());
		assertEquals(3, container.children().size());
	}

	@Test
	public void preferredSizesAddTheInsetsAndColourAndFontAreInherited()
	{
		Label label = new Label("abc");
		Font font = label.getProperties().getFont();
		label.getProperties().setBorder(new LineBorder()).setMargin(new Insets(1, 2, 3, 4));
		// A margin of 1 + 3 plus one pixel of LineBorder on each side adds 6 to the width, and 2 +
		// 4 plus 2 adds 8 to the height.
		assertEquals(font.getTextWidth("abc") + 6, label.getPreferredSize().getWidth());
		assertEquals(font.getTextWidth("a") + font.getCharWidth('\u20ac'), font.getTextWidth("a\u20ac"));
		assertEquals(font.getRowHeight() + 8, label.getPreferredSize().getHeight());

		TextArea text = new TextArea();
		text.getDocument().appendRow("ab");
		text.getDocument().append("abcd");
		// appendRow ends the row "ab", and "abcd" starts a second, wider row, so the size is its
		// width by two rows.
		assertEquals(font.getTextWidth("abcd"), text.getPreferredSize().getWidth());
		assertEquals(2 * font.getRowHeight(), text.getPreferredSize().getHeight());

		BorderPanel panel = new BorderPanel(label, null, new Insets(8, 8, 8, 8));
		assertEquals(label.getPreferredSize().getWidth() + 16, panel.getPreferredSize().getWidth());
		Font big = FontManager.getInstance().getFont("Dialog", 20, true, false);
		panel.getProperties().setColor(Color.WHITE).setFont(big).setMargin(Insets.ONE);
		// Colour and font not set on the label come from the panel, but margins are not inherited,
		// so the label keeps its left margin of 1.
		assertEquals(Color.WHITE, label.getProperties().getColor());
		assertSame(big, label.getProperties().getFont());
		assertEquals(new Insets(1, 2, 3, 4).getLeft(), label.getProperties().getMargin().getLeft());
		label.getProperties().setColor(Color.BLACK);
		assertEquals(Color.BLACK, label.getProperties().getColor());
		panel.children().remove(label);
		// Once detached, the label falls back to its default font.
		assertEquals(font, label.getProperties().getFont());
	}

	@Test
	public void paintingIsClippedToEachChildAndThenRestored()
	{
		Container root = new Container();
		root.getProperties().setMargin(new Insets(10, 10, 10, 10));
		root.setBounds(new Rectangle(0, 0, 100, 100));
		ComponentBase wide = new ComponentBase();
		wide.getProperties().setPainter(new SolidColorPainter(Color.WHITE));
		wide.setBounds(new Rectangle(5, 5, 200, 20));
		Label on = new Label("x");
		on.setBounds(new Rectangle(0, 30, 50, 20));
		// Added first but placed in the dialog layer, so it paints after wide.
		on.setZ(ZLayers.DIALOG);
		Label hidden = new Label("hidden");
		hidden.setVisible(false);
		root.children().add(on);
		root.children().add(wide);
		root.children().add(hidden);

		RecordingGraphics g = new RecordingGraphics();
		g.setClipBounds(root.getBounds());
		root.paint(g);
		assertEquals(2, g.calls.size());
		// The root margin of 10 puts the inner area at (10,10,80,80). wide at (5,5) becomes
		// (15,15) and is clipped at x = 90 to 75 wide. The label at (0,30) draws at (10,40), and
		// the hidden label draws nothing.
		assertEquals("fill " + new Rectangle(15, 15, 200, 20) + " in " + new Rectangle(15, 15, 75, 20), g.calls.get(0));
		assertEquals("x at 10,40 in " + new Rectangle(10, 40, 50, 20), g.calls.get(1));
		// Each child's clip is undone afterwards, leaving the root's own margin clip.
		assertEquals(new Rectangle(10, 10, 80, 80), g.getClipBounds());
	}

	@Test
	public void textAreaTextIsDrawnInItsInheritedColourNotItsBorders()
	{
		Container window = new Container();
		window.getProperties().setColor(new Color(1, 1, 0));
		window.setBounds(new Rectangle(0, 0, 100, 100));
		TextArea area = new TextArea();
		area.getDocument().append("t");
		area.getProperties().setBorder(new LineBorder(new Color(0.8f, 0.4f, 1)));
		area.setBounds(new Rectangle(0, 0, 50, 20));
		window.children().add(area);

		RecordingGraphics g = new RecordingGraphics();
		g.setClipBounds(window.getBounds());
		window.paint(g);
		// The border's colour must not leak into the text, which keeps the window's inherited
		// colour.
		assertEquals(new Color(1, 1, 0), g.textColor);
	}

	@Test
	public void aMovedComponentRepaintsWhereItWasAndWhereItIsOnce()
	{
		RootContainer root = new RootContainer();
		root.getProperties().setPainter(new SolidColorPainter(Color.BLACK));
		root.setBounds(new Rectangle(0, 0, 100, 100));
		ComponentBase box = new ComponentBase();
		root.children().add(box);
		box.setBounds(new Rectangle(0, 0, 10, 10));
		RecordingGraphics g = new RecordingGraphics();
		root.paintModified(g);
		assertEquals(1, g.calls.size());

		box.setBounds(new Rectangle(50, 50, 10, 10));
		g = new RecordingGraphics();
		root.paintModified(g);
		// After the move only the old and new box areas are refilled, one fill clipped to each,
		// and a third pass has nothing left to paint.
		assertEquals(2, g.calls.size());
		assertTrue(g.calls.get(0), g.calls.get(0).endsWith(" in " + new Rectangle(0, 0, 10, 10)));
		assertTrue(g.calls.get(1), g.calls.get(1).endsWith(" in " + new Rectangle(50, 50, 10, 10)));
		g = new RecordingGraphics();
		root.paintModified(g);
		assertEquals(0, g.calls.size());
	}

	@Test
	public void rectanglesClipRelativeToTheirCornerWithoutOverflow()
	{
		Rectangle all = new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
		Rectangle r = all.clip(new Rectangle(10, 20, Integer.MAX_VALUE, 5));
		// The width is cut to MAX - 10 instead of overflowing x + width.
		assertEquals(new Rectangle(10, 20, Integer.MAX_VALUE - 10, 5), r);
		// The clipping rectangle is relative to r's corner, so x is 10 + 5, and the result is
		// limited to r's 5-pixel height.
		assertEquals(new Rectangle(15, 20, 5, 5), r.clip(new Rectangle(5, 0, 5, 10)));
		// y of 20 + 10 lies below r's 5-pixel height, so nothing is left.
		assertTrue(r.clip(new Rectangle(0, 10, 5, 5)).isEmpty());
		// The insets shrink it by 1 + 3 horizontally and 2 + 4 vertically, and the height of 5
		// cannot go below 0.
		assertEquals(new Rectangle(11, 22, Integer.MAX_VALUE - 14, 0), r.clip(new Insets(1, 2, 3, 4)));
		assertTrue(all.contains(r));
		assertFalse(r.contains(all));
		assertEquals(new Rectangle(11, 21, 1, 1), new Rectangle(10, 20, 1, 1).translate(1, 1));
	}

	@Test
	public void aDialogIsCentredAboveTheOtherComponents()
	{
		Container window = new Container();
		window.setBounds(new Rectangle(0, 0, 800, 600));
		ComponentBase dialog = sized(200, 100);
		ComponentUtil.showDialog(window, dialog);
		// Centred: (800 - 200) / 2 = 300 and (600 - 100) / 2 = 250.
		assertEquals(new Rectangle(300, 250, 200, 100), dialog.getBounds());
		assertEquals(ZLayers.DIALOG, dialog.getZ());
		assertSame(window, dialog.getParent());
	}
}

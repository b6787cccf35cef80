/*
 * Defines the typed properties a component uses for appearance: border, margin, background
 * painter, font and colour. Each property is a static key with a default value. Every instance
 * stores its values in the map it inherits from PropertyObject. Getters and setters read or write
 * that map through these keys. Setters return this so calls can be chained. INHERIT_FILTER marks
 * which keys count as inherited.
 */
package zalratia.ui.properties;

import collection.base.Predicate;
import collection.list.Arrays;
import collection.list.ConstList;

import zalratia.base.Color;
import zalratia.ui.Border;
import zalratia.ui.ComponentPainter;
import zalratia.ui.Font;
import zalratia.ui.FontManager;
import zalratia.ui.Insets;
import zalratia.ui.border.EmptyBorder;
import zalratia.ui.painter.NullPainter;

import properties.BasicProperty;
import properties.Property;
import properties.PropertyObject;

public class ComponentProperties extends PropertyObject {

	public static final Property<Border> BORDER = new BasicProperty<Border>(Border.class, "Border", "",
			EmptyBorder.EMPTY);
	public static final Property<Insets> MARGIN = new BasicProperty<Insets>(Insets.class, "Margin", "", Insets.EMPTY);

	public static final Property<ComponentPainter> PAINTER = new BasicProperty<ComponentPainter>(ComponentPainter.class,
			"Painter", "", NullPainter.INSTANCE);

	/**
	 * The default font is looked up from FontManager once, when this class is initialised, and
	 * that one Font is shared by every component.
	 */
	public static final Property<Font> FONT = new BasicProperty<Font>(Font.class, "Font", "", FontManager.getInstance()
			.getFont("Dialog", 11, false, false));
	public static final Property<Color> COLOR = new BasicProperty<Color>(Color.class, "Color", "", Color.BLACK);

	/**
	 * Only colour and font are listed here, so these are the only two properties the filter treats
	 * as inherited.
	 */
	private static final ConstList<Property<?>> inheritedProperties = Arrays.asList(COLOR, FONT);

	public static final Predicate<Property<?>> INHERIT_FILTER = new Predicate<Property<?>>() {

		@Override
		public boolean apply(Property<?> property) {
			// Returns true for COLOR and FONT only, and false for border, margin and painter.
			return inheritedProperties.contains(property);
		}

	};

	public ComponentProperties() {
		super();
	}

	public ComponentProperties(ComponentProperties inheritFrom) {
		// Starts from the map of the given properties, so a component can begin with another's
		// settings. Passing null throws a NullPointerException here.
		super(inheritFrom.getMap());
	}

	public Border getBorder() {
		return BORDER.get(getMap());
	}

	public ComponentProperties setBorder(Border border) {
		BORDER.set(getMap(), border);
		return this;
	}

	public Insets getMargin() {
		return MARGIN.get(getMap());
	}

	public ComponentProperties setMargin(Insets insets) {
		MARGIN.set(getMap(), insets);
		return this;
	}

	public ComponentPainter getPainter() {
		return PAINTER.get(getMap());
	}

	public ComponentProperties setPainter(ComponentPainter painter) {
		PAINTER.set(getMap(), painter);
		return this;
	}

	public Font getFont() {
		return FONT.get(getMap());
	}

	public ComponentProperties setFont(Font font) {
		FONT.set(getMap(), font);
		return this;
	}

	public Color getColor() {
		return COLOR.get(getMap());
	}

	public ComponentProperties setColor(Color color) {
		COLOR.set(getMap(), color);
		return this;
	}

}

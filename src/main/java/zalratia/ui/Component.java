package zalratia.ui;

import collection.list.ConstList;

import zalratia.ui.properties.ComponentProperties;

/**
 * Contract shared by UI elements and containers: each has a parent and bounds whose interior is
 * reduced by insets, paints itself in z order with its siblings, and reports through
 * needsValidation whether anything needs layout again.
 */
public interface Component 
{
    void setZ(int z);
    int  getZ();

    public ComponentProperties getProperties();

    void setParent(Container parent);
    Container getParent();

    boolean isVisible();
    void setVisible(boolean isVisible);

    void setBounds(Rectangle bounds);
    Rectangle getBounds();

    Insets getInsets();
    Dimension getInteriorSize();
    Dimension getSize();

    void setPreferredSize(Dimension preferredSize);
    Dimension getPreferredSize();

    ConstList<Component> children();

    void paint(Graphics graphics);

    boolean needsValidation();
}

package zalratia.ui;

/**
 * Interface for painting a component
 * background.
 **/
public interface ComponentPainter 
{
    /**
     * Paints the background of the component.
     * @param graphics the graphics context with which the
     * component should be painted.
     * @param bounds the bounds in which to paint
     */
    void paint(Graphics graphics, Component component, Rectangle bounds);
}

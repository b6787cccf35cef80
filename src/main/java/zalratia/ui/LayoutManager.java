package zalratia.ui;

/**
 * Interface for managing the layout
 * of components inside a container.
 * 
 */
public interface LayoutManager 
{
    /**
     * Container calls this with itself when the manager is installed and with null when it is
     * replaced.
     */
    void setContainer(Container container);
    void removeComponent(Component component);
    void layoutComponents();

    Dimension getPreferredSize();
}

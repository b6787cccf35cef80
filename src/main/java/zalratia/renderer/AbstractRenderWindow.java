package zalratia.renderer;

import zalratia.ui.Rectangle;

/**
 * A<code>RenderWindow</code> that renders into a<code>Renderer</code> using
 * the 2D rendering methods.
 * 
 */
public abstract class AbstractRenderWindow extends RenderWindow {
    /**
     * Runs the base update first, then switches to 2D mode and resets clipping to the whole
     * surface before painting, so no clip left from an earlier frame or 3D pass carries over.
     */
    @Override
    public void update() {
        super.update();
        getRenderer().beginRender2D();
        // Goes through setClipBounds, so the device is only called when the cached bounds differ
        // from this full rectangle.
        getRenderer().setClipBounds(new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE));
        paint(getRenderer());
    }
}

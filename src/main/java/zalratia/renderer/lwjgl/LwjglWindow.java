package zalratia.renderer.lwjgl;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.PixelFormat;

import zalratia.renderer.AbstractRenderWindow;
import zalratia.renderer.Renderer;
import zalratia.ui.Rectangle;

/**
 * A<code>RenderWindow</code> over LWJGL's<code>Display</code>, of which a process has one. The
 * window opens when this is made; keyboard and mouse input come with it.
 */
public class LwjglWindow extends AbstractRenderWindow {
    private LwjglRenderer renderer;
    private boolean vSyncEnabled;

    /**
     * A full-screen window takes the display mode of the given size.
     */
    public LwjglWindow(boolean fullscreen, int width, int height) {
        try {
            DisplayMode mode = new DisplayMode(width, height);
            if (fullscreen) {
                for (DisplayMode m : Display.getAvailableDisplayModes()) {
                    if (m.getWidth() == width && m.getHeight() == height) {
                        mode = m;
                    }
                }
            }
            Display.setDisplayMode(mode);
            Display.setFullscreen(fullscreen);
            Display.create(new PixelFormat().withDepthBits(24));
        } catch (LWJGLException e) {
            throw new RuntimeException(e);
        }
        Display.setVSyncEnabled(vSyncEnabled);
        renderer = new LwjglRenderer(width, height);
        setBounds(new Rectangle(0, 0, width, height));
    }

    @Override
    public Renderer getRenderer() {
        return renderer;
    }

    @Override
    public boolean isVSyncEnabled() {
        return vSyncEnabled;
    }

    @Override
    public void setVSyncEnabled(boolean enabled) {
        vSyncEnabled = enabled;
        Display.setVSyncEnabled(enabled);
    }

    @Override
    public void close() {
        Display.destroy();
    }

    /**
     * Paints the components over what was drawn, then shows the frame and reads the input.
     */
    @Override
    public void update() {
        super.update();
        Display.update();
    }
}

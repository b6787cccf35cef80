package zalratia.renderer;

import zalratia.ui.RootContainer;

/**
 * Abstract<code>RootContainer</code> that contains a<code>Renderer</code>
 * on which components are rendered.
 * 
 * @see zalratia.ui.RootContainer
 * @see zalratia.renderer.Renderer
 * 
 */
public abstract class RenderWindow extends RootContainer {
    /**
     * Implementations report and switch whether buffer swaps wait for vertical sync.
     */
    public abstract boolean isVSyncEnabled();

    public abstract void setVSyncEnabled(boolean enabled);

    /**
     * Gets the<code>Renderer</code> used in the<code>update</code> method
     * call.
     * 
     * @return The renderer used
     */
    public abstract Renderer getRenderer();

    /**
     * Requests that the window be closed.
     */
    public abstract void close();
}

package zalratia.renderer;

import zalratia.base.Color;
import zalratia.scene.light.Light;

/**
 * Implements light handling on a<code>Renderer</code>. This interface
 * contains the methods on a<code>Renderer</code> required to support having
 * {@link zalratia.scene.light.Light}s in the scene graph.
 * 
 * @see zalratia.renderer.LightList
 */
public interface LightHandler {
    /**
     * lightNumber is the device light slot that receives the light; enableLight switches that same
     * slot on or off.
     */
    public void setLight(int lightNumber, Light light);

    public void enableLight(int lightNumber, boolean enabled);

    public void setAmbientLight(Color ambientLightColor);
}

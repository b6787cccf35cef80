package zalratia.renderer;

import collection.list.Vector;

import zalratia.base.Color;
import zalratia.geometry.PolygonArray;
import zalratia.scene.light.AmbientLight;
import zalratia.scene.light.Light;

/**
 * The lights now in scope, handed to a<code>LightHandler</code> before geometry is drawn: ambient
 * lights summed into the ambient colour, the others into the slots 0 to maxLights - 1. Lights past
 * the last slot are left out.
 */
public class LightList {
    private int maxLights;
    private LightHandler lightHandler;
    private Vector<Light> lights = new Vector<Light>();
    /** Set when the lights in scope change, so the device is only updated then. */
    private boolean changed = true;
    /** Slots that the device has switched on. */
    private int enabledCount;

    public LightList(int maxLights, LightHandler lightHandler) {
        this.maxLights = maxLights;
        this.lightHandler = lightHandler;
    }

    public void addLight(Light light) {
        lights.add(light);
        changed = true;
    }

    /**
     * Takes one occurrence of the light out of scope.
     */
    public void removeLight(Light light) {
        lights.remove(light);
        changed = true;
    }

    public void updateLightsFor(PolygonArray geometry) {
        if (!changed) {
            return;
        }
        changed = false;

        float red = 0, green = 0, blue = 0;
        int slot = 0;
        for (Light light : lights) {
            if (light instanceof AmbientLight) {
                red += light.getColor().getRed();
                green += light.getColor().getGreen();
                blue += light.getColor().getBlue();
            } else if (slot < maxLights) {
                lightHandler.setLight(slot, light);
                lightHandler.enableLight(slot, true);
                slot++;
            }
        }
        lightHandler.setAmbientLight(new Color(red, green, blue));

        for (int i = slot; i < enabledCount; i++) {
            lightHandler.enableLight(i, false);
        }
        enabledCount = slot;
    }
}

package zalratia.renderer;

import collection.list.Vector;
import collection.util.CollectionUtil;

import java.util.Collection;
import java.util.WeakHashMap;

import zalratia.material.texture.Texture;

/**
 * Records, manages, and uploads textures to a texture buffer, leveraging
 * {@link zalratia.renderer.TextureHandler}.
 * 
 */
public class TextureList {
    /**
     * Single-slot output array for the handles from loadTextures. It is shared by every
     * TextureList.
     */
    private static int[] idArray = new int[1];
    private Vector<Integer> loadedTextures = new Vector<Integer>();
    /**
     * Weak keys let a Texture be garbage collected. Its id then drops out of the map but stays in
     * loadedTextures until cleanUp frees it.
     */
    private WeakHashMap<Texture, Integer> textureIdMap = new WeakHashMap<Texture, Integer>();

    private TextureHandler textureHandler;
    private int maxTextureCount;

    private Vector<Integer> idsToRemove = new Vector<Integer>();

    /**
     * Creates a texture list with the given texture handler and maximum
     * simultaneous texture count.
     * 
     * @param maxTextureCount
     *            The maximum simultaneous texture count
     * @param textureHandler
     *            A<code>TextureHandler</code>
     */
    public TextureList(int maxTextureCount, TextureHandler textureHandler) {
        this.maxTextureCount = maxTextureCount;
        this.textureHandler = textureHandler;
    }

    /**
     * Gets the texture ID of the given texture, loading it if necessary.
     * 
     * @param texture
     *            A<code>Texture</code>
     */
    public int getTextureId(Texture texture) {
        // On first use, the texture is loaded and its id is recorded both in the map and in
        // loadedTextures. The list lets cleanUp find the id after the key is gone.
        Integer intId = textureIdMap.get(texture);
        if (intId == null) {
            textureHandler.loadTextures(new Texture[] { texture }, idArray);
            intId = idArray[0];
            textureIdMap.put(texture, intId);
            loadedTextures.add(intId);
        }
        return textureIdMap.get(texture).intValue();
    }

    /**
     * Removes loaded textures whose<code>Texture</code> objects have been
     * garbage collected.
     */
    public void cleanUp() {
        // Remove textures that are no longer in the map
        Collection<Integer> ids = textureIdMap.values();
        idsToRemove.clear();
        // The loop walks backwards so that removeIndex does not shift entries that have not been
        // checked yet.
        for (int i = loadedTextures.size() - 1; i >= 0; i--) {
            Integer intId = loadedTextures.get(i);
            if (!ids.contains(intId)) {
                loadedTextures.removeIndex(i);
                idsToRemove.add(intId);
            }
        }

        // Runs even when nothing was collected, passing an empty array.
        textureHandler.removeTextures(CollectionUtil.toIntArray(idsToRemove));
    }
}

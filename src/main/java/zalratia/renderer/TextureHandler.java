package zalratia.renderer;

import zalratia.material.texture.Texture;

/**
 * Handles texture loading and unloading. This interface contains the methods
 * a {@link zalratia.renderer.TextureList} uses to load and remove textures.
 * 
 * @see zalratia.renderer.TextureList
 */
public interface TextureHandler {
    /**
     * Loads textures so they can be used for rendering. Each member of the
     * textures array must be stored in the same position in the handles
     * array. For example, if textures[0] is a member of the collection of
     * loaded textures, then handles[0] is the corresponding handle for the
     * texture.
     * 
     * @param textures
     *            Array of textures to load
     * @param handles
     *            Array to put the returned handles into.
     */
    public void loadTextures(Texture[] textures, int[] handles);

    /**
     * Removes textures previously passed to
     * {@link #loadTextures(zalratia.material.texture.Texture[], int[])}.
     * 
     * @param handles
     *            Handles to unload
     */
    public void removeTextures(int[] handles);
}

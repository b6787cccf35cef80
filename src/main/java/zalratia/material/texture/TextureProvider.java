/*
 * Supplies a texture for a name; the implementations here return null when absent.
 */
package zalratia.material.texture;

public interface TextureProvider {
	public Texture getTexture( String name );
}

/*
 * Name-keyed texture store: adding an existing name replaces its texture, and an unknown name
 * looks up as null.
 */
package zalratia.material.texture;

import java.util.HashMap;

public class TextureManager implements TextureProvider {
	private HashMap<String, Texture> textures;

	public TextureManager() {
		textures = new HashMap<String,Texture>();
	}
	
	public void addTexture(String name, Texture texture) {
		textures.put(name, texture);
	}

	public int getTexturesCount() {
		return textures.size();
	}

	public Texture getTexture(String name) {
		return textures.get(name);
	}
}

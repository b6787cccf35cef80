/*
 * Loads images from resources under a fixed path; TexturePath appends the extension first, so path
 * "textures" and name "wall" request "textures/wall.tga".
 */
package zalratia.material.texture;

import java.io.IOException;

import zalratia.image.Image;
import zalratia.image.ImageManager;
import zalratia.util.ResourceUtil;

public class TextureResourcePath extends TexturePath {
	private String path;
	
	public TextureResourcePath( String path ) {
		this.path = path;
	}
	
	public String getPath() {
		return path;
	}
	
	@Override
	protected Image getImage(String name) throws IOException {
		return ImageManager.loadImage(ResourceUtil.getResource(path + "/" + name));
	}
}

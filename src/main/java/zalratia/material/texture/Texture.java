package zalratia.material.texture;

import zalratia.image.Image;

/**
 * An image for the renderer to upload. Textures compare by identity.
 */
public class Texture {
	private Image image;
	
	public Texture( Image image ) {
		this.image = image;
	}
	
	public Image getImage() {
		return image;
	}
}

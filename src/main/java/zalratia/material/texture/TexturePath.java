/*
 * Loads textures by name on demand and caches each one that loads in its own TextureManager.
 */
package zalratia.material.texture;

import java.io.IOException;

import zalratia.image.Image;

public abstract class TexturePath implements TextureProvider {
	public static final String[] DEFAULT_IMAGE_EXTENSIONS = new String[] { "tga" };
	
	private String[] imageExtensions;
	private TextureManager manager;
	
	public TexturePath() {
		imageExtensions = DEFAULT_IMAGE_EXTENSIONS;
		manager         = new TextureManager();
	}
	
	protected abstract Image getImage( String name ) throws IOException;
	
	@Override
	public Texture getTexture(String name) {
		Texture texture = manager.getTexture(name);
		
		// Extensions are tried in order and the first image that loads wins; failures are not
		// cached, so a name that never loads is retried each call.
		if ( texture == null ) {
			for( String ext: imageExtensions ) {
				try {
					texture = new Texture(getImage(name + "." + ext));
					break;
				}
				catch( IOException e ) {
					// try the next extension
				}
			}
			
			if( texture == null )
				return null;
			else {
				manager.addTexture(name, texture);
				
				return texture;
			}
		}
		else
			return texture;
	}
}

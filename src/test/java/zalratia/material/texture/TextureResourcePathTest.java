/*
 * Checks that a texture path loads images from classpath resources under its prefix, caches each
 * texture by name and returns null for names it cannot find. It also checks that the image manager
 * rejects a file that is not a known image type.
 */
package zalratia.material.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

import zalratia.image.ImageManager;
import zalratia.util.ResourceUtil;

public class TextureResourcePathTest {

	@Test
	public void foundTexturesAreCachedAndMissingOnesAreNull() {
		TextureResourcePath path = new TextureResourcePath("zalratia/textures");
		Texture texture = path.getTexture("Iron_Golem");
		assertEquals(8, texture.getImage().getWidth());
		assertSame(texture, path.getTexture("Iron_Golem"));
		assertNull(path.getTexture("missing"));
		assertNull(new TextureResourcePath("elsewhere").getTexture("Iron_Golem"));
	}

	@Test
	public void onlyKnownImageTypesLoad() {
		try {
			// A model file, not an image, so loading it must throw.
			ImageManager.loadImage(ResourceUtil.getResource("zalratia/models/Iron_Golem.mdl"));
			fail();
		} catch (IOException e) {
		}
	}
}

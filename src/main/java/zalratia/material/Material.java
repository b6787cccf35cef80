/*
 * Holds lighting colours, shininess and a list of texture layers describing a surface. Colours and
 * textures are kept by reference. Layers are added through addTextureLayer and are read back by
 * index or copied into a caller's collection, capped by a count.
 */
package zalratia.material;

import collection.base.Collection;
import collection.list.Vector;

import zalratia.base.Color;
import zalratia.material.texture.Texture;

public class Material {
	/**
	 * Pairs a texture with a combine mode and a priority; the priority is only stored and returned
	 * here.
	 */
	public static class TextureLayer {
		public static final int DEFAULT_PRIORITY = 0;
		
		private Texture     texture;
		private TextureMode mode;
		private int         priority;
		
		/**
		 * Resolves to the (Texture, int) constructor, so the mode becomes MODULATE and the
		 * priority 0.
		 */
		public TextureLayer( Texture texture ) { this(texture, DEFAULT_PRIORITY); }
		public TextureLayer( Texture texture, TextureMode mode ) { this(texture, mode, DEFAULT_PRIORITY); }
		public TextureLayer( Texture texture, TextureMode mode, int priority ) {
			this.texture  = texture;
			this.mode     = mode;
			this.priority = priority;
		}
		
		public TextureLayer(Texture texture, int priority) { this(texture, TextureMode.MODULATE, priority); }
		
		public TextureMode getMode() {
			return mode;
		}
		public Texture getTexture() {
			return texture;
		}
		
		public int getPriority() {
			return priority;
		}
	}
	
	private Vector<TextureLayer> textureLayers;
	private Color ambientColor;
	private Color diffuseColor;
	private Color specularColor;
	private Color emissionColor;
	private float shininess;
	
	/**
	 * Ambient is 0.2 grey, diffuse 0.8 grey, specular and emission black, and shininess stays at
	 * 0.
	 */
	public Material() {
		textureLayers = new Vector<TextureLayer>();
		ambientColor  = new Color(0.2f, 0.2f, 0.2f);
		diffuseColor  = new Color(0.8f, 0.8f, 0.8f);
		specularColor = Color.BLACK;
		emissionColor = Color.BLACK;
	}
	
	public Material( Texture texture ) {
		this();
		
		addTextureLayer(texture);
	}
	
	public Color getEmissionColor() {
		return emissionColor;
	}
	
	public void setEmissionColor(Color emissionColor) {
		this.emissionColor = emissionColor;
	}
	
	public float getShininess() {
		return shininess;
	}
	
	public void setShininess(float shininess) {
		this.shininess = shininess;
	}
	
	public Color getAmbientColor() {
		return ambientColor;
	}
	
	public void setAmbientColor(Color ambientColor) {
		this.ambientColor = ambientColor;
	}
	
	public Color getDiffuseColor() {
		return diffuseColor;
	}
	
	public void setDiffuseColor(Color diffuseColor) {
		this.diffuseColor = diffuseColor;
	}
	
	public Color getSpecularColor() {
		return specularColor;
	}
	
	public void setSpecularColor(Color specularColor) {
		this.specularColor = specularColor;
	}
	
	public void addTextureLayer( Texture texture ) {
		textureLayers.add(new TextureLayer(texture));
	}
	
	public void addTextureLayer( Texture texture, TextureMode mode ) {
		textureLayers.add(new TextureLayer(texture, mode));
	}
	
	public int getTextureLayerCount() {
		return textureLayers.size();
	}
	
	public TextureLayer getTextureLayer(int index) {
		return textureLayers.get(index);
	}
	
	/**
	 * Appends without clearing the collection, taking the first min(maxCount, layer count)
	 * textures; with 3 layers and maxCount 2, layers 0 and 1 are added, while maxCount 0 or below
	 * adds none.
	 */
	public void getTextures( Collection<Texture> textures, int maxCount ) {
		for( int i = 0; i < Math.min(maxCount, textureLayers.size()); i++ )
			textures.add(textureLayers.get(i).getTexture());
	}
	
	/**
	 * The parameter shadows the field, so this. marks the material's own list; the same cap as
	 * getTextures applies.
	 */
	public void getTextureLayers( Collection<TextureLayer> textureLayers, int maxCount ) {
		for( int i = 0; i < Math.min(maxCount, this.textureLayers.size()); i++ )
			textureLayers.add(this.textureLayers.get(i));
	}
}

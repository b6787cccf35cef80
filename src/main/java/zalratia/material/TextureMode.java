/*
 * Ways a texture layer combines with colour; layers default to MODULATE.
 */
package zalratia.material;

public enum TextureMode {
	REPLACE,
	MODULATE,
	BLEND
}

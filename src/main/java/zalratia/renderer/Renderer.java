package zalratia.renderer;

import collection.list.Vector;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;

import zalratia.base.Color;
import zalratia.base.Viewer;
import zalratia.geometry.LineArray;
import zalratia.geometry.PolygonArray;
import zalratia.material.Material;
import zalratia.material.TextureMode;
import zalratia.material.texture.Texture;
import zalratia.math.Transform;
import zalratia.scene.light.Light;
import zalratia.ui.Font;
import zalratia.ui.GraphicsBase;
import zalratia.ui.Insets;
import zalratia.ui.Rectangle;
import zalratia.util.BufferUtil;

/**
 * Main base class for all renderers.
 * 
 */
public abstract class Renderer extends GraphicsBase implements TextureHandler, LightHandler {
    /** Used to store data about which texture is currently bound to a texture unit */
    private static class TextureUnit {
        /**
         * Starts at -1 with no mode, so the first binding of any texture to a unit always counts
         * as a change.
         */
        private int textureId = -1;
        private TextureMode mode;

        TextureUnit() {}

        public int getTextureId() {
            return textureId;
        }

        public void setTextureId(int textureId) {
            this.textureId = textureId;
        }

        public TextureMode getMode() {
            return mode;
        }

        public void setMode(TextureMode mode) {
            this.mode = mode;
        }
    }

    private HashMap<Font, FontBitmap> fontBitmaps = new HashMap<Font, FontBitmap>();
    private TextureList textureList = new TextureList(Integer.MAX_VALUE, this);

    private TextureUnit[] textureUnits;
    private int activeTextureUnitCount;
    private int textureUnitCount;

    private LightList lightList = new LightList(8, this);
    private Color ambientColor;
    private Color diffuseColor;
    private Color specularColor;
    private Color emissionColor;
    private Color color;
    private Rectangle clipBounds = new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
    private float shininess;

    private Font font;

    /**
     * Sets up rendering transformations.
     * 
     * @param transform
     *            Transform to use
     */
    public abstract void setTransform(Transform transform);

    /** Binds a texture to the specified texture unit */
    protected abstract void setTexture(int textureUnit, Integer textureHandle, TextureMode op, boolean newTextureUnit);

    /** Disables the specified texture unit */
    protected abstract void disableTextureUnit(int textureUnit);

    /** Called when the render state ambient color changes */
    protected abstract void doSetAmbientColor(Color color);

    /** Called when the render state diffuse color changes */
    protected abstract void doSetDiffuseColor(Color color);

    /** Called when the render state specular color changes */
    protected abstract void doSetSpecularColor(Color color);

    /** Called when the render state emission color changes */
    protected abstract void doSetEmissionColor(Color color);

    /** Called when the render state shininess changes */
    protected abstract void doSetShininess(float shininess);

    /** Called when the render state color changes */
    protected abstract void doSetColor(Color color);

    /** Called when the render state clip bounds change */
    protected abstract void doSetClipBounds(Rectangle clipBounds);

    /** Renders a polygon array */
    protected abstract void doRenderGeometry(PolygonArray polygonArray);

    /**
     * Renders a line array.
     * 
     * @param geometry
     *            The geometry to render
     */
    public abstract void renderLines(LineArray geometry);

    /** Clears the screen */
    public abstract void clear();

    public abstract void beginRender3D(Viewer viewer);

    public abstract void beginRender2D();

    public abstract int allocateDisplayLists(int range);

    public abstract void beginDisplayList(int displayList);

    public abstract void endDisplayList();

    public abstract void callDisplayLists(IntBuffer lists);

    public abstract void drawBitmap(int x, int y, float centerX, float centerY, float translateX, float translateY,
            ByteBuffer data);

    public abstract void drawQuad(int x, int y, int w, int d, float tex1X, float tex1Y, float tex2X, float tex2Y);

    public abstract void setRasterPos(int x, int y);

    /**
     * Constructor.
     * 
     * @param textureUnitCount
     *            The number of texture units to support.
     */
    protected Renderer(int textureUnitCount) {
        // One cache entry per unit. setMaterial never asks the material for more layers than this
        // count, so unit indices stay within the array.
        this.textureUnitCount = textureUnitCount;
        textureUnits = new TextureUnit[textureUnitCount];

        for (int i = 0; i < textureUnits.length; i++) {
            textureUnits[i] = new TextureUnit();
        }
    }

    @Override
    public void clip(Insets insets) {
        clipBounds = clipBounds.clip(insets);
        doSetClipBounds(clipBounds);
    }

    /**
     * Renders a<code>PolygonArray</code>. Note: The textures specified in
     * the<code>PolygonArray</code> are not automatically made active. This
     * must be done manually through the
     * {@link #setTexture(zalratia.material.texture.Texture)} and
     * {@link #disableAllTextureUnits()} methods.
     * 
     * @param geometry
     *            Polygon array with textures already set up
     */
    public void renderGeometry(PolygonArray geometry) {
        // Lights are matched to the geometry before it is drawn.
        lightList.updateLightsFor(geometry);
        doRenderGeometry(geometry);
    }

    /**
     * Clears the screen, then frees device textures whose Texture objects have been garbage
     * collected.
     */
    public void beginFrame() {
        clear();
        textureList.cleanUp();
    }

    public Color getColor() {
        return color;
    }

    public void addLight(Light l) {
        lightList.addLight(l);
    }

    public void removeLight(Light l) {
        lightList.removeLight(l);
    }

    /**
     * Like the colour setters below, this calls the device only when the value changes and then
     * updates the cache. It calls equals on the argument, so the argument must not be null.
     */
    public void setClipBounds(Rectangle clipBounds) {
        if (!clipBounds.equals(this.clipBounds)) {
            doSetClipBounds(clipBounds);
            this.clipBounds = clipBounds;
        }
    }

    /**
     * Narrowing always reaches the device, with no change check.
     */
    public void clip(Rectangle rect) {
        clipBounds = clipBounds.clip(rect);
        doSetClipBounds(clipBounds);
    }

    public Rectangle getClipBounds() {
        return clipBounds;
    }

    public TextureList getTextureList() {
        return textureList;
    }

    public void setAmbientColor(Color color) {
        if (!color.equals(this.ambientColor)) {
            doSetAmbientColor(color);
            ambientColor = color;
        }
    }

    public void setDiffuseColor(Color color) {
        if (!color.equals(diffuseColor)) {
            doSetDiffuseColor(color);
            diffuseColor = color;
        }
    }

    public void setSpecularColor(Color color) {
        if (!color.equals(specularColor)) {
            doSetSpecularColor(color);
            specularColor = color;
        }
    }

    public void setEmissionColor(Color color) {
        if (!color.equals(emissionColor)) {
            doSetEmissionColor(color);
            emissionColor = color;
        }
    }

    public void setShininess(float shininess) {
        if (shininess != this.shininess) {
            doSetShininess(shininess);
            this.shininess = shininess;
        }
    }

    public void setColor(Color color) {
        if (!color.equals(this.color)) {
            doSetColor(color);
            this.color = color;
        }
    }

    /**
     * Disables all texture units.
     */
    public void disableAllTextureUnits() {
        // Only units below activeTextureUnitCount are enabled, so only those are disabled. The
        // cached ids and modes are kept.
        for (int i = 0; i < activeTextureUnitCount; i++) {
            disableTextureUnit(i);
        }
        activeTextureUnitCount = 0;
    }

    /**
     * Enables the texture unit with the specified texture and op.
     * 
     * @param textureUnit
     *            Texture unit to enable
     * @param texture
     *            Texture to apply to the texture unit
     * @param op
     *            Operator mode for the texture unit
     */
    private void setTextureUnit(int textureUnit, Texture texture, TextureMode op) {
        // textureId and op are set to null when they match the cache. A null passed to the device
        // means "leave unchanged".
        Integer textureId = getTextureList().getTextureId(texture);
        if (textureUnits[textureUnit].getTextureId() == textureId) {
            textureId = null;
        } else {
            textureUnits[textureUnit].setTextureId(textureId);
        }

        if (textureUnits[textureUnit].getMode() == op) {
            op = null;
        } else {
            textureUnits[textureUnit].setMode(op);
        }

        // Only call the device if the properties being set actually change
        if (textureId != null || op != null || textureUnit >= activeTextureUnitCount) {
            setTexture(textureUnit, textureId, op, textureUnit >= activeTextureUnitCount);
        }
    }

    /**
     * Sets up texturing with a single texture. Disables any other active
     * texture units.
     * 
     * @param texture
     *            Texture to use
     */
    public void setTexture(Texture texture) {
        // Unit 0 uses REPLACE. Units 1 and up that were active are disabled, leaving exactly one
        // active unit.
        setTextureUnit(0, texture, TextureMode.REPLACE);
        for (int i = 1; i < activeTextureUnitCount; i++) {
            disableTextureUnit(i);
        }
        activeTextureUnitCount = 1;
    }

    /**
     * Sets up texturing with multiple texture layers from a material. Any
     * extra texture layers are disabled.
     * 
     * @param material
     *            Material to apply. If the material is<b>null</b> any
     *            active texture units are disabled.
     */
    public void setMaterial(Material material) {
        Vector<Material.TextureLayer> layers = new Vector<Material.TextureLayer>();
        if (material != null) {
            // The layers are capped at textureUnitCount, so layer i always maps to a valid unit i.
            material.getTextureLayers(layers, textureUnitCount);

            for (int i = 0; i < layers.size(); i++) {
                setTextureUnit(i, layers.get(i).getTexture(), layers.get(i).getMode());
            }
        }

        // Disables units that were active but are no longer used. For example, if three units were
        // active and the material has one layer, units 1 and 2 are disabled.
        for (int i = layers.size(); i < activeTextureUnitCount; i++) {
            disableTextureUnit(i);
        }
        activeTextureUnitCount = layers.size();

        // A null material only disables textures. The material colours and shininess keep their
        // previous values.
        if (material != null) {
            setAmbientColor(material.getAmbientColor());
            setDiffuseColor(material.getDiffuseColor());
            setSpecularColor(material.getSpecularColor());
            setEmissionColor(material.getEmissionColor());
            setShininess(material.getShininess());
        }
    }

    @Override
    public void setFont(Font font) {
        this.font = font;
    }

    @Override
    public Font getFont() {
        return font;
    }

    @Override
    public void drawImage(Texture texture, int x, int y, int width, int height, float sourceX, float sourceY,
            float sourceWidth, float sourceHeight) {
        setTexture(texture);
        drawQuad(x, y, width, height, sourceX, sourceY, sourceWidth, sourceHeight);
    }

    @Override
    public void drawString(String string, int x, int y) {
        // Display lists are built once per font, on first use, and are then reused from the map.
        FontBitmap fb = fontBitmaps.get(font);
        if (fb == null) {
            fb = createFontBitmap(font);
            fontBitmaps.put(font, fb);
        }
        IntBuffer ib = BufferUtil.createIntBuffer(string.length());
        for (int i = 0; i < string.length(); i++) {
            char ch = string.charAt(i);
            // Each character calls the list at first id plus its index, e.g. 'A' calls firstListId
            // + 33.
            ib.put(fb.getFirstListId() + FontBitmap.getCharIndex(ch));
        }
        // The flip sets the limit to the string length and the position to 0, so that
        // callDisplayLists reads every id just written.
        ib.flip();

        // The raster position is offset by one row height from y before the lists are called.
        setRasterPos(x, y + font.getRowHeight());
        callDisplayLists(ib);
    }

    private FontBitmap createFontBitmap(Font font) {
        // Allocates 96 consecutive display lists, one per character from 0x20 to 0x7F, in the same
        // order as getCharIndex.
        FontBitmap fb = new FontBitmap(allocateDisplayLists(FontBitmap.CHAR_COUNT), font.getRowHeight());

        for (char i = 0; i < FontBitmap.CHAR_COUNT; i++) {
            char ch = (char) (FontBitmap.FIRST_CHAR + i);
            int charWidth = font.getCharWidth(ch);
            ByteBuffer bb = BufferUtil.toDirectBuffer(font.getCharBitmap(ch));

            beginDisplayList(fb.getFirstListId() + i);
            // charWidth is passed both as the first argument and as the translateX argument, so
            // each list records its glyph together with that horizontal offset.
            drawBitmap(charWidth, fb.getRowHeight(), 0, 0, charWidth, 0, bb);
            endDisplayList();
        }

        return fb;
    }
}

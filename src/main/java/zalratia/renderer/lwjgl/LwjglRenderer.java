/*
 * Turns the renderer's calls into OpenGL state changes. beginRender3D loads a perspective frustum
 * from the camera and the viewer's transform, while beginRender2D switches to a pixel-based
 * orthographic projection with blending and the scissor test; the draw methods then work in
 * whichever mode was begun last. setTransform and setLight reload the viewer stored by
 * beginRender3D, so beginRender3D must run before them. enabledUnits mirrors which texture units
 * have GL_TEXTURE_2D on, so that doRenderGeometry knows which units need a texture-coordinate
 * array. A single four-float buffer is reused by every lighting and material call.
 */
package zalratia.renderer.lwjgl;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import zalratia.base.Camera;
import zalratia.base.Color;
import zalratia.base.Viewer;
import zalratia.geometry.LineArray;
import zalratia.geometry.PolygonArray;
import zalratia.geometry.Polygons;
import zalratia.image.ChannelLayout;
import zalratia.image.Image;
import zalratia.material.TextureMode;
import zalratia.material.texture.Texture;
import zalratia.math.Point3;
import zalratia.math.Transform;
import zalratia.math.Vector3;
import zalratia.renderer.Renderer;
import zalratia.scene.light.DirectionalLight;
import zalratia.scene.light.Light;
import zalratia.scene.light.PointLight;
import zalratia.scene.light.SpotLight;
import zalratia.ui.Rectangle;
import zalratia.util.BufferUtil;

/**
 * A<code>Renderer</code> in OpenGL 1.x fixed-function calls through LWJGL. It needs the current
 * OpenGL context, so it is made by the window that owns it.
 * <p>
 * 2D drawing is in pixels with y down, relative to the top-left corner of the clip bounds, and
 * clipped to them by the scissor test.
 */
public class LwjglRenderer extends Renderer {
    /**
     * The window size in pixels, used for each viewport, for the 2D projection and for cutting the
     * scissor box to the window.
     */
    private int width;
    private int height;
    private Viewer viewer;
    /**
     * One flag per texture unit the driver reports; setTexture sets a flag when it switches a unit
     * on, and disableTextureUnit clears it.
     */
    private boolean[] enabledUnits;
    /**
     * Scratch buffer for four floats; each toBuffer call overwrites it, so a returned buffer must
     * reach GL before the next toBuffer call.
     */
    private FloatBuffer floats = BufferUtil.createDirectFloatBuffer(4);

    public LwjglRenderer(int width, int height) {
        // The superclass gets the driver's texture unit count, and the same query sizes
        // enabledUnits, so the two agree.
        super(GL11.glGetInteger(GL13.GL_MAX_TEXTURE_UNITS));
        this.width = width;
        this.height = height;
        enabledUnits = new boolean[GL11.glGetInteger(GL13.GL_MAX_TEXTURE_UNITS)];
        // font bitmaps and RGB rows are packed without padding
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
        // Rescales normals after the model-view transform, so lighting stays correct under scaled
        // transforms.
        GL11.glEnable(GL11.GL_NORMALIZE);
        // Standard alpha blending, which takes effect once beginRender2D enables GL_BLEND.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Lights both faces of each polygon, matching the materials, which are all set for
        // GL_FRONT_AND_BACK.
        GL11.glLightModeli(GL11.GL_LIGHT_MODEL_TWO_SIDE, GL11.GL_TRUE);
    }

    private FloatBuffer toBuffer(float a, float b, float c, float d) {
        // clear followed by flip leaves position 0 and limit 4, so GL reads exactly these four
        // values.
        floats.clear();
        floats.put(a).put(b).put(c).put(d).flip();
        return floats;
    }

    private FloatBuffer toBuffer(Color color) {
        return toBuffer(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    /**
     * Modes other than REPLACE and BLEND map to GL_MODULATE; setTexture only calls this for a
     * non-null mode.
     */
    private static int toGL(TextureMode mode) {
        switch (mode) {
        case REPLACE:
            return GL11.GL_REPLACE;
        case BLEND:
            return GL11.GL_BLEND;
        default:
            return GL11.GL_MODULATE;
        }
    }

    @Override
    public void clear() {
        // glClear honours the scissor test, so the test is turned off first; otherwise only the
        // last clip box would be cleared.
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glClearColor(0, 0, 0, 1);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public void beginRender3D(Viewer viewer) {
        // Kept for setTransform and setLight, which reload this viewer's transform.
        this.viewer = viewer;
        GL11.glViewport(0, 0, width, height);
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_LIGHTING);

        Camera camera = viewer.getCamera();
        // Half-height of the frustum at the near plane; for example, zNear 1 and tanFov 0.5 give
        // top 0.5, and aspect ratio 1.6 then gives right 0.8.
        float top = camera.getZNear() * camera.getTanFov();
        float right = top * camera.getAspectRatio();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glFrustum(-right, right, -top, top, camera.getZNear(), camera.getZFar());
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        // Model-view starts as the viewer's transform alone, until setTransform multiplies in an
        // object's transform.
        GL11.glLoadMatrix(viewer.getTransform().asDirectFloatBuffer());
    }

    @Override
    public void beginRender2D() {
        GL11.glViewport(0, 0, width, height);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Top is 0 and bottom is height, so y grows downwards, as the 2D calls expect.
        GL11.glOrtho(0, width, height, 0, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        // Fills and lines in 2D are untextured; drawQuad relies on a texture being set up after
        // this call.
        disableAllTextureUnits();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // Applies the stored clip bounds as the scissor box now that the test is on.
        doSetClipBounds(getClipBounds());
    }

    /**
     * Model-view is the viewer's transform times the given one.
     */
    @Override
    public void setTransform(Transform transform) {
        // Reloading the viewer's matrix each time stops object transforms from building up across
        // calls.
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadMatrix(viewer.getTransform().asDirectFloatBuffer());
        GL11.glMultMatrix(transform.asDirectFloatBuffer());
    }

    @Override
    protected void setTexture(int textureUnit, Integer textureHandle, TextureMode op, boolean newTextureUnit) {
        // Selects the unit that the enable, bind and texture-environment calls below act on.
        GL13.glActiveTexture(GL13.GL_TEXTURE0 + textureUnit);
        // Only a newly used unit is enabled and marked; a null handle or mode leaves that part of
        // the unit's state unchanged.
        if (newTextureUnit) {
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            enabledUnits[textureUnit] = true;
        }
        if (textureHandle != null) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureHandle);
        }
        if (op != null) {
            GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, toGL(op));
        }
    }

    @Override
    protected void disableTextureUnit(int textureUnit) {
        GL13.glActiveTexture(GL13.GL_TEXTURE0 + textureUnit);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // Clearing the flag stops doRenderGeometry from giving this unit a texture-coordinate
        // array.
        enabledUnits[textureUnit] = false;
    }

    /**
     * Uploads each texture's image and keeps the binding of the active unit as it was.
     */
    @Override
    public void loadTextures(Texture[] textures, int[] handles) {
        // Saves the current binding, because each upload below binds its own new texture.
        int bound = GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
        for (int i = 0; i < textures.length; i++) {
            Image image = textures[i].getImage();
            // Every layout other than RGBA is uploaded as three-byte RGB rows, which the unpack
            // alignment of 1 keeps unpadded.
            int format = image.getChannelLayout() == ChannelLayout.RGBA ? GL11.GL_RGBA : GL11.GL_RGB;
            handles[i] = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, handles[i]);
            // Linear filtering without mipmaps; only level 0 is uploaded, so a mipmapped
            // minification filter would leave the texture incomplete.
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
            // The same format serves as both internal and source format; the pixel bytes go to GL
            // through a direct buffer.
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, format, image.getWidth(), image.getHeight(), 0, format,
                    GL11.GL_UNSIGNED_BYTE, BufferUtil.toDirectBuffer(image.getPixels()));
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, bound);
    }

    @Override
    public void removeTextures(int[] handles) {
        // Each handle is deleted with its own call; GL reverts any unit bound to a deleted texture
        // to the default texture.
        for (int handle : handles) {
            GL11.glDeleteTextures(handle);
        }
    }

    @Override
    protected void doSetAmbientColor(Color color) {
        GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT, toBuffer(color));
    }

    @Override
    protected void doSetDiffuseColor(Color color) {
        GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_DIFFUSE, toBuffer(color));
    }

    @Override
    protected void doSetSpecularColor(Color color) {
        GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_SPECULAR, toBuffer(color));
    }

    @Override
    protected void doSetEmissionColor(Color color) {
        GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_EMISSION, toBuffer(color));
    }

    /** OpenGL takes shininess from 0 to 128. */
    @Override
    protected void doSetShininess(float shininess) {
        // Clamps into OpenGL's range: 200 becomes 128 and -5 becomes 0.
        GL11.glMaterialf(GL11.GL_FRONT_AND_BACK, GL11.GL_SHININESS, Math.max(0, Math.min(128, shininess)));
    }

    @Override
    protected void doSetColor(Color color) {
        GL11.glColor4f(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    /**
     * The scissor box in window coordinates, whose y runs up; the bounds are cut to the window.
     */
    @Override
    protected void doSetClipBounds(Rectangle clipBounds) {
        // Widening to long keeps x + width from overflowing int before the clamp.
        long left = Math.max(0, Math.min(width, (long) clipBounds.getX()));
        long top = Math.max(0, Math.min(height, (long) clipBounds.getY()));
        // right is kept at or above left, and bottom at or above top, so the box's size is never
        // negative, even for bounds outside the window.
        long right = Math.max(left, Math.min(width, (long) clipBounds.getX() + clipBounds.getWidth()));
        long bottom = Math.max(top, Math.min(height, (long) clipBounds.getY() + clipBounds.getHeight()));
        // Flips y for GL: in an 800x600 window, clip bounds (100, 50, 200, 100) give left 100, top
        // 50, right 300 and bottom 150, so glScissor gets (100, 450, 200, 100).
        GL11.glScissor((int) left, (int) (height - bottom), (int) (right - left), (int) (bottom - top));
    }

    /**
     * Colour arrays hold as many components per vertex as their size gives, three or four.
     */
    private void setArrays(FloatBuffer vertices, FloatBuffer colors) {
        GL11.glEnableClientState(GL11.GL_VERTEX_ARRAY);
        // Three floats per vertex, tightly packed with stride 0.
        GL11.glVertexPointer(3, 0, vertices);
        if (colors != null) {
            GL11.glEnableClientState(GL11.GL_COLOR_ARRAY);
            // For 10 vertices, that is 30 floats, a 40-float colour buffer gives 40 * 3 / 30 = 4
            // components, and a 30-float one gives 3.
            GL11.glColorPointer(colors.capacity() * 3 / vertices.capacity(), 0, colors);
        } else {
            // Switched off so that an array left from an earlier draw is not read.
            GL11.glDisableClientState(GL11.GL_COLOR_ARRAY);
        }
    }

    /** A colour array leaves the current colour undefined: set the cached one again. */
    private void resetColor(FloatBuffer colors) {
        // There is nothing to restore if no colour array was used or no colour has been cached.
        if (colors != null && getColor() != null) {
            doSetColor(getColor());
        }
    }

    @Override
    protected void doRenderGeometry(PolygonArray polygonArray) {
        setArrays(polygonArray.getVertices(), polygonArray.getColors());
        if (polygonArray.getNormals() != null) {
            GL11.glEnableClientState(GL11.GL_NORMAL_ARRAY);
            GL11.glNormalPointer(0, polygonArray.getNormals());
        } else {
            // Switched off so that a normal array from earlier geometry is not applied to this
            // one.
            GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
        }
        // glClientActiveTexture picks the unit whose coordinate-array state the following calls
        // change; units that are not enabled lose any array left from an earlier draw.
        for (int i = 0; i < enabledUnits.length; i++) {
            GL13.glClientActiveTexture(GL13.GL_TEXTURE0 + i);
            if (enabledUnits[i] && polygonArray.getTextureCoords() != null) {
                GL11.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
                // The same two-float coordinate array feeds every enabled unit.
                GL11.glTexCoordPointer(2, 0, polygonArray.getTextureCoords());
            } else {
                GL11.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            }
        }
        for (Polygons polygons : polygonArray.getPolygons()) {
            // Any type other than TRIANGLE_STRIP is drawn as separate triangles.
            int mode = polygons.getType() == Polygons.Type.TRIANGLE_STRIP ? GL11.GL_TRIANGLE_STRIP
                    : GL11.GL_TRIANGLES;
            GL11.glDrawElements(mode, polygons.getIndices());
        }
        resetColor(polygonArray.getColors());
    }

    /** Lines are drawn unlit and untextured. */
    @Override
    public void renderLines(LineArray geometry) {
        disableAllTextureUnits();
        // The lighting state is saved and restored, so lines drawn during a 3D pass leave lighting
        // on for the geometry after them.
        boolean lit = GL11.glIsEnabled(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_LIGHTING);
        // Lines have no normals, so the normal array is switched off.
        GL11.glDisableClientState(GL11.GL_NORMAL_ARRAY);
        setArrays(geometry.getVertices(), geometry.getColors());
        GL11.glDrawElements(GL11.GL_LINES, geometry.getIndices());
        resetColor(geometry.getColors());
        if (lit) {
            GL11.glEnable(GL11.GL_LIGHTING);
        }
    }

    @Override
    public void fillRect(int x, int y, int width, int height) {
        disableAllTextureUnits();
        Rectangle clip = getClipBounds();
        // width and height here are the parameters, which shadow the window fields; the offsets
        // are relative to the clip bounds' corner, as the scissor box is.
        int left = clip.getX() + x;
        int top = clip.getY() + y;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2i(left, top);
        GL11.glVertex2i(left, top + height);
        GL11.glVertex2i(left + width, top + height);
        GL11.glVertex2i(left + width, top);
        GL11.glEnd();
    }

    @Override
    public void drawLine(int x0, int y0, int x1, int y1) {
        disableAllTextureUnits();
        Rectangle clip = getClipBounds();
        // pixel centres
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2f(clip.getX() + x0 + 0.5f, clip.getY() + y0 + 0.5f);
        GL11.glVertex2f(clip.getX() + x1 + 0.5f, clip.getY() + y1 + 0.5f);
        GL11.glEnd();
    }

    /**
     * A quad textured with the texture set up before, from (tex1X, tex1Y) at its top-left corner to
     * (tex2X, tex2Y) at its bottom-right one.
     */
    @Override
    public void drawQuad(int x, int y, int w, int d, float tex1X, float tex1Y, float tex2X, float tex2Y) {
        // Unlike fillRect, this does not disable textures, so the texture set up beforehand stays
        // in use; d is added to top, so it gives the quad's height.
        Rectangle clip = getClipBounds();
        int left = clip.getX() + x;
        int top = clip.getY() + y;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(tex1X, tex1Y);
        GL11.glVertex2i(left, top);
        GL11.glTexCoord2f(tex1X, tex2Y);
        GL11.glVertex2i(left, top + d);
        GL11.glTexCoord2f(tex2X, tex2Y);
        GL11.glVertex2i(left + w, top + d);
        GL11.glTexCoord2f(tex2X, tex1Y);
        GL11.glVertex2i(left + w, top);
        GL11.glEnd();
    }

    /**
     * The position at which the next bitmap's bottom-left corner is drawn; it takes the current
     * colour.
     */
    @Override
    public void setRasterPos(int x, int y) {
        // Texturing is switched off so that the bitmap's fragments take the plain current colour.
        disableAllTextureUnits();
        Rectangle clip = getClipBounds();
        // The raster position passes through the current matrices, which beginRender2D set up for
        // pixels.
        GL11.glRasterPos2i(clip.getX() + x, clip.getY() + y);
    }

    /**
     * A bitmap x pixels wide and y rows high, bottom row first; the raster position then moves by
     * (translateX, translateY).
     */
    @Override
    public void drawBitmap(int x, int y, float centerX, float centerY, float translateX, float translateY,
            ByteBuffer data) {
        GL11.glBitmap(x, y, centerX, centerY, translateX, translateY, data);
    }

    @Override
    public int allocateDisplayLists(int range) {
        // Returns the first of range consecutive list names, or 0 if GL cannot allocate them.
        return GL11.glGenLists(range);
    }

    @Override
    public void beginDisplayList(int displayList) {
        // GL_COMPILE records the calls without running them; they run later through
        // callDisplayLists.
        GL11.glNewList(displayList, GL11.GL_COMPILE);
    }

    @Override
    public void endDisplayList() {
        GL11.glEndList();
    }

    @Override
    public void callDisplayLists(IntBuffer lists) {
        // Calls each list named by the buffer's remaining ints, in order.
        GL11.glCallLists(lists);
    }

    /**
     * Places the light in world space: the viewer's transform is loaded while its position is set.
     */
    @Override
    public void setLight(int lightNumber, Light light) {
        int id = GL11.GL_LIGHT0 + lightNumber;
        // The light's own ambient term is zero, so ambient light comes only from setAmbientLight.
        GL11.glLight(id, GL11.GL_AMBIENT, toBuffer(0, 0, 0, 1));
        GL11.glLight(id, GL11.GL_DIFFUSE, toBuffer(light.getColor()));
        GL11.glLight(id, GL11.GL_SPECULAR, toBuffer(light.getColor()));
        // 180 means no spot cone; only the SpotLight branch narrows it, so a slot last used by a
        // spot light is reset here.
        GL11.glLightf(id, GL11.GL_SPOT_CUTOFF, 180);
        // Constant 1, linear 0 and quadratic 0 mean no falloff; directional lights keep this.
        Vector3 attenuation = new Vector3(1, 0, 0);

        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        // GL transforms a light's position and spot direction by the current model-view, so only
        // the viewer's transform is loaded; the push and pop keep the object's matrix.
        GL11.glPushMatrix();
        GL11.glLoadMatrix(viewer.getTransform().asDirectFloatBuffer());
        if (light instanceof DirectionalLight) {
            // OpenGL takes the direction towards the light
            Vector3 direction = ((DirectionalLight) light).getDirection().getWorldDirection();
            // w = 0 makes GL treat this as a directional light.
            GL11.glLight(id, GL11.GL_POSITION, toBuffer(-direction.getX(), -direction.getY(), -direction.getZ(), 0));
        } else if (light instanceof PointLight) {
            Point3 location = ((PointLight) light).getLocation().getWorldLocation();
            // w = 1 makes this a positional light.
            GL11.glLight(id, GL11.GL_POSITION, toBuffer(location.getX(), location.getY(), location.getZ(), 1));
            attenuation = ((PointLight) light).getAttenuation();
        } else if (light instanceof SpotLight) {
            SpotLight spot = (SpotLight) light;
            Point3 location = spot.getRay().getWorldLocation();
            Vector3 direction = spot.getRay().getWorldDirection();
            GL11.glLight(id, GL11.GL_POSITION, toBuffer(location.getX(), location.getY(), location.getZ(), 1));
            GL11.glLight(id, GL11.GL_SPOT_DIRECTION, toBuffer(direction.getX(), direction.getY(), direction.getZ(), 0));
            // OpenGL takes cut-offs up to 90 degrees, or 180 for none
            GL11.glLightf(id, GL11.GL_SPOT_CUTOFF, spot.getSpread() > 90 ? 180 : spot.getSpread());
            // The exponent is clamped to 0 through 128, so 200 becomes 128.
            GL11.glLightf(id, GL11.GL_SPOT_EXPONENT, Math.max(0, Math.min(128, spot.getConcentration())));
            attenuation = spot.getAttenuation();
        }
        GL11.glPopMatrix();

        // The vector's x, y and z feed the constant, linear and quadratic attenuation terms.
        GL11.glLightf(id, GL11.GL_CONSTANT_ATTENUATION, attenuation.getX());
        GL11.glLightf(id, GL11.GL_LINEAR_ATTENUATION, attenuation.getY());
        GL11.glLightf(id, GL11.GL_QUADRATIC_ATTENUATION, attenuation.getZ());
    }

    @Override
    public void enableLight(int lightNumber, boolean enabled) {
        if (enabled) {
            // GL_LIGHT0 + n addresses slot n, which must be below the driver's light count.
            GL11.glEnable(GL11.GL_LIGHT0 + lightNumber);
        } else {
            GL11.glDisable(GL11.GL_LIGHT0 + lightNumber);
        }
    }

    @Override
    public void setAmbientLight(Color ambientLightColor) {
        // Sets the scene-wide ambient term, which GL multiplies by each material's ambient colour.
        GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, toBuffer(ambientLightColor));
    }
}

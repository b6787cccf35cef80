/*
 * Renders scenes and state changes with the renderer of the window that SharedDemo provides, then
 * checks the results by reading pixels back or by querying OpenGL state. It covers lights scoped
 * to their own groups, text clipped to a label, colour and texture state sent to the device only
 * when it changes, and deletion of the GL textures of Texture objects that have been
 * garbage-collected.
 */
package zalratia.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;
import java.nio.FloatBuffer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import zalratia.base.Color;
import zalratia.base.Viewer;
import zalratia.geometry.PolygonArray;
import zalratia.geometry.Polygons;
import zalratia.image.ChannelLayout;
import zalratia.image.MemoryImage;
import zalratia.material.Material;
import zalratia.material.texture.Texture;
import zalratia.math.Point3;
import zalratia.math.Transform;
import zalratia.math.Vector3;
import zalratia.scene.GeometryLeaf;
import zalratia.scene.Group;
import zalratia.scene.TransformGroup;
import zalratia.scene.light.AmbientLight;
import zalratia.scene.light.DirectionalLight;
import zalratia.ui.Rectangle;
import zalratia.ui.component.text.Label;
import zalratia.util.BufferUtil;
import zalratia.util.SharedDemo;

/**
 * Drawing on the shared window's renderer, checked by reading the pixels back.
 */
public class RendererTest {
    /**
     * Shared by all tests and set once before any of them runs.
     */
    private static RenderWindow window;
    private static Renderer renderer;

    @BeforeClass
    public static void open() throws Exception {
        window = SharedDemo.get().getWindow();
        renderer = window.getRenderer();
    }

    private static Texture texture(int red, int green, int blue) {
        // Four RGB pixels of 3 bytes each make up the 2 x 2 image.
        byte[] pixels = new byte[12];
        for (int i = 0; i < 12; i += 3) {
            pixels[i] = (byte) red;
            pixels[i + 1] = (byte) green;
            pixels[i + 2] = (byte) blue;
        }
        return new Texture(new MemoryImage(2, 2, ChannelLayout.RGB, pixels));
    }

    /** A 10 x 10 square in the xy plane, facing +z, centred on the transform's origin. */
    private static TransformGroup square(Material material, float x) {
        // Four corners form two triangles, (0,1,2) and (0,2,3), with one +z normal per corner and
        // texture coordinates that span the whole image.
        PolygonArray square = new PolygonArray(Polygons.Type.TRIANGLES,
                BufferUtil.toDirectBuffer(new float[] { -5, -5, 0, 5, -5, 0, 5, 5, 0, -5, 5, 0 }),
                BufferUtil.toDirectBuffer(new float[] { 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1 }), null,
                BufferUtil.toDirectBuffer(new float[] { 0, 0, 1, 0, 1, 1, 0, 1 }),
                BufferUtil.toDirectBuffer(new int[] { 0, 1, 2, 0, 2, 3 }), material);
        return new TransformGroup(new GeometryLeaf(square), Transform.createTranslateTransform(x, 0, 0));
    }

    @Test
    public void drawsTexturedLitGeometryWhereTheTransformsPutItAndTextInItsBounds() {
        Material material = new Material(texture(255, 0, 0));
        material.setDiffuseColor(Color.WHITE);
        // Each square sits in its own group with its own light, so the directional light must not
        // reach the right square and the ambient light must not reach the left one.
        Group lit = new Group(square(material, -20));
        lit.lights().add(new DirectionalLight(Color.WHITE, new Vector3(0, 0, -1)));
        Group dim = new Group(square(material, 20));
        dim.lights().add(new AmbientLight(new Color(0.5f, 0.5f, 0.5f)));
        Group root = new Group(lit);
        root.children().add(dim);

        renderer.beginFrame();
        renderer.beginRender3D(new Viewer(new Point3(0, 0, 100)));
        new NodeRenderer(renderer).render(root);

        // 300 pixels for tan(30°) * 100 units: x = -20 lands at 296
        int[] left = SharedDemo.pixel(296, 300);
        assertTrue("lit: " + left[0], left[0] > 240 && left[1] < 10 && left[2] < 10);
        // only the ambient light of its own group: 0.5 x material ambient 0.2
        int[] right = SharedDemo.pixel(504, 300);
        assertTrue("ambient only: " + right[0], right[0] > 15 && right[0] < 40);
        // Nothing is drawn between the squares or 50 pixels above the left one, since half the
        // square's height is only about 26 pixels.
        assertEquals(0, SharedDemo.pixel(400, 300)[0]);
        assertEquals(0, SharedDemo.pixel(296, 250)[0]);

        // Twenty wide letters overflow the 40-pixel-wide label, so any green written outside its
        // bounds would show that clipping failed.
        Label label = new Label("MMMMMMMMMMMMMMMMMMMM");
        label.getProperties().setColor(Color.WHITE);
        label.setBounds(new Rectangle(20, 20, 40, 30));
        window.children().add(label);
        window.update();
        // Removed again so the shared window is unchanged for later tests.
        window.children().remove(label);
        // what the window shows on the screen
        BufferedImage shown = SharedDemo.robot().createScreenCapture(
                new java.awt.Rectangle(Display.getX(), Display.getY(), 800, 600));
        int inside = 0, outside = 0;
        for (int y = 10; y < 60; y++) {
            for (int x = 10; x < 200; x++) {
                // Bits 8 to 15 of the ARGB value hold green, and white text pushes them above 128.
                if ((shown.getRGB(x, y) & 0xFF00) >> 8 > 128) {
                    if (x >= 20 && x < 60 && y >= 20 && y < 50)
                        inside++;
                    else
                        outside++;
                }
            }
        }
        assertTrue("text drawn", inside > 20);
        assertEquals("text clipped to the label", 0, outside);
    }

    /**
     * GL_CURRENT_COLOR holds RGBA, and only red, green and blue are returned.
     */
    private static float[] currentColor() {
        FloatBuffer b = BufferUtils.createFloatBuffer(16);
        GL11.glGetFloat(GL11.GL_CURRENT_COLOR, b);
        return new float[] { b.get(0), b.get(1), b.get(2) };
    }

    @Test
    public void colourAndTextureUnitsReachTheDeviceOnlyWhenTheyChange() {
        renderer.setColor(new Color(1, 0, 0));
        // Changes the GL colour without the renderer knowing; the repeated red must not be sent,
        // so blue stays, while the new green is sent.
        GL11.glColor4f(0, 0, 1, 1);
        renderer.setColor(new Color(1, 0, 0));
        assertEquals(1, currentColor()[2], 0);
        renderer.setColor(new Color(0, 1, 0));
        assertEquals(1, currentColor()[1], 0);

        Texture texture = texture(0, 0, 255);
        Material material = new Material(texture);
        renderer.setMaterial(material);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        int id = renderer.getTextureList().getTextureId(texture);
        assertEquals(id, GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D));
        assertTrue(GL11.glIsEnabled(GL11.GL_TEXTURE_2D));
        // Unbinding directly and then setting the same material shows that the renderer skips the
        // rebind when its own record is unchanged.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        renderer.setMaterial(material);
        assertEquals(0, GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D));

        renderer.setMaterial(null);
        assertFalse(GL11.glIsEnabled(GL11.GL_TEXTURE_2D));
        renderer.setMaterial(material);
        assertTrue(GL11.glIsEnabled(GL11.GL_TEXTURE_2D));
        // Leaves texturing off for the other tests.
        renderer.setMaterial(null);
    }

    @Test
    public void aFrameDeletesTheTexturesOfCollectedTextureObjects() throws Exception {
        Texture texture = texture(9, 9, 9);
        int id = renderer.getTextureList().getTextureId(texture);
        Texture kept = texture(8, 8, 8);
        // kept is read again at the end, which keeps it reachable through the collection.
        int keptId = renderer.getTextureList().getTextureId(kept);
        assertTrue(GL11.glIsTexture(id));
        WeakReference<Texture> ref = new WeakReference<Texture>(texture);
        texture = null;
        // Up to 50 collections, 10 ms apart, until the weak reference clears.
        for (int i = 0; i < 50 && ref.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        // beginFrame deletes the GL texture of the collected object and keeps the id of the live
        // one.
        renderer.beginFrame();
        assertFalse(GL11.glIsTexture(id));
        assertTrue(GL11.glIsTexture(keptId));
        assertEquals(keptId, renderer.getTextureList().getTextureId(kept));
    }
}

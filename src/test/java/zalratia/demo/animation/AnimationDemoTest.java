/*
 * Drives one AnimationDemo, shared through SharedDemo, with real key presses and mouse moves,
 * stepping frames by hand and reading private fields by reflection. The tests cover the playing
 * animation and the pixels drawn, speed steps, picking animations, the help panel, the light and
 * vsync switches, exit requests, and mouse and keyboard movement. All tests share the same demo,
 * so each test puts back what it changes, such as the speed, the animation, the lights or the
 * viewer (with C).
 */
package zalratia.demo.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import zalratia.base.Viewer;
import zalratia.math.Point3;
import zalratia.math.Transform;
import zalratia.model.Model;
import zalratia.model.ModelAnimation;
import zalratia.scene.GeometryLeaf;
import zalratia.scene.TransformGroup;
import zalratia.scene.light.AmbientLight;
import zalratia.ui.Rectangle;
import zalratia.ui.component.text.Label;
import zalratia.ui.component.text.TextArea;
import zalratia.util.SceneTestFrame;
import zalratia.util.SharedDemo;

/**
 * The demo in this JVM's window, driven by real key presses and mouse moves.
 */
public class AnimationDemoTest {
    private static AnimationDemo demo;

    @BeforeClass
    public static void open() throws Exception {
        // The same demo serves every test below, so state carries over between tests.
        demo = (AnimationDemo) SharedDemo.get();
    }

    private static <T> T field(String name) throws Exception {
        // Reads a private field declared in AnimationDemo; frameField does the same for fields
        // declared in SceneTestFrame.
        return SharedDemo.field(demo, AnimationDemo.class, name);
    }

    private static <T> T frameField(String name) throws Exception {
        return SharedDemo.field(demo, SceneTestFrame.class, name);
    }

    private static void setSpeed(float speed) throws Exception {
        // Writes the private float directly, without going through the keys, so each speed test
        // starts from a known value.
        java.lang.reflect.Field f = AnimationDemo.class.getDeclaredField("speed");
        f.setAccessible(true);
        f.setFloat(demo, speed);
    }

    @Test
    public void playsCwalkOfTheTexturedModelAndDrawsItWithFps() throws Exception {
        Model model = field("model");
        // The demo starts on the cwalk animation.
        assertSame(model.getAnimation("cwalk"), field("animation"));
        GeometryLeaf torso = (GeometryLeaf) model.getNode("torso").children().get(0);
        assertEquals(1, torso.getGeometry().getMaterial().getTextureLayerCount());

        Transform leg = ((TransformGroup) model.getNode("lleg")).getTransform();
        // Reads one entry of the left leg's transform, which must differ by more than 1e-5 after
        // two frames.
        float swing = leg.getValue(1, 2);
        SharedDemo.frame();
        SharedDemo.frame();
        assertNotEquals(swing, leg.getValue(1, 2), 1e-5f);

        demo.renderScene();
        // Point (400, 260) lies on the model, and point (10, 10) lies on background whose three
        // channels must sum to 0.
        int[] body = SharedDemo.pixel(400, 260);
        int[] corner = SharedDemo.pixel(10, 10);
        assertTrue("model drawn: " + body[0], body[0] > 40 && Math.abs(body[0] - body[1]) < 10);
        assertEquals(0, corner[0] + corner[1] + corner[2]);

        // Runs frames for 1.3 seconds, then checks that the label reads "FPS: " followed by
        // digits.
        long end = System.nanoTime() + 1_300_000_000L;
        while (System.nanoTime() < end)
            SharedDemo.frame();
        assertTrue(((Label) frameField("fpsLabel")).getText().matches("FPS: \\d+"));
    }

    @Test
    public void xStepsTheSpeedOncePerPress() throws Exception {
        setSpeed(0.01f);
        SharedDemo.press(KeyEvent.VK_X);
        SharedDemo.frame();
        // Speed is 0.02 after X is held through a frame: one doubling for one press.
        assertEquals(0.02f, (Float) field("speed"), 1e-6f);
        SharedDemo.release(KeyEvent.VK_X);
        SharedDemo.tap(KeyEvent.VK_X);
        assertEquals(0.04f, (Float) field("speed"), 1e-6f);
        SharedDemo.tap(KeyEvent.VK_X);
        // The third step goes from 0.04 down to 0.005, so doubling stops after 0.04.
        assertEquals(0.005f, (Float) field("speed"), 1e-6f);
        // Puts back the start speed for the other tests.
        setSpeed(0.01f);
    }

    @Test
    public void zeroStopsAndNumberKeysPickTheModelsAnimations() throws Exception {
        Model model = field("model");
        List<ModelAnimation> animations = new ArrayList<ModelAnimation>(model.getAnimations());
        assertEquals(3, animations.size());

        // 0 acts on press: animation becomes null, a frame leaves animationTime unchanged, and
        // release does not restart it.
        SharedDemo.press(KeyEvent.VK_0);
        assertNull(field("animation"));
        float time = field("animationTime");
        SharedDemo.frame();
        assertEquals(time, (Float) field("animationTime"), 0);
        SharedDemo.release(KeyEvent.VK_0);
        assertNull(field("animation"));

        // Taps 3, 2, 1; key n picks the n-th animation in getAnimations order.
        for (int n = 3; n >= 1; n--) {
            SharedDemo.tap(KeyEvent.VK_0 + n);
            assertSame(animations.get(n - 1), field("animation"));
        }
        // Taps cwalk's key (its index plus one) so the demo is left on its starting animation.
        SharedDemo.tap(KeyEvent.VK_0 + animations.indexOf(model.getAnimation("cwalk")) + 1);
    }

    @Test
    public void f1ShowsAndHidesTheHelpPanelCentred() throws Exception {
        TextArea help = demo.getHelpComponent();
        assertNull(help.getParent());
        SharedDemo.tap(KeyEvent.VK_F1);
        assertSame(demo.getWindow(), help.getParent());
        Rectangle b = help.getBounds();
        // The centre must be within one pixel of (400, 300), the middle of the 800 by 600 window.
        assertEquals(400, b.getX() + b.getWidth() / 2, 1);
        assertEquals(300, b.getY() + b.getHeight() / 2, 1);
        // The failure message lists the help document's sections.
        assertTrue(help.getDocument().sections().toString(), b.getHeight() > 150);

        SharedDemo.tap(KeyEvent.VK_F1);
        assertNull(help.getParent());
    }

    @Test
    public void lSwitchesTheAmbientLightAndVVsyncWithTheInfoLabel() throws Exception {
        AmbientLight light = frameField("ambientLight");
        Label info = frameField("helpLabel");
        // After one tap of L the label reads light on and vsync off, so the light starts off; each
        // tap flips one setting and rewrites the label.
        SharedDemo.tap(KeyEvent.VK_L);
        assertTrue(demo.getRootNode().lights().contains(light));
        assertEquals("F1 = help, vsync: off, ambient light: on", info.getText());
        SharedDemo.tap(KeyEvent.VK_V);
        assertTrue(demo.getWindow().isVSyncEnabled());
        assertEquals("F1 = help, vsync: on, ambient light: on", info.getText());

        // Tapping both keys again puts both settings back to off.
        SharedDemo.tap(KeyEvent.VK_L);
        SharedDemo.tap(KeyEvent.VK_V);
        assertFalse(demo.getRootNode().lights().contains(light));
        assertEquals("F1 = help, vsync: off, ambient light: off", info.getText());
    }

    @Test
    public void escapeAsksTheLoopToEnd() throws Exception {
        assertFalse(SharedDemo.exitRequested());
        // Exit is requested only while Escape is down; releasing it clears the request, so the
        // shared demo keeps running.
        SharedDemo.press(KeyEvent.VK_ESCAPE);
        assertTrue(SharedDemo.exitRequested());
        SharedDemo.release(KeyEvent.VK_ESCAPE);
        assertFalse(SharedDemo.exitRequested());
    }

    /**
     * Presses the button at (0, 0), moves 100 pixels right and releases, with frames between the
     * steps so the press, the move and the release arrive in separate frames.
     */
    private static void drag(int button) {
        SharedDemo.moveMouse(0, 0);
        SharedDemo.frame();
        SharedDemo.robot().mousePress(button);
        SharedDemo.robot().delay(50);
        SharedDemo.frame();
        SharedDemo.moveMouse(100, 0);
        SharedDemo.frame();
        SharedDemo.frame();
        SharedDemo.robot().mouseRelease(button);
        SharedDemo.robot().delay(50);
        SharedDemo.frame();
        SharedDemo.frame();
    }

    @Test
    public void mouseTurnsAndScalesWasdMovesAndCResets() throws Exception {
        Viewer viewer = demo.getViewer();
        Transform model = demo.getMouseGroup().getTransform();
        // C resets the viewer and the model's turn and scale before each part.
        SharedDemo.tap(KeyEvent.VK_C);

        drag(InputEvent.BUTTON1_DOWN_MASK);
        // 100 pixels to the right turn the model by one radian about y
        assertEquals(Math.cos(1), model.getValue(0, 0), 0.02);
        // A left drag turns the model and leaves the viewer's turn at 0.
        assertEquals(0, viewer.getYRot(), 0);

        drag(InputEvent.BUTTON3_DOWN_MASK);
        // A right drag turns the viewer: 100 pixels give -0.5 radians about y.
        assertEquals(-0.5f, viewer.getYRot(), 0.02f);

        SharedDemo.tap(KeyEvent.VK_C);
        // One wheel step away from the user scales the model up, so its (1, 1) entry passes 1.05.
        SharedDemo.robot().mouseWheel(-1);
        SharedDemo.robot().delay(50);
        SharedDemo.frame();
        SharedDemo.frame();
        assertTrue(model.getValue(1, 1) > 1.05f);

        SharedDemo.tap(KeyEvent.VK_C);
        // After a reset the viewer stands at x 0, z 100. W lowers z and A lowers x, while S and D
        // move the other ways.
        assertPosition(viewer, 0, 100);
        SharedDemo.tap(KeyEvent.VK_W);
        assertTrue(viewer.getPosition().getZ() < 100);
        SharedDemo.tap(KeyEvent.VK_A);
        assertTrue(viewer.getPosition().getX() < 0);
        SharedDemo.tap(KeyEvent.VK_C);
        SharedDemo.tap(KeyEvent.VK_S);
        assertTrue(viewer.getPosition().getZ() > 100);
        SharedDemo.tap(KeyEvent.VK_D);
        assertTrue(viewer.getPosition().getX() > 0);

        SharedDemo.tap(KeyEvent.VK_C);
        assertPosition(viewer, 0, 100);
        // Entry (0, 0) back at 1 shows that C also clears the model's turn.
        assertEquals(1, model.getValue(0, 0), 1e-5f);
    }

    private static void assertPosition(Viewer viewer, float x, float z) {
        Point3 p = viewer.getPosition();
        assertEquals(x, p.getX(), 1e-4f);
        assertEquals(z, p.getZ(), 1e-4f);
    }
}

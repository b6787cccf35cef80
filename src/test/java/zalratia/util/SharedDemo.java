package zalratia.util;

import java.awt.Robot;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

import zalratia.demo.animation.AnimationDemo;

/**
 * The one demo, and so the one LWJGL window, that all tests of this JVM share, with keys and mouse
 * pressed for real through java.awt.Robot on the test display.
 */
public final class SharedDemo {
    private static SceneTestFrame demo;
    private static Robot robot;

    private SharedDemo() {
    }

    public static synchronized SceneTestFrame get() throws Exception {
        if (demo == null) {
            Constructor<AnimationDemo> c = AnimationDemo.class.getDeclaredConstructor();
            c.setAccessible(true);
            demo = c.newInstance();
            demo.init();
            robot = new Robot();
            moveMouse(0, 0);
            frame();
        }
        return demo;
    }

    /** One turn of the demo's loop. */
    public static void frame() {
        demo.updateMouseGroup();
        demo.renderOnce();
    }

    /** A press seen by the next frame: the frame after the press reads the input. */
    public static void press(int keyCode) {
        robot.keyPress(keyCode);
        robot.delay(50);
        frame();
        frame();
    }

    public static void release(int keyCode) {
        robot.keyRelease(keyCode);
        robot.delay(50);
        frame();
        frame();
    }

    public static void tap(int keyCode) {
        press(keyCode);
        release(keyCode);
    }

    /** Moves the pointer to (dx, dy) from the window's centre, y down. */
    public static void moveMouse(int dx, int dy) {
        robot.mouseMove(Display.getX() + 400 + dx, Display.getY() + 300 + dy);
        robot.delay(50);
    }

    /** Whether the demo's loop would end now. */
    public static boolean exitRequested() {
        return demo.checkExit();
    }

    public static Robot robot() {
        return robot;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, Class<?> declaring, String name) throws Exception {
        Field f = declaring.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** RGB of a pixel drawn so far in this frame, x from the left and y from the top. */
    public static int[] pixel(int x, int y) {
        ByteBuffer b = BufferUtils.createByteBuffer(4);
        GL11.glReadBuffer(GL11.GL_BACK);
        GL11.glReadPixels(x, 599 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
        return new int[] { b.get(0) & 0xFF, b.get(1) & 0xFF, b.get(2) & 0xFF };
    }
}

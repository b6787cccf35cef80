/*
 * Starts the demo in a separate JVM that uses this JVM's java binary, library path and class path.
 * It then uses java.awt.Robot to sample screen pixels until the info bar appears, checks the
 * model's colour, and presses Escape to see the process end with status zero.
 */
package zalratia.demo.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The demo as a user starts it: its own process, on the test display.
 */
public class AnimationDemoMainTest {

    @Test
    public void mainShowsTheModelAndInfoBarAndEscapeEndsWithStatusZero() throws Exception {
        // inheritIO sends the child's output and errors to this test's console.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djava.library.path=" + System.getProperty("java.library.path"), "-cp",
                System.getProperty("java.class.path"), AnimationDemo.class.getName()).inheritIO().start();
        try {
            Robot robot = new Robot();
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            // the window opens in the middle of the screen
            int left = (screen.width - 800) / 2;
            int top = (screen.height - 600) / 2;
            Color bar = null;
            // Polls every 100 ms, up to 300 times (about 30 seconds), until the window shows.
            for (int i = 0; i < 300 && !isInfoBar(bar); i++) {
                robot.delay(100);
                // The bar is sampled at the window's horizontal middle, 12 pixels above the bottom
                // of its 600 rows.
                bar = robot.getPixelColor(left + 400, top + 588);
            }
            assertTrue("info bar: " + bar, isInfoBar(bar));
            Color body = robot.getPixelColor(left + 400, top + 260);
            // A greyish model pixel has red above 40 and green within 10 of the red.
            assertTrue("model: " + body, body.getRed() > 40 && Math.abs(body.getRed() - body.getGreen()) < 10);

            robot.mouseMove(left + 400, top + 300);
            robot.keyPress(KeyEvent.VK_ESCAPE);
            robot.delay(300);
            robot.keyRelease(KeyEvent.VK_ESCAPE);
            // waitFor returns false if the process is still running after 20 seconds.
            assertTrue(process.waitFor(20, TimeUnit.SECONDS));
            assertEquals(0, process.exitValue());
        } finally {
            // Runs even when an assertion fails, so no demo process outlives the test.
            process.destroyForcibly();
        }
    }

    /** The bar's translucent blue over the black background. */
    private static boolean isInfoBar(Color c) {
        return c != null && c.getBlue() > 150 && c.getRed() < 100 && c.getGreen() < 100;
    }
}

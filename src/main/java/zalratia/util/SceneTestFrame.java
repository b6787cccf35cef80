/*
 * Runs an interactive 3D test window. run() builds a help dialog and an info bar with status and
 * frame-rate labels, then calls init(). It then loops, reading input and rendering until Escape is
 * held, and finally calls cleanup() and exits the JVM. Subclasses add scene content under
 * getRootNode() or getMouseGroup() and can override the init, processFrame, checkExit and cleanup
 * hooks. Mouse drags and the wheel accumulate into xRot, yRot and scale, which are turned into
 * mouseGroup's transform each frame, while keys move the viewer and toggle light, help and vsync.
 */
package zalratia.util;

import zalratia.base.Color;
import zalratia.base.Viewer;
import zalratia.input.InputSetup;
import zalratia.input.Key;
import zalratia.input.KeyboardManager;
import zalratia.math.Point3;
import zalratia.math.Transform;
import zalratia.math.Vector3;
import zalratia.renderer.NodeRenderer;
import zalratia.renderer.RenderWindow;
import zalratia.renderer.Renderer;
import zalratia.renderer.lwjgl.LwjglWindow;
import zalratia.scene.Group;
import zalratia.scene.TransformGroup;
import zalratia.scene.light.AmbientLight;
import zalratia.ui.BorderPanel;
import zalratia.ui.ComponentUtil;
import zalratia.ui.Container;
import zalratia.ui.FontManager;
import zalratia.ui.Insets;
import zalratia.ui.Rectangle;
import zalratia.ui.border.LineBorder;
import zalratia.ui.component.text.Document;
import zalratia.ui.component.text.Label;
import zalratia.ui.component.text.TextArea;
import zalratia.ui.layout.BorderLayout;
import zalratia.ui.painter.SolidColorPainter;

public class SceneTestFrame {

    /**
     * Receives the rotation and zoom transform rebuilt each frame in updateMouseGroup.
     */
    private TransformGroup mouseGroup = new TransformGroup();

    private Group rootNode = new Group(mouseGroup);

    private RenderWindow window = new LwjglWindow(false, 800, 600);

    private Viewer viewer = new Viewer(new Point3(0, 0, 100));

    private TextArea helpComponent = new TextArea();

    /**
     * Sum of horizontal mouse deltas while the left button is held; divided by 100, it becomes the
     * y-axis rotation.
     */
    private float xRot;

    /**
     * Sum of vertical mouse deltas while the left button is held; divided by 100, it becomes the
     * x-axis rotation.
     */
    private float yRot;

    /**
     * Sum of wheel deltas. The applied scale factor is scale / 1000 + 1, so 120 gives 1.12 and 0
     * means no scaling.
     */
    private float scale;

    /**
     * Frames rendered since the last FPS update.
     */
    private int frames;

    /**
     * Start time, in nanoseconds, of the current FPS measurement window.
     */
    private long time = System.nanoTime();

    private int fps;

    /**
     * Key latches like this one are set on the first frame a key is seen down and cleared on
     * release, so holding the key toggles its action only once.
     */
    private boolean f1Pressed;

    private boolean lPressed;

    private boolean vPressed;

    /**
     * Added to or removed from the root's lights by the L key.
     */
    private AmbientLight ambientLight = new AmbientLight(Color.WHITE);
    
    private Label helpLabel = new Label("F1 = help");
    
    private BorderLayout frameLayout = new BorderLayout();
    
    /**
     * Holds placeholder text until the first FPS update, about one second in.
     */
    private Label fpsLabel = new Label("Kim is here!");
    
    private BorderLayout infoLayout = new BorderLayout();
    
    public SceneTestFrame() {
        this("");
    }

    /**
     * Fills the help document with the title row, a "Controls:" heading in a smaller font, and
     * then the key list.
     */
    public SceneTestFrame(String title) {
        Document d = helpComponent.getDocument();
        d.appendRow(title, FontManager.getInstance().getFont("Dialog", 16, true,
                false));
        d.appendRow("\nControls:", FontManager.getInstance().getFont("Dialog", 11,
                true, false));
        d.append("F1 = show/hide help text\nEsc = exit\n"
                + "LMB + drag = rotate model\nRMB + drag = rotate viewer\n"
                + "Mouse wheel = zoom in/out\nA/S/W/D = move camera\n"
                + "C = reset position\nL = ambient light on/off\n"
                + "V = enable/disable vsync\n");
    }

    public TextArea getHelpComponent() {
        return helpComponent;
    }

    public BorderLayout getFrameLayout() {
        return frameLayout;
    }

    public BorderLayout getInfoLayout() {
        return infoLayout;
    }
    
    /**
     * Blocks until checkExit returns true, then calls cleanup and terminates the JVM, so no code
     * after run() executes.
     */
    public void run() throws Exception {
        helpComponent.getProperties().setMargin(new Insets(8, 8, 8, 8))
                .setPainter(new SolidColorPainter(new Color(0.3f, 0.3f, 1, 0.6f)))
                .setBorder(new LineBorder(Color.WHITE));
        
        Container c = new Container(frameLayout);
        window.children().add(c);
        // Covers the window area as measured at this moment.
        c.setBounds(new Rectangle(0, 0, window.getBounds().getWidth(), 
                window.getBounds().getHeight()));

        Container infoComponent = new Container(infoLayout);
        infoComponent.getProperties()
                .setPainter(new SolidColorPainter(new Color(0.3f, 0.3f, 1, 0.7f)))
                .setBorder(new LineBorder(Color.WHITE));
        helpLabel.getProperties().setMargin(new Insets(4, 2, 4, 2));
        infoLayout.setComponent(helpLabel, 0, 2);
        fpsLabel.getProperties().setMargin(new Insets(4, 2, 4, 2));
        frameLayout.setComponent(new BorderPanel(infoComponent, null, 
                new Insets(8, 8, 8, 8)), 1, 2);  
        infoLayout.setComponent(fpsLabel, 2, 2);

        getWindow().getProperties().setColor(Color.WHITE);
        // Shows the initial vsync and light state before the first frame.
        updateInfoLabel();
        // init runs after the UI is built and before the first frame, so subclasses can populate
        // the scene here.
        init();
        while (!checkExit()) {
            updateMouseGroup();
            renderOnce();
        }
        cleanup();
        System.exit(0);
    }

    public RenderWindow getWindow() {
        return window;
    }
    
    /**
     * Calls the processFrame hook before drawing, then presents with window.update(). Once more
     * than 1e9 ns have passed, the frame count becomes fps; for example, 60 frames in that window
     * shows "FPS: 60" and restarts the count.
     */
    public void renderOnce() {
        processFrame();
        renderScene();
        window.update();
        frames++;
        if (System.nanoTime() - time > 1e9f) {
            time = System.nanoTime();
            fps = frames;
            fpsLabel.setText("FPS: " + fps);
            frames = 0;
        }        
    }

    public int getFps() {
        return fps;
    }

    /**
     * Starts the frame, sets up 3D rendering from the viewer, and draws the tree from rootNode
     * with a new NodeRenderer on each call.
     */
    public void renderScene() {
        window.getRenderer().beginFrame();
        getRenderer().beginRender3D(viewer);
        new NodeRenderer(getRenderer()).render(rootNode);
    }

    public TransformGroup getMouseGroup() {
        return mouseGroup;
    }

    /**
     * Applies one frame of input; the key latches and the rebuilt transform assume it is called
     * once per frame.
     */
    protected void updateMouseGroup() {
        int dx = InputSetup.getMouseManager().getDX();
        int dy = InputSetup.getMouseManager().getDY();
        int dw = InputSetup.getMouseManager().getDWheel();
        // The left button takes priority when both buttons are held.
        if (InputSetup.getMouseManager().isButtonDown(0)) {
            xRot += dx;
            yRot += dy;
        } else if (InputSetup.getMouseManager().isButtonDown(1)) {
            // Turns the viewer by 1/200 per pixel; for example, a 100-pixel drag to the right
            // lowers the y rotation by 0.5.
            viewer.setYRot(viewer.getYRot() - dx / 200.0f);
            viewer.setXRot(viewer.getXRot() - dy / 200.0f);
        }
        // Sine and cosine of the viewer's heading make W/S move along the view direction and A/D
        // move across it, one unit per frame. For example, a heading of 0 makes W give (0, 0, -1).
        // Only the first held key in the order W, S, A, D, C acts.
        float s = (float) Math.sin(viewer.getYRot());
        float c = (float) Math.cos(viewer.getYRot());
        Vector3 v = new Vector3();
        if (InputSetup.getKeyboardManager().isKeyDown(Key.W)) {
            v.set(-s, 0, -c);
        } else if (InputSetup.getKeyboardManager().isKeyDown(Key.S)) {
            v.set(s, 0, c);
        } else if (InputSetup.getKeyboardManager().isKeyDown(Key.A)) {
            v.set(-c, 0, s);
        } else if (InputSetup.getKeyboardManager().isKeyDown(Key.D)) {
            v.set(c, 0, -s);
        } else if (InputSetup.getKeyboardManager().isKeyDown(Key.C)) {
            viewer.setRot(0, 0, 0);
            viewer.setPosition(new Point3(0, 0, 100));
            mouseGroup.getTransform().setUnitTransform();
            xRot = yRot = 0;
            // A scale of 0 restores a factor of 1.
            scale = 0;
        }
        if (InputSetup.getKeyboardManager().isKeyDown(Key.L)) {
            if (!lPressed) {
                lPressed = true;
                if (!getRootNode().lights().contains(ambientLight)) {
                    getRootNode().lights().add(ambientLight);
                } else {
                    getRootNode().lights().remove(ambientLight);
                }
                updateInfoLabel();
            }
        } else {
            lPressed = false;
        }
        if (InputSetup.getKeyboardManager().isKeyDown(Key.F1)) {
            if (!f1Pressed) {
                f1Pressed = true;
                // Visibility is judged by the parent, so F1 alternates between showing and hiding
                // the help.
                if (helpComponent.getParent() == null) {
                    ComponentUtil.showDialog(window,
                        helpComponent);
                } else {
                    window.children().remove(helpComponent);
                }
            }
        } else if (f1Pressed) {
            f1Pressed = false;
        }
        if (InputSetup.getKeyboardManager().isKeyDown(Key.V)) {
            if (!vPressed) {
                vPressed = true;
                window.setVSyncEnabled(!window.isVSyncEnabled());
                updateInfoLabel();
            }
        } else if (vPressed) {
            vPressed = false;
        }
        // The vector stays zero when no movement key is held, so the position is unchanged.
        viewer.setPosition(viewer.getPosition().add(v));
        scale += dw;
        // Rebuilt from the running totals each frame rather than composed incrementally: vertical
        // drag drives the x rotation and horizontal drag drives the y rotation.
        mouseGroup.getTransform().set(
                Transform.createXRotationTransform(-yRot / 100.0f).yRotateThis(
                        -xRot / 100.0f)
                        .scaleThis(scale / 1000.0f + 1));
    }

    /**
     * Called after each vsync or light toggle, since the label does not track those states by
     * itself.
     */
    private void updateInfoLabel() {
        helpLabel.setText("F1 = help, vsync: " 
                + (window.isVSyncEnabled() ? "on" : "off") 
                + ", ambient light: " 
                + (rootNode.lights().contains(ambientLight) ? "on" : "off"));        
    }

    /**
     * Hook run at the start of every frame, before drawing.
     */
    protected void processFrame() {
    }

    /**
     * Default exit test, which subclasses may override to end the loop on other conditions.
     */
    protected boolean checkExit() {
        KeyboardManager km = InputSetup.getKeyboardManager();
        if (km.isKeyDown(Key.ESCAPE)) {
            return true;
        }
        return false;
    }

    public Group getRootNode() {
        return rootNode;
    }

    public Renderer getRenderer() {
        return window.getRenderer();
    }

    public Viewer getViewer() {
        return viewer;
    }

    /**
     * Hook for scene setup, called once before the loop starts.
     */
    protected void init() throws Exception {
    }

    /**
     * Hook called once after the loop ends, just before the JVM exits.
     */
    protected void cleanup() {
    }

}

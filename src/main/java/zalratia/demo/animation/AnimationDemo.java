/*
 * Opens a demo window that loads a text-format NWN model from resources and shows it lit by one
 * directional light inside the mouse-driven group. The constructor loads the model and picks the
 * starting animation, init adds help text, and processFrame runs each frame. Each frame it first
 * poses the current animation, then reads the keyboard: X changes playback speed, 0 clears the
 * animation, and number keys choose one by its place in the model's list.
 */
package zalratia.demo.animation;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import zalratia.base.Color;
import zalratia.input.InputSetup;
import zalratia.input.Key;
import zalratia.input.KeyboardManager;
import zalratia.material.texture.TextureProvider;
import zalratia.material.texture.TextureResourcePath;
import zalratia.math.Transform;
import zalratia.math.Vector3;
import zalratia.model.Model;
import zalratia.model.ModelAnimation;
import zalratia.model.modeltype.nwn.NWNModelAnimation;
import zalratia.model.modeltype.nwn.NWNTextLoader;
import zalratia.scene.TransformGroup;
import zalratia.scene.light.DirectionalLight;
import zalratia.util.ResourceUtil;
import zalratia.util.SceneTestFrame;

public class AnimationDemo extends SceneTestFrame
{
    private TextureProvider textureProvider = new TextureResourcePath(
            "zalratia/textures" );

    private URL url = ResourceUtil
            .getResource( "zalratia/models/Iron_Golem.mdl" );

    private Model model;

    private NWNModelAnimation animation;

    /**
     * Animation clock. It advances by speed once per frame, not by elapsed time.
     */
    private float animationTime = 3.0f;

    private float speed = 0.01f;

    /**
     * Remembers that X was already down, so holding the key doubles the speed only once.
     */
    private boolean xDown;

    private boolean aDown;

    private boolean lightAdded;

    private AnimationDemo() throws IOException
    {
        super( "NWN model animation demo" );
        this.model = new NWNTextLoader( new InputStreamReader(
                this.url.openStream() ) , this.textureProvider )
                .getFirstModel();

        // The animation named cwalk is the one played first.
        this.animation = (NWNModelAnimation) this.model.getAnimation( "cwalk" );

        this.getRootNode().lights().add(
                new DirectionalLight( Color.WHITE , new Vector3( 1 , -1 , -1 ) ) );

        // Chained calls on one transform: translate by -20 in y, scale by 20, turn PI about y,
        // then -PI/2 about x.
        TransformGroup tr = new TransformGroup( this.model.getRootNode() ,
                Transform.createTranslateTransform( 0 , -20 , 0 ).scaleThis( 20 ).yRotateThis(
                        (float) Math.PI )
                        .xRotateThis( -(float) Math.PI / 2 ) );
        this.getMouseGroup().children().add( tr );
    }

    @Override
    protected void init() throws Exception
    {
        super.init();

        this.getHelpComponent().getDocument().append(
                "X = change animation speed\n" + "0 = turn animation off\n"
                        + "1-9 = select animation" );
    }

    @Override
    protected void processFrame()
    {
        if (this.animation != null)
        {
            // Poses the model at the current time before the clock moves on.
            this.animation.apply( this.animationTime , true );
            this.animationTime += this.speed;
        }

        KeyboardManager keyboard = InputSetup.getKeyboardManager();

        if (keyboard.isKeyDown( Key.X ))
        {
            if (!this.xDown)
            {
                this.xDown = true;
                // Repeated presses cycle the speed 0.01, 0.02, 0.04, then 0.08 resets it to 0.005,
                // then 0.01 again.
                this.speed *= 2;
                if (this.speed >= 0.08f)
                {
                    this.speed = 0.005f;
                }
            }
        } else
        {
            this.xDown = false;
        }

        // Holding 0 wins over any number key and sets the animation to null, which stops the
        // posing in later frames.
        if (!keyboard.isKeyDown( Key._0 ))
        {
            Key[] keys = Key.getNumbers();
            // Index starts at 1, so keys[0] is never checked and the n-th animation is read from
            // keys[n]. The loop stops once index reaches keys.length, so later animations get no
            // key, and the first pressed key in list order wins.
            int index = 1;
            for (ModelAnimation modelAnimation : this.model.getAnimations())
            {
                if (keyboard.isKeyDown( keys[index] ))
                {
                    this.animation = (NWNModelAnimation) modelAnimation;
                    break;
                }
                if (++index >= keys.length)
                {
                    break;
                }
            }

        } else
        {
            this.animation = null;
        }

    }

    public static void main( final String[] args ) throws Exception
    {
        new AnimationDemo().run();
    }

}

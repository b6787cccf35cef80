/*
 * Drives an NWNModelAnimation through the ModelAnimation interface and checks that one node's
 * transform follows its position and orientation keys. The time wraps by the animation length when
 * looping, and the end keys are held when not.
 */
package zalratia.model.modeltype.nwn;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import zalratia.math.Point3;
import zalratia.math.Quaternion;
import zalratia.math.Vector3;
import zalratia.math.interpolation.TimeValue;
import zalratia.model.ModelAnimation;
import zalratia.scene.TransformGroup;

public class NWNModelAnimationTest {

    @Test
    public void nodesFollowTheKeysLoopingOrHeldAtTheEnds() {
        TransformGroup node = new TransformGroup();
        NWNAnimationNode keys = new NWNAnimationNode(node);
        keys.getPositionKeys().add(new TimeValue<Point3>(0, new Point3(0, 0, 0)));
        keys.getPositionKeys().add(new TimeValue<Point3>(1, new Point3(4, 0, 0)));
        keys.getOrientationKeys().add(new TimeValue<Quaternion>(0, new Quaternion(new Vector3(0, 0, 1), 0)));
        keys.getOrientationKeys().add(new TimeValue<Quaternion>(1,
                new Quaternion(new Vector3(0, 0, 1), 2)));
        NWNModelAnimation animation = new NWNModelAnimation("a");
        // The keys end at time 1 but the length is 2, so a loop spends times 1 to 2 going from the
        // last key back to the first.
        animation.setLength(2);
        animation.addNode(keys);
        ModelAnimation model = animation;

        model.apply(0.25f, false);
        assertEquals(1, x(node), 1e-5f);
        model.apply(0.5f, true);
        // Half way between 0 and 2 radians about z is a turn of 1, which takes +x to y = sin 1.
        assertEquals(Math.sin(1), node.getTransform().transform(new Vector3(1, 0, 0)).getY(), 1e-5f);
        // from the last key back to the first over the rest of the length
        model.apply(1.5f, true);
        assertEquals(2, x(node), 1e-5f);
        // Time 4.25 wraps to 0.25, a quarter of the way to x 4.
        model.apply(4.25f, true);
        assertEquals(1, x(node), 1e-5f);
        model.apply(1.5f, false);
        assertEquals(4, x(node), 1e-5f);
        model.apply(-1, false);
        assertEquals(0, x(node), 1e-5f);
    }

    private static float x(TransformGroup node) {
        return node.getTransform().transform(new Point3()).getX();
    }
}

/*
 * Keeps a viewer's position as a negated translation plus three rotation angles, and rebuilds one
 * Transform from scratch whenever any of them is set, calling changed() each time. The constructor
 * sets position and rotation before the camera, so updateTransform must not use the camera.
 * getLeftXZ, getDirectionXZ and getRightXZ push fixed view directions through the transform; the
 * side edges are built from the camera's field of view and aspect ratio, and only the XZ part of
 * each result is returned.
 */
package zalratia.base;

import zalratia.math.Point3;
import zalratia.math.Transform;
import zalratia.math.Vector2;
import zalratia.math.Vector3;
import zalratia.util.provider.VersionedBase;

/**
 * A {@code Viewer} defines the position and orientation of a camera. The
 * position can be retrieved by {@link #getPosition()}; the orientation can be
 * obtained through the associated {@link #getTransform() transform}.
 */
public class Viewer extends VersionedBase
{
    /**
     * Stores the negated position; getPosition negates it back, so a position of (1,2,3) is kept
     * as (-1,-2,-3).
     */
    private Vector3 translation = new Vector3();

    private float yRot;

    private float xRot;

    private float zRot;

    private Camera camera;

    /**
     * The same instance is rebuilt in place and returned by getTransform, so holders of it see
     * every later update.
     */
    private Transform transform = new Transform();

    public Viewer()
    {
        this( new Point3() );
    }

    public Viewer( Point3 pos )
    {
        this( pos , 0 , 0 , 0 , new Camera() );
    }

    public Viewer( Point3 position , float yRot , float xRot , float zRot , Camera camera )
    {
        setPosition( position );
        setRot( yRot , xRot , zRot );
        this.camera = camera;
    }

    public Camera getCamera()
    {
        return camera;
    }

    public void setCamera( Camera camera )
    {
        this.camera = camera;
    }

    public Point3 getPosition()
    {
        return new Point3( -translation.getX() , -translation.getY() , -translation.getZ() );
    }

    public void setPosition( Point3 position )
    {
        translation.set( -position.getX() , -position.getY() , -position.getZ() );
        updateTransform();
    }

    public float getXRot()
    {
        return xRot;
    }

    public float getYRot()
    {
        return yRot;
    }

    public float getZRot()
    {
        return zRot;
    }

    public void setZRot( float zRot )
    {
        this.zRot = zRot;
        updateTransform();
    }

    public void setYRot( float yRot )
    {
        this.yRot = yRot;
        updateTransform();
    }

    public void setXRot( float xRot )
    {
        this.xRot = xRot;
        updateTransform();
    }

    public void setRot( float yRot , float xRot , float zRot )
    {
        this.yRot = yRot;
        this.xRot = xRot;
        this.zRot = zRot;
        updateTransform();
    }

    private void updateTransform()
    {
        // Resets to identity, then applies z, x and y rotations and finally the translation.
        // Reordering these calls changes the resulting transform.
        transform.setUnitTransform();
        transform.zRotateThis( zRot );
        transform.xRotateThis( xRot );
        transform.yRotateThis( yRot );
        transform.translateMulThis( translation );
        // Runs after every rebuild, including the one triggered while the constructor is still
        // running.
        changed();
    }

    public Transform getTransform()
    {
        return transform;
    }

    public Vector2 getLeftXZ()
    {
        float y = camera.getTanFov();
        // Left edge of the view at depth 1: x is -tanFov times aspect. When sin(xRot) is negative
        // the lower corner is taken, otherwise the upper one.
        return transform.transform( new Vector3( -y * camera.getAspectRatio() , ( Math.sin( xRot ) < 0 ) ? -y : y , 1 ) ).getXZ();
    }

    public Vector2 getDirectionXZ()
    {
        return transform.transform( new Vector3( 0 , 0 , 1 ) ).getXZ();
    }

    public Vector2 getRightXZ()
    {
        // Mirror of getLeftXZ, with a positive x offset for the right edge.
        float y = camera.getTanFov();
        return transform.transform( new Vector3( y * camera.getAspectRatio() , ( Math.sin( xRot ) < 0 ) ? -y : y , 1 ) )
                .getXZ();
    }

}

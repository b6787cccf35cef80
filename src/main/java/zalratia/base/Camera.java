/*
 * Holds perspective settings (vertical field of view in degrees, aspect ratio, near and far
 * planes) and projects view-space x and y to screen coordinates. Projection uses a cached tangent
 * of half the field of view.
 */
package zalratia.base;

public class Camera
{
    private float verticalFOV;

    /**
     * Cached tan of half the vertical FOV; only setVerticalFOV refreshes it, so set the angle
     * through that method.
     */
    private float tanFov;

    private float aspectRatio;

    private float zNear;

    private float zFar;

    public Camera()
    {
        this( 60 , 1.33f );
    }

    public Camera( float verticalFOV , float aspectRatio )
    {
        this( verticalFOV , aspectRatio , 1 , 10000 );
    }

    public Camera( float verticalFOV , float aspectRatio , float zNear , float zFar )
    {
        setVerticalFOV( verticalFOV );
        this.aspectRatio = aspectRatio;
        this.zNear = zNear;
        this.zFar = zFar;
    }

    public void setVerticalFOV( float verticalFOV )
    {
        this.verticalFOV = verticalFOV;
        // Converts half the angle from degrees to radians: 60 degrees gives tan(PI/6), about
        // 0.577.
        tanFov = (float) Math.tan( ( verticalFOV / 180 / 2 ) * Math.PI );
    }

    public float getZNear()
    {
        return zNear;
    }

    public float getZFar()
    {
        return zFar;
    }

    public void setAspectRatio( float value )
    {
        aspectRatio = value;
    }

    public float getVerticalFOV()
    {
        return verticalFOV;
    }

    public float getAspectRatio()
    {
        return aspectRatio;
    }

    public float getTanFov()
    {
        return tanFov;
    }

    public float projectX( float x , float z )
    {
        // Points in front of the camera have negative z, hence the division by -z. Example: x=1,
        // z=-2, aspect 1.33 and tanFov 0.577 give about 0.576. A z of zero divides by zero.
        return x * aspectRatio / 2 / tanFov / -z;
    }

    public float projectY( float y , float z )
    {
        return y / 2 / tanFov / -z;
    }

}

/*
 * Line geometry that keeps the vertex, colour and index buffers it is given. It has no material:
 * getMaterial returns null and setMaterial ignores its argument.
 */
package zalratia.geometry;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import zalratia.material.Material;

public class LineArray implements Geometry
{

    private FloatBuffer vertices;

    private FloatBuffer colors;

    private IntBuffer indices;

    public LineArray( FloatBuffer vertices , FloatBuffer colors , IntBuffer indices )
    {
        // The buffers are stored as given, not copied, so later changes to them show through the
        // getters.
        this.vertices = vertices;
        this.colors = colors;
        this.indices = indices;
    }

    public FloatBuffer getVertices()
    {
        return this.vertices;
    }

    public IntBuffer getIndices()
    {
        return this.indices;
    }

    public FloatBuffer getColors()
    {
        return this.colors;
    }

    public Material getMaterial()
    {
        return null;
    }

    public void setMaterial( Material material )
    {
    }

}

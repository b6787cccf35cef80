/*
 * Common view of drawable geometry: a vertex buffer plus a replaceable material.
 */
package zalratia.geometry;

import java.nio.FloatBuffer;

import zalratia.material.Material;

public interface Geometry
{

    public FloatBuffer getVertices();

    public Material getMaterial();

    public void setMaterial( Material material );

}

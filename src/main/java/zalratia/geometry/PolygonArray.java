/*
 * Polygon geometry in which one set of per-vertex buffers (positions, normals, colours, texture
 * coordinates) and one material are shared by any number of Polygons index groups. One constructor
 * leaves the buffers null for the setters, one takes them all, and one also adds a first index
 * group. getPolygonCount adds up each group's count, which comes from its primitive type and index
 * buffer capacity.
 */
package zalratia.geometry;

import collection.base.ConstCollection;
import collection.list.Vector;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import zalratia.material.Material;

public class PolygonArray implements Geometry
{

    private FloatBuffer vertices;

    private FloatBuffer normals;

    private FloatBuffer colors;

    private FloatBuffer textureCoords;

    private Material material;

    /**
     * Index groups in the order they were added. getPolygons returns this list itself, not a copy.
     */
    private Vector<Polygons> polygons = new Vector<Polygons>();

    public PolygonArray( Material material )
    {
        // All buffers stay null until their setters are called.
        this.material = material;
    }

    public PolygonArray( FloatBuffer vertices , FloatBuffer normals , FloatBuffer colors ,
            FloatBuffer textureCoords , Material material )
    {
        this.vertices = vertices;
        this.normals = normals;
        this.colors = colors;
        this.textureCoords = textureCoords;
        this.material = material;
    }

    public PolygonArray( Polygons.Type type , FloatBuffer vertices , FloatBuffer normals ,
            FloatBuffer colors , FloatBuffer textureCoords , IntBuffer indices , Material material )
    {
        this( vertices , normals , colors , textureCoords , material );
        // Wraps the indices as the first group; for example TRIANGLES with 6 indices counts as 2
        // polygons.
        this.polygons.add( new Polygons( type , indices ) );
    }

    public FloatBuffer getVertices()
    {
        return vertices;
    }

    public FloatBuffer getNormals()
    {
        return normals;
    }

    public FloatBuffer getColors()
    {
        return colors;
    }

    public FloatBuffer getTextureCoords()
    {
        return textureCoords;
    }

    public Material getMaterial()
    {
        return material;
    }

    public void setVertices( FloatBuffer vertices )
    {
        this.vertices = vertices;
    }

    public void setNormals( FloatBuffer normals )
    {
        this.normals = normals;
    }

    public void setColors( FloatBuffer colors )
    {
        this.colors = colors;
    }

    public void setTextureCoords( FloatBuffer textureCoords )
    {
        this.textureCoords = textureCoords;
    }

    public void setMaterial( Material material )
    {
        this.material = material;
    }

    public ConstCollection<Polygons> getPolygons()
    {
        return polygons;
    }

    public int getPolygonCount()
    {
        // Example: a TRIANGLES group of 6 indices plus a TRIANGLE_STRIP group of 5 gives 2 + 3 =
        // 5. An empty list gives 0.
        int sum = 0;
        for (Polygons p : polygons) {
            sum += p.getPolygonCount();
        }
        return sum;
    }

    public void addPolygons( Polygons polygons )
    {
        // Duplicates are not rejected; a group added twice is counted twice.
        this.polygons.add( polygons );
    }
}

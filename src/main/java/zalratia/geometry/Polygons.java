/*
 * Pairs a primitive type with an index buffer. The enum turns an index count into a primitive
 * count, and getPolygonCount feeds it the buffer's capacity.
 */
package zalratia.geometry;

import java.nio.IntBuffer;

public class Polygons
{
    public enum Type
    {
        TRIANGLES
        {
            @Override
            public int getPolygonCount( int indexCount )
            {
                // Integer division drops leftover indices, so 7 indices give 2.
                return indexCount / 3;
            }
        },
        TRIANGLE_STRIP
        {
            @Override
            public int getPolygonCount( int indexCount )
            {
                // Each index after the first two adds one triangle: 5 indices give 3, and fewer
                // than 2 give a negative count.
                return indexCount - 2;
            }
        };

        public abstract int getPolygonCount( int indexCount );
    }

    private Type type;

    private IntBuffer indices;

    public Polygons( Type type , IntBuffer indices )
    {
        this.type = type;
        this.indices = indices;
    }

    public Type getType()
    {
        return type;
    }

    public IntBuffer getIndices()
    {
        return indices;
    }

    public void setIndices( IntBuffer indices )
    {
        this.indices = indices;
    }

    public int getPolygonCount()
    {
        // Counts by capacity, not position or limit, so the whole buffer is counted.
        return getType().getPolygonCount( getIndices().capacity() );
    }
}

/*
 * Parses a small NWN-style text model and checks the node hierarchy, the node transforms, the
 * materials, the vertices, normals and indices built from the face lists, and a keyed animation. A
 * second test feeds in malformed texts, each of which must fail with an IOException that carries a
 * message. Textures are looked up in a TextureManager that holds only the name tex.
 */
package zalratia.model.modeltype.nwn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringReader;
import java.nio.FloatBuffer;

import org.junit.Test;

import zalratia.base.Color;
import zalratia.geometry.PolygonArray;
import zalratia.image.ChannelLayout;
import zalratia.image.MemoryImage;
import zalratia.material.Material;
import zalratia.material.TextureMode;
import zalratia.material.texture.Texture;
import zalratia.material.texture.TextureManager;
import zalratia.math.Point3;
import zalratia.math.Vector3;
import zalratia.model.ModelAnimation;
import zalratia.scene.GeometryLeaf;
import zalratia.scene.Group;
import zalratia.scene.TransformGroup;

public class NWNTextLoaderTest {
    /**
     * Four positions and two texture coordinates, shared by both trimesh nodes.
     */
    private static final String MESH = "  verts 4\n    0 0 0\n    1 0 0\n    0 1 0\n    0 0 1\n"
            + "  tverts 2\n    0 0 0\n    1 1 0\n";

    /**
     * The root dummy m sits at (1,2,3), turned a quarter about z. smooth puts both of its faces in
     * smoothing group 1, sharp puts them in groups 1 and 2, and sharp's bitmap names a texture
     * that is not registered.
     */
    private static final String MODEL = "# a comment\n"
            + "newmodel m\nsetsupermodel m NULL\nclassification Character\nbeginmodelgeom m\n"
            + "node dummy m\n  parent NULL\n  position 1 2 3\n  orientation 0 0 1 1.5707964\nendnode\n"
            + "node trimesh smooth\n  parent m\n  ambient 0.1 0.2 0.3\n  diffuse 0.5 0.5 0.5\n"
            + "  specular 0.4 0.5 0.6\n  shininess 7\n  bitmap tex\n" + MESH
            + "  faces 2\n    0 1 2 1 0 0 0 1\n    0 3 1 1 0 0 1 1\nendnode\n"
            + "node trimesh sharp\n  parent smooth\n  bitmap missing\n" + MESH
            + "  faces 2\n    0 1 2 1 0 0 0 1\n    0 3 1 2 0 0 0 1\nendnode\n"
            + "endmodelgeom m\n"
            + "newanim walk m\n  length 2\n  transtime 0.25\n  animroot m\n  node dummy smooth\n    parent m\n"
            + "    positionkey 2\n      0 0 0 0\n      1 2 0 0\n    endlist\n"
            + "    orientationkey 2\n      0 0 0 1 0\n      1 0 0 1 2\n    endlist\n  endnode\n"
            + "doneanim walk m\ndonemodel m\n";

    private static final Texture TEXTURE = new Texture(new MemoryImage(1, 1, ChannelLayout.RGB, new byte[3]));

    static NWNModel load(String text) throws IOException {
        TextureManager textures = new TextureManager();
        textures.addTexture("tex", TEXTURE);
        return new NWNTextLoader(new StringReader(text), textures).getFirstModel();
    }

    private static void assertVector(float x, float y, float z, FloatBuffer buffer, int index) {
        assertEquals(x, buffer.get(index * 3), 1e-5f);
        assertEquals(y, buffer.get(index * 3 + 1), 1e-5f);
        assertEquals(z, buffer.get(index * 3 + 2), 1e-5f);
    }

    private static PolygonArray geometry(NWNModel model, String node) {
        // The node's first child is the GeometryLeaf that holds its PolygonArray.
        return (PolygonArray) ((GeometryLeaf) model.getNode(node).children().get(0)).getGeometry();
    }

    @Test
    public void readsNodesMaterialsGeometryAndAnimations() throws IOException {
        NWNModel model = load(MODEL);
        assertEquals("m", model.getName());
        TransformGroup root = (TransformGroup) model.getRootNode();
        assertSame(model.getNode("m"), root);
        assertSame(model.getNode("NULL"), root.getParent());
        assertSame(root, model.getNode("smooth").getParent());
        assertSame(model.getNode("smooth"), model.getNode("sharp").getParent());
        Point3 origin = root.getTransform().transform(new Point3());
        // Position (1,2,3) gives the origin y 2, and the quarter turn about z takes +x to +y.
        assertEquals(2, origin.getY(), 1e-5f);
        Vector3 x = root.getTransform().transform(new Vector3(1, 0, 0));
        assertEquals(1, x.getY(), 1e-5f);

        Material material = geometry(model, "smooth").getMaterial();
        assertEquals(new Color(0.1f, 0.2f, 0.3f), material.getAmbientColor());
        assertEquals(new Color(0.5f, 0.5f, 0.5f), material.getDiffuseColor());
        assertEquals(new Color(0.4f, 0.5f, 0.6f), material.getSpecularColor());
        assertEquals(7, material.getShininess(), 0);
        assertSame(TEXTURE, material.getTextureLayer(0).getTexture());
        assertEquals(TextureMode.MODULATE, material.getTextureLayer(0).getMode());
        // bitmap missing gives a material with no texture layer at all.
        assertEquals(0, geometry(model, "sharp").getMaterial().getTextureLayerCount());

        // one smoothing group: shared corners get the mean normal; the second texture index of
        // corner 1 makes a fifth vertex
        PolygonArray smooth = geometry(model, "smooth");
        // Five vertices of three floats each: face (0,3,1) reuses corner 0 with texture index 0,
        // so index 0 is shared, while corner 3 and corner 1 with texture index 1 become vertices 3
        // and 4.
        assertEquals(15, smooth.getVertices().capacity());
        float h = (float) Math.sqrt(0.5);
        // Face (0,1,2) has normal +z and face (0,3,1) has +y. Positions used by both faces average
        // to (0,h,h), and the split vertex 4 gets that same mean because normals follow the
        // position. Vertex 2 keeps +z.
        assertVector(0, h, h, smooth.getNormals(), 0);
        assertVector(0, 0, 1, smooth.getNormals(), 2);
        assertVector(1, 0, 0, smooth.getVertices(), 4);
        assertVector(0, h, h, smooth.getNormals(), 4);
        // Two floats per vertex, so index 9 is the v of vertex 4, taken from texture coordinate
        // (1,1).
        assertEquals(1, smooth.getTextureCoords().get(9), 0);
        int[] indices = new int[6];
        smooth.getPolygons().toArray(new zalratia.geometry.Polygons[1])[0].getIndices().get(indices);
        assertEquals("[0, 1, 2, 0, 3, 4]", java.util.Arrays.toString(indices));

        // two groups: each face keeps its own normal
        PolygonArray sharp = geometry(model, "sharp");
        // Faces in different groups share no corners, so there are six vertices; vertex 3 starts
        // the second face and carries its +y normal.
        assertEquals(18, sharp.getVertices().capacity());
        assertVector(0, 0, 1, sharp.getNormals(), 0);
        assertVector(0, 1, 0, sharp.getNormals(), 3);

        ModelAnimation walk = model.getAnimation("walk");
        assertEquals(2, walk.getLength(), 0);
        assertEquals(0.25f, ((NWNModelAnimation) walk).getTransTime(), 0);
        // Half way between the keys at times 0 and 1, the animated node is at x 1 and turned 1
        // radian about z.
        walk.apply(0.5f, false);
        TransformGroup animated = (TransformGroup) model.getNode("smooth");
        assertEquals(1, animated.getTransform().transform(new Point3()).getX(), 1e-5f);
        assertEquals(Math.sin(1), animated.getTransform().transform(new Vector3(1, 0, 0)).getY(), 1e-5f);
    }

    @Test
    public void unknownTokensParentsAndAnimationNodesAreErrors() {
        // In order: unknown tokens at model and geometry level, a parent that is never defined, an
        // unknown token in an animation, an animation node missing from the geometry, an unknown
        // token in an animation node, and files that end inside a node or inside a vertex list.
        String[] bad = { "newmodel m\nbogus\n",
                "newmodel m\nbeginmodelgeom m\nbogus\n",
                "newmodel m\nbeginmodelgeom m\nnode dummy a\n  parent nowhere\nendnode\n",
                "newmodel m\nnewanim a m\n  bogus\n",
                "newmodel m\nnewanim a m\n  node dummy ghost\n",
                "newmodel m\nbeginmodelgeom m\nnode dummy a\nendnode\nendmodelgeom m\n"
                        + "newanim a m\n  node dummy a\n    bogus\n",
                // the file ends inside a node, or inside its vertex list
                "newmodel m\nbeginmodelgeom m\nnode dummy a\n  position 0 0 0\n",
                "newmodel m\nbeginmodelgeom m\nnode trimesh a\n  verts 2\n    0 0 0\n" };
        for (String text : bad) {
            try {
                load(text);
                fail(text);
            } catch (IOException e) {
                // Each failure must also carry a non-empty message.
                assertTrue(e.getMessage(), e.getMessage().length() > 0);
            }
        }
    }
}

/*
 * Builds NWNModel objects from a line-based text format during construction, one per newmodel ...
 * donemodel block, and dispatches each line on its first word read through LineParser. Geometry
 * node blocks register a TransformGroup under each name and turn their face lists into a triangle
 * mesh with normals averaged per smoothing group. Animation blocks then look those nodes up by
 * name and attach sorted position and orientation key tracks. End of input inside a block, or an
 * unknown keyword outside node geometry, raises IOException.
 */
package zalratia.model.modeltype.nwn;

import collection.list.Vector;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;

import zalratia.base.Color;
import zalratia.geometry.PolygonArray;
import zalratia.geometry.Polygons;
import zalratia.material.Material;
import zalratia.material.TextureMode;
import zalratia.material.texture.Texture;
import zalratia.material.texture.TextureProvider;
import zalratia.math.Int3Array;
import zalratia.math.Point3;
import zalratia.math.Point3Array;
import zalratia.math.Quaternion;
import zalratia.math.Vector2Array;
import zalratia.math.Vector3;
import zalratia.math.Vector3Array;
import zalratia.math.interpolation.TimeValue;
import zalratia.scene.GeometryLeaf;
import zalratia.scene.Group;
import zalratia.scene.TransformGroup;
import zalratia.util.GeometryUtil;
import zalratia.util.LineParser;

public class NWNTextLoader {
    private Reader reader;
    private LineParser parser;
    private TextureProvider textureProvider;
    /**
     * Set by the first model that parses completely; later models do not change it.
     */
    private NWNModel firstModel;

    /**
     * A candidate output vertex: a source position index within one smoothing group, carrying that
     * group's accumulated normal and one texture coordinate index.
     */
    private static class Vertex {
        private int vertex;
        private int group;
        private Vector3 normal;
        private int tvIndex;

        Vertex(int vertex, int group, int tvIndex) {
            this.vertex = vertex;
            this.group = group;
            this.normal = new Vector3();
            this.tvIndex = tvIndex;
        }

        /**
         * Copies position and group from v but shares v's normal object, so the split vertex gets
         * the same smoothed normal.
         */
        Vertex(Vertex v, int tvIndex) {
            vertex = v.getVertex();
            group = v.getGroup();
            normal = v.getNormal();
            this.tvIndex = tvIndex;
        }

        public int getVertex() {
            return vertex;
        }

        public int getGroup() {
            return group;
        }

        public Vector3 getNormal() {
            return normal;
        }

        public int getTvIndex() {
            return tvIndex;
        }

        /**
         * Equality and hash ignore group and normal; the loader's own searches compare fields
         * directly instead.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Vertex)) return false;

            final Vertex vertex1 = (Vertex) o;

            if (tvIndex != vertex1.tvIndex) return false;
            if (vertex != vertex1.vertex) return false;

            return true;
        }

        public int hashCode() {
            int result;
            result = vertex;
            // For position 2 and texture index 5 the hash is 29 * 2 + 5 = 63.
            result = 29 * result + tvIndex;
            return result;
        }
    }

    /**
     * A later model with the same name replaces the earlier entry, while firstModel keeps the
     * first.
     */
    private HashMap<String, NWNModel> models = new HashMap<String, NWNModel>();

    public NWNTextLoader(Reader reader, TextureProvider textureProvider) throws IOException {
        this.reader = reader;
        this.parser = new LineParser(reader);
        this.textureProvider = textureProvider;

        // parse models until we run out of them :-)
        while (parser.nextLine()) {
            String token = parser.readWord();
            // At top level, lines whose first word is not newmodel are skipped.
            if ("newmodel".equals(token)) {
                parseModel();
            }
        }
    }

    public NWNModel getFirstModel() {
        return firstModel;
    }

    private void parseModel() throws IOException {
        NWNModel model = new NWNModel();
        // A plain Group registered as NULL, so nodes naming NULL as parent hang under it; it is
        // not the root.
        Group topGroup = new Group();
        model.addNode("NULL", topGroup);


        model.setName(parser.readWord());
        while (true) {
            nextLine();
            String token = parser.readWord();
            if ("beginmodelgeom".equals(token)) {
                parseGeom(model);
            } else if ("newanim".equals(token)) {
                parseAnim(model);
            } else if ("donemodel".equals(token)) {
                break;
            } else if ("setsupermodel".equals(token)) {
            } else if ("classification".equals(token)) {
            } else if ("setanimationscale".equals(token)) {
            } else {
                // Any other first word in a model block is an error; the three keywords above are
                // accepted without reading their values.
                throw new IOException("Unknown token '" + token + "'!");
            }
        }
        // The root is the node whose name equals the model name, and it is null if no geometry
        // node had that name.
        model.setRootNode(model.getNode(model.getName()));
        models.put(model.getName(), model);
        // A model reaches the map and firstModel only after donemodel, so a failed parse registers
        // nothing.
        if (firstModel == null) firstModel = model;
    }

    private void parseGeom(NWNModel model) throws IOException {
        parser.readWord(); // skip model name
        while (true) {
            nextLine();
            String token = parser.readWord();
            if ("endmodelgeom".equals(token)) {
                break;
            } else if ("node".equals(token)) {
                parseNode(model);
            } else {
                throw new IOException("Unknown token '" + token + "'!");
            }
        }
    }

    // an animation was found
    private void parseAnim(NWNModel model) throws IOException {
        NWNModelAnimation modelAnimation = new NWNModelAnimation(parser.readWord());
        while (true) {
            nextLine();
            String token = parser.readWord();
            if ("doneanim".equals(token)) {
                // The animation is added to the model only at doneanim, so one cut short by an
                // error is never registered.
                model.addAnimation(modelAnimation);
                break;
            } else if ("length".equals(token)) {
                modelAnimation.setLength(parser.readFloat());
            } else if ("transtime".equals(token)) {
                modelAnimation.setTransTime(parser.readFloat());
            } else if ("animroot".equals(token)) {
                // ignore
            } else if ("node".equals(token)) {
                parseAnimNode(model, modelAnimation);
            } else {
                throw new IOException("Unknown token '" + token + "'!");
            }
        }
    }

    private void parseAnimNode(NWNModel model, NWNModelAnimation modelAnimation) throws IOException {
        parser.skipWord("dummy"); // ignore
        // Animated nodes are found by name among geometry nodes, so their geometry must come
        // earlier in the file.
        TransformGroup node = (TransformGroup) model.getNode(parser.readWord());
        if (node == null) throw new IOException("Can't find animation node!");
        NWNAnimationNode an = new NWNAnimationNode(node);
        while (true) {
            nextLine();
            String token = parser.readWord();
            if ("endnode".equals(token)) {
                // Added at endnode, which also links the track to its animation.
                modelAnimation.addNode(an);
                break;
            } else if ("parent".equals(token)) {
                // ignore
            } else if ("positionkey".equals(token)) {
                parsePositionKeys(an);
            } else if ("orientationkey".equals(token)) {
                parseOrientationKeys(an);
            } else {
                throw new IOException("Unknown token '" + token + "'!");
            }
        }
    }

    private void parsePositionKeys(NWNAnimationNode node) throws IOException {
        while (true) {
            nextLine();
            String token = parser.readWord();
            if ("endlist".equals(token)) {
                break;
            }
            // A key line is a time followed by x y z, e.g. 0.5 1 2 3; a first word that is neither
            // endlist nor a number throws NumberFormatException.
            node.getPositionKeys().add(new TimeValue<Point3>(Float.parseFloat(token), readPoint3()));
        }
    }

    private void parseOrientationKeys(NWNAnimationNode node) throws IOException {
        while (true) {
            nextLine();
            String token = parser.readWord();
            if ("endlist".equals(token)) {
                break;
            }
            // Orientation key lines hold a time and four numbers; keys may come in any time order,
            // since insertion sorts them.
            node.getOrientationKeys().add(new TimeValue<Quaternion>(Float.parseFloat(token), readQuaternion()));
        }
    }

    private void parseNode(NWNModel model) throws IOException {
        parser.readWord(); // ignore node type
        String name = parser.readWord(); // read node name
        TransformGroup node = new TransformGroup();
        // The node is registered at once, so later nodes can name it as their parent.
        model.addNode(name, node);

        Material material = new Material();

        // These stay null until their keyword appears; faces needs verts and tverts in the same
        // node, in any order.
        Point3Array va = null;
        Vector2Array tv = null;
        Int3Array verticeIndexes = null;
        int[] faceGroups = null;
        Int3Array tvIndexes = null;

        // unknown tokens are skipped; the end of the file before endnode is an error
        while (true) {
            nextLine();
            String token = parser.readWord();
            if ("parent".equals(token)) {
                String parentName = parser.readWord();
                // The parent must already be registered, as NULL or as an earlier node of this
                // model, and must be a Group.
                Group parentGroup = (Group) model.getNode(parentName);
                if (parentGroup == null) {
                    throw new IOException("Invalid node '" + parentName + "'!");
                }
                parentGroup.children().add(node);
            } else if ("position".equals(token)) {
                node.getTransform().setTranslation(readVector3());
            } else if ("orientation".equals(token)) {
                node.getTransform().setRotation(readQuaternion());
            } else if ("ambient".equals(token)) {
                material.setAmbientColor(readColor());
            } else if ("specular".equals(token)) {
                material.setSpecularColor(readColor());
            } else if ("diffuse".equals(token)) {
                material.setDiffuseColor(readColor());
            } else if ("shininess".equals(token)) {
                material.setShininess(parser.readFloat());
            } else if ("bitmap".equals(token)) {
                // If the provider returns no texture for the name, this line adds no texture
                // layer.
                Texture texture = textureProvider.getTexture(parser.readWord());
                if (texture != null) {
                    material.addTextureLayer(texture, TextureMode.MODULATE);
                }
            } else if ("verts".equals(token)) {
                // Java evaluates arguments left to right, so each line's x y z land in file order.
                int count = parser.readInt();
                va = new Point3Array(count);
                for (int i = 0; i < count; ++i) {
                    nextLine();
                    va.set(i, parser.readFloat(), parser.readFloat(), parser.readFloat());
                }
            } else if ("tverts".equals(token)) {
                int count = parser.readInt();
                tv = new Vector2Array(count);
                for (int i = 0; i < count; ++i) {
                    nextLine();
                    tv.set(i, parser.readFloat(), parser.readFloat());
                    parser.readFloat(); // third coordinate
                }
            } else if ("faces".equals(token)) {
                int count = parser.readInt();
                verticeIndexes = new Int3Array(count);
                tvIndexes = new Int3Array(count);
                faceGroups = new int[count];
                for (int i = 0; i < count; i++) {
                    nextLine();
                    // A face line holds three position indexes, a smoothing group, three texture
                    // indexes and a material id, e.g. 0 1 2 1 0 1 2 3.
                    verticeIndexes.set(i, parser.readInt(), parser.readInt(), parser.readInt());
                    faceGroups[i] = parser.readInt();
                    tvIndexes.set(i, parser.readInt(), parser.readInt(), parser.readInt());
                    parser.readInt(); // ignore material id
                }
            } else if ("endnode".equals(token)) {
                break;
            }
        }

        if (verticeIndexes != null) {
            // now reorder the vertices, we don't want to use multiple indexes for the texture coordinates
            // and we want to generate accurate normals by combining face normals per face group
            Vector<Vertex> vertices = new Vector<Vertex>();
            // build usage and normal sum per face (including the face group!)
            for (int i = 0; i < verticeIndexes.getSize(); ++i) {
                // First pass: a vertex is keyed by position index and smoothing group, so faces
                // sharing a corner in one group sum their normals, while another group gets its
                // own vertex and a hard edge.
                int group = faceGroups[i];
                Vector3 faceNormal = GeometryUtil.calcFaceNormal(va.get(verticeIndexes.get(i, 0)), va.get(verticeIndexes.get(i, 1)), va.get(verticeIndexes.get(i, 2)));
                for (int j = 0; j < 3; ++j) {
                    int index = verticeIndexes.get(i, j);
                    Vertex v = null;
                    for (int k = 0; k < vertices.size(); k++) {
                        if (vertices.get(k).getVertex() == index && vertices.get(k).getGroup() == group) {
                            v = vertices.get(k);
                            break;
                        }
                    }
                    if (v == null) {
                        // A new vertex takes the texture index of the first corner that creates
                        // it; other texture indexes are split off in the next pass.
                        v = new Vertex(index, group, tvIndexes.get(i, j));
                        vertices.add(v);
                    }
                    v.getNormal().addToThis(faceNormal);
                }
            }
            // normalize the normal sums to a correct group normal
            for (Vertex v : vertices) {
                // Normalizing the sum gives the group's averaged normal for that corner.
                v.getNormal().normalizeThis();
            }

            // now reorder the vertices to unify the texture index
            for (int i = 0; i < verticeIndexes.getSize(); ++i) {
                int group = faceGroups[i];
                for (int j = 0; j < 3; ++j) {
                    int index = verticeIndexes.get(i, j);
                    int tvIndex = tvIndexes.get(i, j);
                    Vertex v2 = null;
                    int k;
                    // Second pass: k stops at a vertex matching position, group and texture index;
                    // otherwise it runs to the end while v2 remembers a vertex with the same
                    // position and group.
                    for (k = 0; k < vertices.size(); ++k) {
                        Vertex vertex = vertices.get(k);
                        if (vertex.getVertex() == index && vertex.getGroup() == group) {
                            if (vertex.getTvIndex() == tvIndex) break;
                            v2 = vertex;
                        }
                    }
                    // v2 is never null here, because the first pass made a vertex for every
                    // position and group pair; the copy lands at index k.
                    if (k == vertices.size()) {
                        // Later corners search these appended vertices too: position 4 in group 1,
                        // first seen with texture 7, splits once for texture 9, and the next
                        // corner with texture 9 reuses that vertex.
                        vertices.add(new Vertex(v2, tvIndex));
                    }
                    // Face corners are rewritten in place, so one index now selects position,
                    // normal and texture together.
                    verticeIndexes.set(i, j, k);
                }
            }


            // build the new vertex array
            Point3Array v = new Point3Array(vertices.size());
            Vector3Array n = new Vector3Array(vertices.size());
            Vector2Array t = new Vector2Array(vertices.size());
            for (int i = 0; i < vertices.size(); i++) {
                v.set(i, va.get(vertices.get(i).getVertex()));
                n.set(i, vertices.get(i).getNormal());
                t.set(i, tv.get(vertices.get(i).getTvIndex()));
            }

            // The mesh becomes a child of this node, placing it under the node's transform in the
            // scene graph.
            node.children().add(new GeometryLeaf(new PolygonArray(Polygons.Type.TRIANGLES, v.asDirectFloatBuffer(), n.asDirectFloatBuffer(), null, t.asDirectFloatBuffer(), verticeIndexes.asDirectIntBuffer(), material)));
        }
    }

    /**
     * Inside a block, the end of the file before its closing line is an error.
     */
    private void nextLine() throws IOException {
        if (!parser.nextLine()) throw new IOException("Unexpected end of file!");
    }

    private Vector3 readVector3() {
        return new Vector3(parser.readFloat(), parser.readFloat(), parser.readFloat());
    }

    private Quaternion readQuaternion() {
        Vector3 v = readVector3();
        // An all-zero axis is replaced by (0, 0, 1), so there is a direction to normalize.
        if (v.getX() == 0.0f && v.getY() == 0.0f && v.getZ() == 0.0f) v.setZ(1.0f);
        // The fourth number follows the axis and is passed with the unit axis to Quaternion, and
        // the result is normalized again.
        return new Quaternion(v.normalizeThis(), parser.readFloat()).normalizeThis();
    }

    private Point3 readPoint3() {
        return new Point3(parser.readFloat(), parser.readFloat(), parser.readFloat());
    }

    private Color readColor() {
        return new Color(parser.readFloat(), parser.readFloat(), parser.readFloat());
    }
}

/*
 * Base for scene nodes that never hold children or lights: every leaf returns the same two shared,
 * static empty lists.
 */
package zalratia.scene;

import collection.list.EmptyConstList;

import zalratia.scene.light.Light;

public abstract class AbstractLeaf extends Node
{
	private static final EmptyConstList<Node >  children   = new EmptyConstList<>();
	private static final EmptyConstList<Light> lights     = new EmptyConstList<>();


	@Override
	public EmptyConstList<Node> children()
	{
		return children;
	}

	@Override
	public EmptyConstList<Light> lights()
	{
		return lights;
	}
}

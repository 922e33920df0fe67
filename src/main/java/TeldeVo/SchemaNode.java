package TeldeVo;

import java.util.Vector;

/**
 * A node of a schema tree: its parent, its name, type and label, its children and attributes, and
 * the range of its content.
 */
public class SchemaNode
{
	public final SchemaNode parent;
	public final String name;
	public final String type;
	public final String path;
	public final String label;
	/**
	 * The vectors are held as passed, so later changes by the caller show through the node.
	 */
	public final Vector children;
	public final Vector attributes;
	public final int start;
	public final int end;

	public SchemaNode(SchemaNode parent, String name, String type, String path, String label, Vector children, Vector attributes,
		int start, int end)
	{
		this.parent = parent;
		this.name = name;
		this.type = type;
		this.path = path;
		this.label = label;
		this.children = children;
		this.attributes = attributes;
		this.start = start;
		this.end = end;
	}
}

package TeldeVo;

import java.util.Vector;

/**
 * Schema tree entry holding a node, its parent, an index and a path, with private row and column
 * bounds and children that start empty.
 */
public class SchemaEntry extends CloneableBase
{
	private int rowStart = 0;
	private int rowEnd = 0;
	private int colStart = 0;
	private int colEnd = 0;
	
	/** Index given at construction, or -1. */
	public int index = -1;
	
	/** The schema node of this entry; a blank "entry" node when none is given. */
	protected SchemaNode node = null;
	
	/** The parent node given at construction, or null. */
	private SchemaNode parent = null;
	
	/** False when a non-empty path was given. */
	public boolean complete = true;
	
	/** The path given at construction, or an empty string. */
	private String path = "";
	
	private Vector children = new Vector();

	/** Entry without node, parent or path. */
	public SchemaEntry()
	{
		this(null, null, -1, "");
	}
	
	public SchemaEntry(SchemaNode node, SchemaNode parent, int index, String path)
	{
		if (node == null)
			node = new SchemaNode(parent, "", "entry", "", "entry", new Vector(), new Vector(), -1, -1);
		this.node = node;
		this.parent = parent;
		this.index = index;
		// Path must not be null, or length() throws NullPointerException.
		if (path.length() > 0)
			complete = false;
		this.path = path;
	}
	
	public SchemaNode getNode()
	{
		return node;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// The clone is shallow, so the node and the children vector are shared with the original.
		return super.clone();
	}
}

package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a JSON document that PathBuilder builds or reads: an object (its children named), an
 * array (DATA_KIND, its children unnamed) or a value with the kind of its text.
 */
public class DataNode
{
	/**
	 * Kinds 0 and 1 hold children; TEXT, NUMBER and BOOLEAN hold text in value, and NULL holds
	 * none.
	 */
	public static final int OBJECT_KIND = 0;
	/** An array: the repeating records of a resource. */
	public static final int DATA_KIND = 1;
	public static final int TEXT = 2;
	public static final int NUMBER = 3;
	public static final int BOOLEAN = 4;
	public static final int NULL = 5;

	String name;
	int kind;
	String value;
	DataNode parent;
	/**
	 * The list is final: children are added to it, never replaced.
	 */
	final List<DataNode> children = new ArrayList<DataNode>();

	DataNode(String name, int kind)
	{
		this.name = name;
		this.kind = kind;
	}

	public String getName()
	{
		return name;
	}

	public int getKind()
	{
		return kind;
	}

	/** Makes the node an object or array, dropping a value it held. */
	public void setKind(int kind)
	{
		this.kind = kind;
		// Any kind change clears the value, so set the kind before the value.
		this.value = null;
	}

	/** The text of a value; null for an object, an array or JSON null. */
	public String getValue()
	{
		return value;
	}

	public List<DataNode> getChildren()
	{
		return children;
	}

	public DataNode getChild(int index)
	{
		// List.get throws IndexOutOfBoundsException for an index outside the children.
		return children.get(index);
	}
}

package TeldeVo;

/**
 * An element of a response that may become a column: the element, the candidate of the element
 * that holds it, its path, and the column name it is given once names are made unique.
 */
public class ColumnCandidate
{
	public final MessageElement element;
	public final ColumnCandidate parent;
	public final String path;
	public final String name;
	/**
	 * Null until names are made unique; the only field that can change after construction.
	 */
	public String uniqueName;

	public ColumnCandidate(MessageElement element, ColumnCandidate parent, String path)
	{
		this.element = element;
		this.parent = parent;
		this.path = path;
		// The element must not be null, since its name is read here.
		this.name = element.name;
	}

	/** A candidate for the root of a table, whose type name is that of its definition. */
	public ColumnCandidate(MessageElement element, ColumnCandidate parent, String path, String typeName)
	{
		this(element, parent, path);
	}
}

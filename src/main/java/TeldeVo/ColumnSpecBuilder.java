package TeldeVo;

import java.util.ArrayList;

/**
 * Collects column sections one group at a time. Calls must follow beginGroup, adds, endGroup; any
 * add or endGroup without an open group fails on a null current.
 */
class ColumnSpecBuilder
{
	/** Holds the completed column sections */
	private ArrayList<ColumnSection> sections = new ArrayList<>();

	/** Holds the column spec that is currently being read */
	private ColumnSection current;

	public void beginGroup(SqlToken group)
	{
		current = new ColumnSection();
		current.begin(group);
	}

	/**
	 * A section is only kept in sections once its group is ended; an unclosed group is never
	 * added.
	 */
	public void endGroup(SqlToken group)
	{
		current.end(group);
		sections.add(current);
		current = null;
	}

	public void addLine(SqlToken line)
	{
		current.addLine(line);
	}

	public void addBlock(SqlToken block)
	{
		current.addBlock(block);
	}

	public void addItem(SqlToken item)
	{
		current.addItem(item);
	}

	public void addTail(SqlToken tail)
	{
		current.addTail(tail);
	}

	/**
	 * Builds one ColumnClause from the given values and adds it to the open section.
	 */
	public void addColumnSpec(int offset, String name, int length, String type, 
			String typeCategory, String serverType, String format, int nullable, 
			int identity, int uniqueIdentifier)
	{
		ColumnClause colspec = new ColumnClause ();
		colspec.offset = offset;
		colspec.name = name;
		colspec.length = length;
		colspec.type = type;
		colspec.typeCategory = typeCategory;
		colspec.serverType = serverType;
		colspec.format = format;
		colspec.nullable = nullable;
		colspec.uniqueIdentifier = uniqueIdentifier;
		colspec.identity = identity;
		current.addColumnSpec(colspec);
	}
}

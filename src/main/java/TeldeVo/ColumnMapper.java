package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the items of a select list to the columns of a table: a column reference to the column of
 * its name, another item to the expression it computes.
 */
public class ColumnMapper
{
	private final List<Entry> entries = new ArrayList<Entry>();

	public ColumnMapper(NodeList2<SelectItem> items, ColumnDefinition2[] fields)
	{
		for (SelectItem item : items)
		{
			// An unqualified item gets a source with every part null rather than null, so every
			// column has a source.
			FromClause source = item.getTable() != null ? item.getTable() : FromClause.builder(null, null, null).build();
			// A column reference binds the field of its name, or null when none matches. Any other
			// item is named by its alias and keeps its text as the expression.
			if (item instanceof ColumnRef)
				entries.add(new Entry(item, new SelectedColumn(item.getName(), null, source, find(fields, item.getName()))));
			else
				entries.add(new Entry(item, new SelectedColumn(item.getAlias(), item.toString(), source, null)));
		}
	}

	private static ColumnDefinition2 find(ColumnDefinition2[] fields, String name)
	{
		// The first field whose name matches, case aside, wins.
		for (ColumnDefinition2 field : fields)
			if (field.getName().equalsIgnoreCase(name))
				return field;
		return null;
	}

	public List<Entry> getEntries()
	{
		return entries;
	}

	/** A select item and the column it binds. */
	public static class Entry
	{
		private final SelectItem item;
		private final SelectedColumn column;

		Entry(SelectItem item, SelectedColumn column)
		{
			this.item = item;
			this.column = column;
		}

		public SelectItem getItem()
		{
			return item;
		}

		public SelectedColumn getColumn()
		{
			return column;
		}
	}
}

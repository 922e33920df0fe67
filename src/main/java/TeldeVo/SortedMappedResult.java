package TeldeVo;

import java.util.Hashtable;

/**
 * A sorted result whose columns are renamed by the field mappings (column name, lower case, to
 * the name it takes).
 */
public class SortedMappedResult extends SortedResult
{
	private Hashtable<String, String> fieldMappings = new Hashtable<String, String>();

	public SortedMappedResult(QueryContext session, QueryNode query, FieldSource source)
	{
		super(session, query, source);
	}

	public void setFieldMappings(Hashtable<String, String> fieldMappings)
	{
		this.fieldMappings = fieldMappings;
	}

	@Override
	public ColumnDefinition2[] getColumns() throws Exception
	{
		// Cloned so the array of the base result is left unchanged; mapped columns are replaced,
		// never altered.
		ColumnDefinition2[] mapped = super.getColumns().clone();
		for (int i = 0; i < mapped.length; i++)
		{
			// Looked up by the lower-case name, so mapping keys must be lower case. A column with
			// no mapping keeps its own name.
			String name = fieldMappings.get(mapped[i].getName().toLowerCase());
			if (name != null)
				mapped[i] = ResultTable.column(i + 1, name, name, mapped[i].type, null, null, null, mapped[i]);
		}
		return mapped;
	}
}

package TeldeVo;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
* A result set whose rows are bound to the selected columns of a query.
*/
public class BoundResultSet extends ResultSetBase
{
	private Binding[] bindings;
	private List<ColumnDefinition> rows;
	private Object nullValue = null; // the null value
	
	/** Set to true if sql-aliasing will be disabled */
	private boolean aliasesDisabled;

	/** Set to true if the source's first name part is to be used when <c>qualifyNames</c> is set */
	private boolean useFirstPart = true;

	/** Set to true if aliases is to be used */
	private boolean qualifyNames = false;
	
	class Binding
	{
		/** Index into the row values; negative when the column is looked up instead */
		public int index;
		public ColumnRef column;
	}

	/**
	* Constructs an instance of BoundResultSet.
	*/
	public BoundResultSet(QueryContext QueryContext,QueryNode query,List<ColumnDefinition> rows)
	{
		super(QueryContext,query);
		this.rows = rows;
		this.aliasesDisabled = false;
		this.useFirstPart = true;
		this.qualifyNames = false;
	}

	@Override
	public void setPromptMetadata(Hashtable<String,PromptMetadata> promptMetadata) throws Exception
	{
		super.setPromptMetadata(promptMetadata);
		buildBindings();
	}

	/**
	* Called to load a list of row.
	* @throws Exception when an error occurs.
	*/
	@Override
	void loadRows(Object source) throws Exception
	{
		rows = (List<ColumnDefinition>)source;
		bindings = null;
		buildBindings();
		setRowIndex(-1);
	}

	public void setNullValue(Object data)
	{
		nullValue = data;
	}

	/**
	* Sets/Unsets the qualify names flag.
	*/
	public void setQualifyNames(boolean value)
	{
		qualifyNames = value;
	}

	/**
	* Sets the disabled aliases flag, which overrides the <c>setQualifyNames</c> flag for indexed rows.
	*/
	public void setAliasesDisabled(boolean value)
	{
		aliasesDisabled = value;
	}

	/**
	* When <c>qualifyNames</c> and not disabled aliases, sets if the source's first name part or its alias should be used.
	*/
	public void setUseFirstPart(boolean value)
	{
		useFirstPart = value;
	}

	/**
	* Returns the row count in result.
	*/
	@Override
	public int getRowCount()
	{
		if (rows == null)
			return 0;
		return rows.size();
	}

	/**
	* Gets a save point holding the bindings and rows.
	*/
	@Override
	public Object getSavePoint()
	{
		Snapshot snapShot = new Snapshot();
		snapShot.bindings = bindings;
		snapShot.rows = rows;
		return snapShot;
	}

	/**
	* Sets a save point for restoring old state.
	*/
	@Override
	public void restoreSavePoint(Object ssp)
	{
		Snapshot snapShot = (Snapshot)ssp;
		bindings = snapShot.bindings;
		rows = snapShot.rows;
		super.restoreSavePoint(ssp);
	}

	/**
	* Gets the next row in result.
	*/
	@Override
	public boolean next() throws Exception
	{
		if (rows == null)
			return false;
		return super.next();
	}
	
	@Override
	public boolean first() throws Exception
	{
		if (rows == null)
			return false;
		return super.first();
	}

	/**
	 * Releases the bindings and rows.
	 * @throws Exception
	 */
	@Override
	public void close() throws Exception
	{
		if (closed)
			return;

		bindings = null;
		rows = null;
		super.close();
	}

	/**
	* Returns the content of the specified colomn of the current row.
	* @param elemNo
	* @return the object value
	*/
	@Override
	protected Object getValue(int elemNo) throws Exception
	{
		Binding bind = bindings[elemNo];
		int index = bind.index;
		
		String value = null;
		ColumnDefinition currentRow = rows.get(rowIndex);
		if (currentRow == null)
			return null;
		if (index > -1)
		{
			Vector v = ((RowData)currentRow).getValues();
			if (v.size() > index)
				value = (String)v.get(index);
		}
		else
		{
			if (!((RowData)currentRow).isIndexed())
			{						
				value = ((RowData)currentRow).getFields().getString(bind.column, true /*checkRole*/);
			}
		}

		// Return null if value equals to nullValue.
		if (nullValue != null && nullValue.equals(value))
			value = null;
		return value;
	}

	/**
	* Binds elements to columns.<br>
	* Indices are used with indexed rows; otherwise columns are looked up by name.
	*/
	private void buildBindings() throws Exception
	{
		HashMap index = null;
		if (rows != null && rows.size() > 0 && ((RowData)rows.get(0)).isIndexed())
			index = ((RowData)rows.get(0)).getColumnIndex();

		if (selectedColumns == null)
		{
			bindings = new Binding[0];
			return;
		}

		bindings = new Binding[selectedColumns.size()];
		for (int k = 0; k < selectedColumns.size(); k++)
		{
			Binding binding = new Binding();
			SelectedColumn selected = selectedColumns.get(k).getColumn();
			if (!StringUtils.isNullOrEmpty(selected.expression))
			{
				binding.index = -2;
				binding.column = ColumnRegistry.lookup(selected.name);
			}
			else if (index == null || selected.name == null)
			{
				// No index, default to a lookup by name
				binding.index = -1;

				String name;
				if (!qualifyNames)
				{
					name = selected.name;
				}
				else
				{
					String source = selected.getSource().getAlias();
					if (source == null && query != null)
						source = query.getSourceName();
					name = source + "." + selected.name;
				}

				if (name != null)
				{
					String str = StringUtils.canonicalName(name, true);
					if (selected != null)
					{
						binding.column = ColumnRegistry.lookup(str);
						if (binding.column == null)
						{
							// Retry the lookup with the simplified name
							selected.name = StringUtils.simplifyName(selected.name);
							binding.column = ColumnRegistry.lookup(selected.name);
						}
					}
				}
			}
			else
			{
				String name = selected.name;
				String shortName = StringUtils.shortenName(name);
				String sourceValue = null;
				String shortValue = null;
				if (!this.aliasesDisabled && qualifyNames)
				{
					String sourceName = this.useFirstPart ?
						selected.getSource().getFirstPart() : selected.getSource().getAlias();

					if (!StringUtils.isNullOrEmpty(sourceName))
					{
						sourceValue = sourceName + "." + name;
						shortValue = StringUtils.shortenName(sourceValue);
					}
				}
				Object sourceIdx = null;

				if (sourceValue != null && index.containsKey(sourceValue))
					sourceIdx = index.get(sourceValue);
				else if (shortValue != null && index.containsKey(shortValue))
					sourceIdx = index.get(shortValue);
				else if (index.containsKey(name))
					sourceIdx = index.get(name);
				else if (index.containsKey(shortName))
					sourceIdx = index.get(shortName);
				binding.index = sourceIdx == null ? -1 : ((Integer)sourceIdx).intValue();
			}
			bindings[k] = binding;
		}
	}

	class Snapshot
	{
		public List<ColumnDefinition> rows;
		public Binding[] bindings;
	}
}

package TeldeVo;

/**
 * A select item that only declares a result column, with no value of its own.
 */
public class TypedItem extends SelectItem
{
	private final ColumnDefinition2 dataType;

	public TypedItem(ColumnDefinition2 dataType)
	{
		// A null data type gives a null name.
		super(dataType != null ? dataType.getName() : null, null, false);
		this.dataType = dataType;
	}

	@Override
	public ColumnDefinition2 getDataType()
	{
		return dataType;
	}

	@Override
	public String toString()
	{
		// Written as NULL: the item stands for a column with no value of its own.
		return "NULL";
	}
}

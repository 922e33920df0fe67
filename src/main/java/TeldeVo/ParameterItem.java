package TeldeVo;

/**
 * A parameter marker (?). The parser numbers the markers of a statement from 0 in the order they
 * appear; the value bound to that number replaces the marker when the statement runs.
 */
public class ParameterItem extends SelectItem
{
	private final ColumnDefinition2 dataType;
	private final ValueHolder value;
	/**
	 * Stays -1 until setIndex gives the marker its number.
	 */
	private int index = -1;

	public ParameterItem(ColumnDefinition2 dataType, String name)
	{
		// No alias and no value, and not marked as aliased.
		this(dataType, name, null, null, false);
	}

	public ParameterItem(ColumnDefinition2 dataType, String name, String alias, ValueHolder value, boolean aliased)
	{
		super(name, alias, aliased);
		this.dataType = dataType;
		this.value = value;
	}

	/**
	 * The marker's number in its statement, or -1.
	 */
	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	@Override
	public ColumnDefinition2 getDataType()
	{
		return dataType;
	}

	@Override
	public ValueHolder getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		// Written as the marker itself, never as its name or its bound value.
		return "?";
	}
}

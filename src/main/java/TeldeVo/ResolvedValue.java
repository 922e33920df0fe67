package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * One side of a condition as the WQL builder writes it: the text (a column's name, or a literal's
 * value) and, for a column, its description. The REST builder also keeps the values of an IN
 * list, and a value an INSERT or UPDATE gives a column.
 */
public class ResolvedValue
{
	public String value;
	public ColumnDefinition2 column;
	/**
	 * Starts empty and is never null, so IN values can be added without a check.
	 */
	public List<String> values = new ArrayList<String>();

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	/** The values of an IN list. */
	public List<String> getValues()
	{
		return values;
	}

	public ColumnDefinition2 getColumn()
	{
		return column;
	}

	public void setColumn(ColumnDefinition2 column)
	{
		this.column = column;
	}
}

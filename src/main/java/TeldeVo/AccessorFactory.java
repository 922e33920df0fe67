package TeldeVo;

/**
 * Makes the accessor of a column: its text converted by the column's data type (SqlTypes).
 */
final class AccessorFactory
{
	private AccessorFactory()
	{
	}

	static ValueAccessor create(WorkdayConnection2 settings, ColumnDefinition2 column)
	{
		// column.type is read at each call, not when the accessor is made.
		return text -> SqlTypes.convert(text, column.type);
	}
}

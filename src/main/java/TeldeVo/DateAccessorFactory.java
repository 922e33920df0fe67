package TeldeVo;

/**
 * Makes the accessor of a date, time or timestamp column: SqlTypes converts those by the column's
 * type as AccessorFactory's accessors do.
 */
final class DateAccessorFactory
{
	private DateAccessorFactory()
	{
	}

	static ValueAccessor create(WorkdayConnection2 settings, ColumnDefinition2 column)
	{
		// Dates need no accessor of their own; the general factory handles them.
		return AccessorFactory.create(settings, column);
	}
}

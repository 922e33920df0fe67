package TeldeVo;

/**
 * The column a bound name reads from a row.
 */
final class ColumnRegistry
{
	private ColumnRegistry()
	{
	}

	static ColumnRef lookup(String name)
	{
		// A null name gives null; any other name gives a new unqualified reference on each call.
		return name == null ? null : new ColumnRef(name);
	}
}

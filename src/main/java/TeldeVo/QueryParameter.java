package TeldeVo;

/**
 * A value a statement of the remoting daemon runs with (by name, or in the order of the
 * statement's parameter markers), or a column a query asks for: its name, JDBC type, how it is
 * named (0 unnamed, 1 by name, 2 by alias) and alias.
 */
final class QueryParameter
{
	public final String name;
	public final int type;
	public final int kind;
	public final String alias;
	public final Object value;

	public QueryParameter(String name, int type, int kind, String alias)
	{
		this.name = name;
		this.type = type;
		this.kind = kind;
		this.alias = alias;
		// Describes a column or a parameter slot, so it carries no value.
		this.value = null;
	}

	public QueryParameter(String name, Object value)
	{
		this.name = name;
		// A named value is always VARCHAR, kind 1 (by name), whatever the class of the value.
		this.type = java.sql.Types.VARCHAR;
		this.kind = 1;
		this.alias = null;
		this.value = value;
	}
}

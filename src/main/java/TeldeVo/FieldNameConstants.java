package TeldeVo;

/**
 * The functions of the session that the remoting daemon answers itself when a SELECT without FROM
 * calls one alone, such as SELECT USER(), named as their result's column.
 */
final class FieldNameConstants
{
	public static final String USER = "USER()";
	public static final String CURRENT_USER = "CURRENT_USER()";
	public static final String DATABASE = "DATABASE()";
	public static final String VERSION = "VERSION()";
	public static final String CONNECTION_ID = "CONNECTION_ID()";
	public static final String LAST_INSERT_ID = "LAST_INSERT_ID()";
	public static final String SCOPE_IDENTITY = "SCOPE_IDENTITY()";
	public static final String numericColumnName = CONNECTION_ID;

	private static final String[] NAMES = { USER, CURRENT_USER, DATABASE, VERSION, CONNECTION_ID, LAST_INSERT_ID, SCOPE_IDENTITY };

	private FieldNameConstants()
	{
	}

	/** The name of the function a SELECT without FROM calls alone, if it is one of these; else null. */
	public static String getFunctionName(QueryNode query)
	{
		// Only a single-item SELECT without FROM qualifies; SELECT USER(), 1 gives null.
		if (!(query instanceof SelectNode) || query.getFrom() != null || query.getSelectItems().size() != 1)
			return null;
		// Arguments are not checked, so USER(x) also gives USER(). An alias does not change the
		// name: USER() AS u still matches.
		String name = nameOf(query.getSelectItems().get(0));
		return name != null && StringUtils.contains(NAMES, name, true) ? name : null;
	}

	/** The name of a function call item, as NAME(); null for another item. */
	public static String nameOf(SelectItem item)
	{
		// A CASE item gives CASE(), which matches none of the names.
		return item instanceof FunctionCall ? item.getName().toUpperCase() + "()" : null;
	}
}

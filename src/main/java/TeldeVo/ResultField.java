package TeldeVo;

/**
 * A column of a result as the remoting daemon describes it to MySQL clients: its name and table,
 * a type name that MysqlColumnTypes.fromTypeName knows, its length and decimals, whether it takes
 * nulls, is a key or is auto-incremented.
 */
final class ResultField
{
	private final ColumnDefinition2 column;

	ResultField(ColumnDefinition2 column)
	{
		this.column = column;
	}

	public String getName()
	{
		// The label, when set, is the name the client sees.
		return column.label != null ? column.label : column.getName();
	}

	public String getTableName()
	{
		return StringUtils.nullToEmpty(column.getTableName());
	}

	public String getTypeName()
	{
		return column.type;
	}

	public int getLength()
	{
		// Precision wins over width, and a negative width gives 0. For example, precision 0 and
		// width -1 give length 0.
		return column.precision > 0 ? column.precision : Math.max(column.width, 0);
	}

	public int getDecimals()
	{
		return Math.max(column.scale, 0);
	}

	public boolean isNullable()
	{
		// An unknown (null) nullability counts as nullable.
		return !Boolean.FALSE.equals(column.nullable);
	}

	public boolean isPrimaryKey()
	{
		// The default, false, applies when IsKey gives no boolean.
		return StringUtils.toBoolean(column.getAttribute("IsKey"), false);
	}

	public boolean isAutoIncrement()
	{
		return Boolean.TRUE.equals(column.autoIncrement);
	}
}

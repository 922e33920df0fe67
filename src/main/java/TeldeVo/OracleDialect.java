package TeldeVo;

import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

/**
 * Translates to Oracle.
 */
class OracleDialect extends DriverInfo {
	/**
	 * One visitor instance is shared by all instances of this dialect.
	 */
	public static final QueryVisitor dialect = new OracleQueryVisitor();

	private String url;

	/**
	 * Constructs the OracleDialect with OracleDriver class.
	 */
	public OracleDialect() {
		this("oracle.jdbc.OracleDriver");
	}

	/**
	 * Constructs the OracleDialect.
	 * @param url the class name of the driver to use
	 */
	public OracleDialect(String url) {
		this.url = url;
	}

	/**
	 * This returns the dialect for generating Oracle SQL statements.
	 * @return Dialect
	 */
	@Override
	public QueryVisitor getDialect() {
		return dialect;
	}

	/**
	 * Returns the parameter marker.
	 * @return "?"
	 */
	@Override
	public String getParameterMarker() {
		return "?";
	}

	/**
	 * Returns that this database uses separate NULL rows.
	 * @return true
	 */
	@Override
	public boolean supportsNullRows() {
		return true;
	}

	/**
	 * This driver does not support Invocation API.
	 * @return false
	 */
	@Override
	public boolean supportsInvocation() {
		return false;
	}

	/**
	 * This driver does not support Events API.
	 * @return false
	 */
	@Override
	public boolean supportsEvents() {
		return false;
	}

	/**
	 * Oracle doesn't support execute schema.
	 * @return false
	 */
	@Override
	public boolean supportsExecuteSchema() {
		return false;
	}

	/**
	 * Normalizes the value to something which can be stored by the database.
	 * @param val the value to format
	 * @param type the type code
	 * @return 1 or 0 for booleans, otherwise the value as normalized by the parent driver
	 * @throws SQLException if formatting was not possible
	 */
	@Override
	public Object normalizeValue(Object val, int type) throws SQLException {
		if (val instanceof Boolean) {
			// booleans are given to Oracle as 1 or 0
			return (((Boolean)val).booleanValue() ? 1 : 0);
		}

		return super.normalizeValue(val, type);
	}

	/**
	 * Issuing NULL for BOOLEAN will actually issue INTEGER.
	 * @param type the fixed type
	 * @return the output literal type code
	 */
	@Override
	public int mapNullType(int type) {
		switch (type) {
			case Types.BOOLEAN:
				return Types.INTEGER;
			default:
				return type;
		}
	}

	/**
	 * Creates another driver with the same driver class.
	 * @return same as this
	 */
	@Override
	public DriverInfo copy() {
		return new OracleDialect(url);
	}

	/**
	 * Constructs the SELECT statement, wrapping it with ROWNUM for limit and offset.
	 * @param input the input query
	 * @return the SELECT statement to execute
	 * @throws Exception if there was a problem constructing the query
	 */
	@Override
	public String buildQuery(SqlStatement input) throws Exception {
		return buildPagedQuery(input, getNameResolver(), getDialect());
	}

	static String buildPagedQuery(SqlStatement input, NameResolver resolver, QueryVisitor dialect) throws Exception {
		QueryBlock query = input.getQuery() instanceof QueryBlock ? (QueryBlock)input.getQuery() : null;
		ExpressionPrinter builder = ExpressionPrinter.create(dialect);
		builder.setResolver(resolver);

		if (query != null) {
			// ROWNUM is wrapped so the limit and offset can be applied to the finished result set.
			String format = "SELECT * FROM ( SELECT \"SQL\".*, ROWNUM \"ROW_NUMBER\" FROM ({0}) \"SQL\" ) WHERE \"ROW_NUMBER\" {1}";

			if (query.getLimit() > 0 && query.getOffset() > 0) {
				// With limit 10 and offset 20 the condition is "> 20 and ROW_NUMBER <= 30", giving
				// rows 21 to 30.
				String condition = "> "+query.getOffset()+" and \"ROW_NUMBER\" <= "+( query.getLimit() + query.getOffset());
				return StringUtils.format(format, new String[] { builder.generate(input.getStatement()), condition });
			} else if (query.getLimit() > 0 || query.getOffset() > 0) {
				if (query.getOffset() > 0) {
					String condition = "> "+query.getOffset();
					return StringUtils.format(format, new String[] { builder.generate(input.getStatement()), condition });
				} else if (query.getLimit() > 0) {
					String condition = "<= "+query.getLimit();
					// The result replaces format and is returned below.
					format = StringUtils.format(format, new String[] { builder.generate(input.getStatement()), condition });
				}

				return format;
			}
		}

		// With no limit and no offset, the statement is generated without the ROWNUM wrapper.
		return builder.generate(input.getStatement());
	}

	/**
	 * Returns the driver class name.
	 * @return the class name of the driver
	 */
	@Override
	public String getDriverClass() {
		return url;
	}

	/**
	 * Builds a MERGE statement to take the input update table and writes the results into the output table.
	 * @param targetName name of the table being updated
	 * @param workingTable name of the temporary table
	 * @param targetColumns columns in the temporary table that exist in the target table
	 * @param keyIndex indices into targetColumns that contains the key columns
	 * @return the SQL statement to execute
	 * @throws Exception upon a problem building the statement
	 */
	@Override
	public String buildUpsert(String targetName, String workingTable, List<String> targetColumns, int[] keyIndex) throws Exception {
		// Every column is inserted; key columns form the ON condition, and the other columns form
		// the UPDATE SET list.
		int i;
		StringBuilder where = new StringBuilder();
		StringBuilder overlapUpdateSet = new StringBuilder();
		StringBuilder insertCols = new StringBuilder();
		StringBuilder insertValues = new StringBuilder();

		for (i = 0; i < targetColumns.size(); i++) {
			String col = targetColumns.get(i);

			if (insertCols.length() > 0) {
				insertCols.append(",");
			}
			insertCols.append(quoteIdentifier(col));

			boolean foundKey = false;
			for (int j = 0; j < keyIndex.length; j++) {
				if (keyIndex[j] == i) {
					foundKey = true;

					if (where.length() > 0) {
						where.append(" AND ");
					}
					where.append("A.")
						.append(quoteIdentifier(col))
						.append("=B.")
						.append(quoteIdentifier(col));
					break;
				}
			}

			if (!foundKey) {
				if (overlapUpdateSet.length() > 0) {
					overlapUpdateSet.append(",");
				}
				overlapUpdateSet.append("A.")
					.append(quoteIdentifier(col))
					.append("=B.")
					.append(quoteIdentifier(col));
			}

			if (insertValues.length() > 0) {
				insertValues.append(",");
			}
			insertValues.append("B.")
				.append(quoteIdentifier(col));
		}

		// When every column is a key, the WHEN MATCHED clause is left out, since there is nothing
		// to update.
		return "MERGE INTO "+targetName+" A USING "+workingTable+" B ON ("+where.toString()+")"+
			(overlapUpdateSet.length() > 0 ? " WHEN MATCHED THEN UPDATE SET "+overlapUpdateSet.toString() : "")+
			" WHEN NOT MATCHED THEN INSERT ("+insertCols.toString()+") VALUES ("+insertValues.toString()+")";
	}

	/**
	 * Oracle's types for a cached column: NUMBER for numbers, CLOB for text.
	 * @param type the java.sql.Types code
	 * @return the type name
	 */
	@Override
	public String getColumnType(int type) {
		return SqlTypes.isNumeric(type) ? "NUMBER" : "CLOB";
	}

	/**
	 * A global temporary table, which keeps its rows for the session (each statement commits).
	 * @param staging name of the staging table
	 * @param table name of the table it copies
	 * @return the CREATE statement
	 */
	@Override
	public String buildStagingTable(String staging, String table) {
		return "CREATE GLOBAL TEMPORARY TABLE "+staging+" ON COMMIT PRESERVE ROWS AS SELECT * FROM "+table+" WHERE 1 = 0";
	}

	/**
	 * A global temporary table that holds the session's rows is emptied before it can be dropped.
	 * @param staging name of the staging table
	 * @return the TRUNCATE and DROP statements
	 */
	@Override
	public String[] dropStagingTable(String staging) {
		return new String[] { "TRUNCATE TABLE "+staging, "DROP TABLE "+staging };
	}

	/**
	 * Returns the version of the driver.
	 * @return 9.0.0
	 */
	@Override
	public String getVersion() throws Exception {
		return "9.0.0";
	}

	/**
	 * Formats a string value with the driver's string format.
	 * @param val the value to format
	 * @return the converted string
	 */
	@Override
	public String formatValue(String val) {
		// Quotes are escaped before the value is put into the string format; an empty value is
		// passed through unchanged.
		if (!StringUtils.isEmpty(val)) {
			//escape the value before it goes into the format
			val = StringUtils.escapeQuotes(val);
		}

		return String.format(getStringFormat(), val);
	}

}

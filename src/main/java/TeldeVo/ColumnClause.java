package TeldeVo;

/**
 * A column of a DDL statement (CREATE TABLE, ALTER TABLE ADD): its name, the database's type name
 * (serverType) and length, and whether it may be null (nullable 0: NOT NULL). A column read from a
 * column spec (ColumnSpecBuilder) also has its position, the driver's type, category and format.
 */
public class ColumnClause
{
	/**
	 * Only a column read from a column spec has its offset set.
	 */
	public int offset;
	public String name;
	public int length;
	public String type;
	public String typeCategory;
	public String serverType;
	public String format;
	/**
	 * Columns are nullable by default; set 0 for NOT NULL.
	 */
	public int nullable = 1;
	public int identity;
	public int uniqueIdentifier;
}

package TeldeVo;

/**
 * Represents a RENAME_TABLE request.
 */
public final class RenameTableRequest extends AlterTableCommand
{
    /**
     * Request that names the table to rename. The new name is not held here.
     */
    private FromClause table;

    /**
	 * Creates a new instance of RenameTableRequest.
	 *
	 * @param	table	the source table
	 */
	public RenameTableRequest(FromClause table)
	{
		super(AlterAction.RENAME_TABLE, new NodeList2<ColumnClause>(), false, false, false);
		this.table = table;
	}

    /**
	 * Creates a new instance of RenameTableRequest.
	 *
	 * @param	table	the source table name
	 */
	public RenameTableRequest(String table)
	{
		super(AlterAction.RENAME_TABLE, new NodeList2<ColumnClause>(), false, false, false);
        this.table = FromClause.forTable(table).build();
	}
    
    /**
	 * Returns the table being renamed.
	 *
	 * @return	the table
	 */
	public FromClause getTable()
	{
		return table;
	}

    /**
     * Sets the table being renamed.
     *
     * @param	table	the table
     */
	public void setTable(FromClause table)
	{
        this.table = table;
	}
}

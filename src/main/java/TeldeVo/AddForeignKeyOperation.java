/*
 * An ALTER TABLE command that adds a foreign key, pairing local column names with the referenced
 * table and that table's column names.
 */
package TeldeVo;

public class AddForeignKeyOperation extends AlterTableCommand
{
	private final FromClause table;
	private final NodeList2<String> localColumns;
	private final NodeList2<String> referencedColumns;
	
	public AddForeignKeyOperation(NodeList2<String> localColumns,FromClause table, NodeList2<String> referencedColumns)
	{
		// The base gets an empty column-clause list and three false flags, because the key's
		// columns are held in this class's own fields.
		super(AlterAction.ADD_FOREIGN_KEY,new NodeList2<ColumnClause>(),false,false,false);
		this.localColumns=localColumns;
		this.table=table;
		this.referencedColumns=referencedColumns;
	}
	public NodeList2<String> getLocalColumns(){return localColumns;}
	public FromClause getTable() {return table;}
	public NodeList2<String> getReferencedColumns() {return referencedColumns;}
}

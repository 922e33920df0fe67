package TeldeVo;

public class AddForeignKeyOperation extends SchemaChange
{
	private final TableName table;
	private final NodeList<ColumnName> localColumns;
	private final NodeList<ColumnName> referencedColumns;
	
	public AddForeignKeyOperation(NodeList<ColumnName> localColumns,TableName table, NodeList<ColumnName> referencedColumns)
	{
		super(SchemaChangeType.ADD_FOREIGN_KEY,new NodeList<ColumnSpec>(),false,false,false);
		this.localColumns=localColumns;
		this.table=table;
		this.referencedColumns=referencedColumns;
	}
	public NodeList<ColumnName> getLocalColumns(){return localColumns;}
	public TableName getTable() {return table;}
	public NodeList<ColumnName> getReferencedColumns() {return referencedColumns;}
}

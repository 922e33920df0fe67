package TeldeVo;

/**
 * The description of a stored procedure as the provider lists it: ProcedureName, CatalogName,
 * SchemaName, Description, and its parameters as columns.
 */
public class ProcedureDescriptor extends ColumnDefinition
{
	private final ColumnDefinition2[] parameters;

	public ProcedureDescriptor(ColumnDefinition row, ColumnDefinition2[] parameters)
	{
		super(row);
		// The array is kept as given and not copied, so later changes to it show here.
		this.parameters = parameters;
	}

	public String getName()
	{
		return get("ProcedureName");
	}

	public String getCatalogName()
	{
		return get("CatalogName");
	}

	public String getSchemaName()
	{
		return get("SchemaName");
	}

	public String getDescription()
	{
		return get("Description");
	}

	/** The parameters in order; a parameter's Direction attribute is IN, OUT or INOUT. */
	public ColumnDefinition2[] getParameters()
	{
		return parameters;
	}
}

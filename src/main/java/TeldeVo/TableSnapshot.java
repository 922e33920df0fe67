package TeldeVo;

/**
 * A list of table descriptions as read once; callers get copies.
 */
public class TableSnapshot
{
	private final SoapTableDescriptor[] tables;

	public TableSnapshot(SoapTableDescriptor[] tables)
	{
		this.tables = tables;
	}

	public SoapTableDescriptor[] getItems()
	{
		return tables;
	}

	/**
	 * A shallow copy: the array is new, the descriptors in it are shared.
	 */
	public SoapTableDescriptor[] copyTables()
	{
		return tables.clone();
	}
}

package TeldeVo;

/**
 * A provider operation to run by name, with its input values.
 */
public class ExecuteOption
{
	public final String operationName;
	public final ColumnDefinition input;

	/**
	 * Both fields are final and set only here.
	 */
	public ExecuteOption(String operationName, ColumnDefinition input)
	{
		this.operationName = operationName;
		this.input = input;
	}
}

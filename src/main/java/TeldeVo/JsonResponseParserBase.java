package TeldeVo;

/**
 * The JSON writer for Workday's WQL answers.
 */
public class JsonResponseParserBase extends JsonWriter
{
	public JsonResponseParserBase(ReportDefinition report)
	{
		super(report);
	}

	/** Whether the values outside the rows form a row of their own. */
	public void setEmitRoot(boolean emitRoot)
	{
		// emitRoot is a field of JsonWriter.
		this.emitRoot = emitRoot;
	}

	/** Rows are the nodes at the path, such as "/json/data/" for each element of the data array. */
	public void setRepeatPath(String path)
	{
		// The path becomes the only header, in a new modifiable list.
		setHeaders(new java.util.ArrayList<String>(java.util.Collections.singletonList(path)));
	}

	/** Arrays are always written element by element; the setting is accepted as callers state it. */
	public void setEmitArrays(boolean emitArrays)
	{
	}
}

package TeldeVo;

/** A child element of the element an XML reader is on: its name as written, its local name and its text. */
class IndexInfo extends ParamInfo
{
	IndexInfo(String name, String localName, String text)
	{
		super(name, localName, text);
	}

	/** The local name. */
	String getTable()
	{
		return getType();
	}

	/** The text. */
	String getColumn()
	{
		return getMode();
	}
}

package TeldeVo;

import java.util.Hashtable;

/**
 * How a result of a table was made, for reading it further: the session and statement, the
 * table's columns by table name, and whether the original labels are kept.
 */
public class PagingConfig
{
	final QueryContext session;
	final QueryNode statement;
	final Hashtable mappings;
	final boolean keepOriginalLabels;

	/**
	 * Keeps the references it is given, so the mappings table is the caller's own and is not
	 * copied.
	 */
	public PagingConfig(QueryContext session, QueryNode statement, Hashtable mappings, boolean keepOriginalLabels)
	{
		this.session = session;
		this.statement = statement;
		this.mappings = mappings;
		this.keepOriginalLabels = keepOriginalLabels;
	}
}

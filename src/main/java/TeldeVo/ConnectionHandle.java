package TeldeVo;

import java.util.Hashtable;

/**
 * Runs the provider operations of a connection: the table operation a report's query names, with
 * the parameters of one request (such as rows@next for a later page).
 */
public interface ConnectionHandle
{
	/**
	 * params is a raw Hashtable. Any exception, checked or not, may come out.
	 */
	QueryResult execute(ReportDefinition report, QuerySession session, Hashtable params) throws Exception;
}

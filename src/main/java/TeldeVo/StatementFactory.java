package TeldeVo;

import java.util.Hashtable;

/** Creates the query cursor of a statement. */
public interface StatementFactory
{
	/**
	 * Builds the query cursor from the connection, query context, report definition, parameter
	 * table, connection state, plan pipeline result and expression, and flags.
	 */
	QueryCursor create(
			ConnectionInfo connectionInfo,
			QueryContext queryContext,
			ReportDefinition reportDescriptor,
			Hashtable parameters,
			ConnectionState connectionState,
			ResultMetadata planPipeResult,
			Object planPipeSelectExpression,
			int flags) throws ReportException;
}

package TeldeVo;

import java.util.Hashtable;

/** Creates the query cursor of a statement. */
public interface StatementFactory
{
	/**
	 * Builds the query cursor from the connection, settings, report definition, parameter
	 * table, connection state, plan pipeline result and expression, and flags.
	 */
	QueryCursor create(
			ConnectionHandle connectionInfo,
			ColumnDefinition settings,
			ReportDefinition reportDescriptor,
			Hashtable parameters,
			ConnectionState connectionState,
			ResultMetadata planPipeResult,
			Object planPipeSelectExpression,
			int flags) throws ReportException;
}

package TeldeVo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * An operation that a schema import describes: the table it stands for, the table's columns, the
 * values its requests are run with (the body, as api:set lines) and, for each HTTP method, the
 * operation it calls. importSchema writes them as a schema file (see SchemaFile) into the FileName
 * of the options, and commits the import's result row: Success and FileName.
 */
abstract class OperationBase
{
	/** The HTTP methods an operation is written for, in order. */
	protected static final String[] METHODS = { "GET", "POST", "PUT", "DELETE" };

	protected abstract SoapTableDescriptor createTableDescriptor(String dataSourceName, String tableName, String serviceName)
		throws ReportException;

	protected abstract ColumnDefinition2[] createColumns(String dataSourceName, String tableName, String serviceName)
		throws ReportException;

	/** Appends the api:set lines of the values the operation is run with; none unless a subclass says. */
	protected void appendBody(StringBuilder rdxBody) throws ReportException
	{
	}

	/** Appends the line that says what the operation of an HTTP method calls. */
	protected void appendOperation(StringBuilder rdxOps, String httpMethod, String connectUrl, SoapTableDescriptor table)
		throws ReportException
	{
		// The URL is escaped because it goes inside an attribute; the method needs no escaping, as
		// it comes from METHODS.
		rdxOps.append("  <api:operation method=\"" + httpMethod + "\" call=\"" + StringUtils.escapeXml(connectUrl) + "\" />\r\n");
	}

	/**
	 * Writes the schema: the table is named by the option TableName, in the connection's catalog
	 * and the schema of its service. With no FileName option the schema is built but not written.
	 * A written file is listed by the connection at once.
	 */
	public void importSchema(ReportDefinition report, ColumnDefinition options) throws ReportException
	{
		WorkdayConnection2 connection = (WorkdayConnection2)report.getObject("connection");
		String catalog = connection.getCatalog();
		String serviceName = connection.getServiceName();
		String tableName = options.get("TableName");

		// Both take the catalog, the table and the service in that order.
		SoapTableDescriptor table = createTableDescriptor(catalog, tableName, serviceName);
		ColumnDefinition2[] columns = createColumns(catalog, tableName, serviceName);
		StringBuilder body = new StringBuilder();
		// The body is built before the operations, the order SchemaFile.format takes them.
		appendBody(body);
		StringBuilder operations = new StringBuilder();
		// One line per method, in the fixed order of METHODS.
		for (String method : METHODS)
			appendOperation(operations, method, null, table);
		String text = SchemaFile.format(table, columns, body, operations);

		String fileName = options.get("FileName");
		// Without FileName, nothing is written, yet the result row is still committed.
		if (!StringUtils.isEmpty(fileName))
		{
			try
			{
				File file = new File(fileName);
				// Missing parent directories are created first, so the write does not fail on
				// them.
				if (file.getParentFile() != null)
					Files.createDirectories(file.getParentFile().toPath());
				// An existing file is overwritten.
				Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
			}
			catch (Exception e)
			{
				throw ErrorBuilder.error("Failed when creating schema. {0}", "Could not write the file [" + fileName + "]: "
					+ StringUtils.messageOf(e));
			}
			// The caches are cleared only after a write, so the new table is listed at once.
			DataSourceProvider provider = connection.getDataSourceProvider();
			if (provider instanceof MetadataProvider)
				((MetadataProvider)provider).clearCaches();
		}

		ColumnDefinition row = report.getRow();
		row.reset(false);
		// Reached only without error, since any failure throws.
		row.set("Success", "true");
		row.set("FileName", fileName);
		report.commit();
	}
}

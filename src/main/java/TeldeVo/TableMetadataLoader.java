package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Walk the Metadata Service to load all table definitions.
 */
public class TableMetadataLoader extends WorkdayCollectionOperation implements ColumnSource {
	private RsdRepository repository;
	private String tableName;
	private ColumnDefinition currentTable;

	@Override
	public String getDescription() {
		return "";
	}

	/**
	 * Load data for each table defined within the Metadata Service.
	 *
	 * @param	definition				The <code>ReportDefinition</code> to write column information to.
	 */
	@Override
	public void execute(ReportDefinition definition) throws ReportException {
		prepare(definition);
		repository = new RsdRepository(connection, this);
		tableName = definition.getValue("TableName");
		// An empty TableName means every table is loaded; otherwise only the table whose title
		// matches is loaded.
		boolean singleTable = !StringUtils.isEmpty(tableName);
		boolean supportsRESTTenant = ConnectionSettings.includeRESTTenantFields(connection);

		for (String currentRsdFile : findRsdFiles(repository, tableName)) {
			List tableData = null;
			try {
				// A failure in any one file stops the whole load, and the wrapped exception has
				// logging turned off.
				tableData = loadTableRows(currentRsdFile, singleTable);
			} catch (Exception e) {
				throw SchemaException.wrap((Throwable) e).setLoggable(false);
			}
			// Null means the file had no rows or belongs to a table other than the one requested.
			if (tableData == null) {
				continue;
			}

			// loadTableRows set currentTable to the info row of the file just loaded.
			ColumnDefinition firstRow = currentTable;
			boolean isChildTable = !StringUtils.isEmpty(firstRow.getValue("other:ownerTable"));
			// Site columns are fetched only for top-level tables and only when REST tenant fields
			// are enabled. If the fetch fails, the error is logged and the static columns are
			// still written.
			if (supportsRESTTenant && !isChildTable) {
				try {
					ArrayList siteSpecificData = loadSiteColumns(currentTable);
					if (siteSpecificData.size() > 0) {
						mergeSiteColumns(tableData, siteSpecificData);
					}
				} catch (Exception e) {
					if (connection.getLogger() != null) {
						connection.getLogger().log(1, LogLevel.ERROR, "Could not retrieve site-specific columns for table [{0}]: {1}", tableName, StringUtils.messageOf(e));
					}
				}
			}
			Iterator iter = tableData.iterator();
			while (iter.hasNext()) {
				StringUtils.copyRow((ColumnDefinition)iter.next(), definition.getRow(), false);
				definition.commit();
			}
		}
	}

	/**
	 * Load all rows from the currently specified table
	 *
	 * @param tableRsd RSD file to process
	 * @param singleTable <code>true</code> if only data for the specified table should be returned
	 * @return The branch/row data for the specified table
	 */
	private List<ColumnDefinition> loadTableRows(String tableRsd, boolean singleTable) throws Exception {
		List tableData = repository.parseRows(repository.loadFile(tableRsd));
		if (tableData.size() == 0) {
			return null;
		}

		ColumnDefinition firstRow = (ColumnDefinition)tableData.get(0);
		// When the methods list has no comma, the table is treated as a child table, and all its
		// columns become read-only.
		boolean isChildTable = !firstRow.getValue("info:methods").contains(",");
		String title = firstRow.getValue("info:title");
		if (singleTable && !StringUtils.equalsIgnoreCase(title, tableName)) {
			return null;
		}

		currentTable = firstRow;
		String schema = extractServiceName(currentTable.getValue("other:apiPrefix"));
		// The loop starts at 1 because row 0 holds the table info, not a column.
		for (int i = 1; i < tableData.size(); i++) {
			ColumnDefinition row = (ColumnDefinition)tableData.get(i);
			boolean isReadOnly = (isChildTable || StringUtils.toBoolean(row.getValue("info:isreadonly"), false));
			row.setValue("BaseCatalogName", connection.getCatalog());
			row.setValue("BaseSchemaName", schema);
			row.setValue("TableName", title);
			row.setValue("ColumnName", row.getValue("info:name"));
			row.setValue("Description", row.getValue("info:description"));
			row.setValue("IsKey", row.getValue("info:iskey"));
			row.setValue("IsReadOnly", isReadOnly ? "true" : "false");
			row.setValue("DataTypeName", row.getValue("info:datatype"));
			row.setValue("References", row.getValue("info:references"));
			row.setValue("IsStandardColumn", "true");
			// The column size is copied only when it is present, and only then is size validation
			// on write turned on.
			if (!StringUtils.isEmpty(row.getValue("info:columnsize"))) {
				row.setValue("ColumnSize", row.getValue("info:columnsize"));
				row.setValue("other:validateSizeOnWrite", "true");
			}

			// Strip out the metadata below
			row.removeValues("info:*");
			row.removeValues("rss:*");
		}
		// The info row is removed after the loop so that the indexes used inside the loop stay
		// stable.
		tableData.remove(0); // Remove table info as current row

		return tableData;
	}

	/**
	 * Merge runtime column data with the statically imported metadata. Runtime columns
	 * are not overwritten. Duplication is resolved by order of columns pulling static first.
	 *
	 * @param tableData Existing table metadata imported from RSD
	 * @param siteSpecificData Runtime column metadata retrieved from the Workday REST API endpoint
	 */
	private void mergeSiteColumns(List tableData, ArrayList siteSpecificData) throws ReportException {
		ColumnDefinition firstRow = (ColumnDefinition)tableData.get(0);
		String schema = firstRow.getValue("BaseSchemaName");

		// The map is used as a set of names. Static columns win over runtime columns that have the
		// same name.
		HashMap existingColumns = new HashMap();
		for (Iterator iter = tableData.iterator(); iter.hasNext(); ) {
			ColumnDefinition row = (ColumnDefinition)iter.next();
			existingColumns.put(row.getValue("ColumnName"), null);
		}

		for (Iterator iter = siteSpecificData.iterator(); iter.hasNext(); ) {
			SchemaField newColumn = (SchemaField)iter.next();
			if (existingColumns.containsKey(newColumn.name)) {
				continue;
			}

			ColumnDefinition col = new ColumnDefinition();
			col.setValue("BaseCatalogName", connection.getCatalog());
			col.setValue("BaseSchemaName", schema);
			col.setValue("TableName", firstRow.getValue("TableName"));
			col.setValue("ColumnName", newColumn.name);
			col.setValue("Description", newColumn.description);
			// Runtime columns are added as read-only, SELECT-only and non-standard.
			col.setValue("IsReadOnly", "true");
			col.setValue("DataTypeName", newColumn.dataType);
			col.setValue("IsStandardColumn", "false");
			col.setValue("other:xpath", newColumn.xpath);
			col.setValue("other:operations", "SELECT");
			tableData.add(col);
		}
		// The list is sorted after merging, so each added column takes its place from the
		// comparator rather than staying at the end.
		StringUtils.sort(tableData, new ColumnOrderComparator());
	}
}

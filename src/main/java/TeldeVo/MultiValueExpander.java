/*
 * Turns one row whose grouped columns hold several values into one output row per combination,
 * taking one value index from each group. Columns are grouped by alias through addValue. expand
 * snapshots the current row, counts the combinations and throws if they reach the limit. It then
 * steps a set of counters like an odometer and writes each row to the page manager or the report.
 * All rows from one source row share a row number, and each gets its own row index.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;

public class MultiValueExpander {
	private ArrayList<String> aliases = new ArrayList<String>();
	private HashMap<String, ArrayList<String>> columnsByAlias = new HashMap<String, ArrayList<String>>();
	/**
	 * Row count at or above which expand throws.
	 */
	private int limit;
	private int rowNumber;
	/**
	 * Current value index per alias, in alias order; allocated on the first expand and reused.
	 */
	private int[] counters;
	private int[] counterLimits;

	private String rowNumberColumn;  //Name of column to populate with row number.
	private String rowIndexColumn;

	public MultiValueExpander(String rowNumberColumn, String rowIndexColumn, int limit) {
		this.rowNumberColumn = rowNumberColumn;
		this.rowIndexColumn = rowIndexColumn;
		rowNumber = 1;
		this.limit = limit;

	}

	/**
	 * Appends the RowNumber and RowIndex integer key columns, both flagged as standard columns.
	 */
	public static void addStandardColumns(ReportDefinition reportDef, ArrayList<ColumnDefinition> cols) throws ReportException {
		ColumnDefinition rowNumberCol = reportDef.createColumn();
		rowNumberCol.set("ColumnName", "RowNumber");
		rowNumberCol.set("DataTypeName", "integer");
		rowNumberCol.set("IsKey", "true");
		rowNumberCol.set("IsStandardColumn", "true");
		cols.add(rowNumberCol);
		ColumnDefinition rowIndexCol = reportDef.createColumn();
		rowIndexCol.set("ColumnName", "RowIndex");
		rowIndexCol.set("DataTypeName", "integer");
		rowIndexCol.set("IsKey", "true");
		rowIndexCol.set("IsStandardColumn", "true");
		cols.add(rowIndexCol);
	}

	public void addValue(String fullName, String alias) {
		if (!columnsByAlias.containsKey(alias)) {
			aliases.add(alias);
			columnsByAlias.put(alias, new ArrayList<String>());
		}
		columnsByAlias.get(alias).add(fullName);

	}

	public void expand(ReportDefinition reportDef, ReportHandler pageManager) throws ReportException {
		// With no groups, the row is written once with index 1.
		if (aliases.size() == 0) {  //Only one row no matter what.
			if (null != rowNumberColumn) {
				reportDef.setValue(rowNumberColumn, rowNumber + "");
			}
			if (null != rowIndexColumn) {
				reportDef.setValue(rowIndexColumn, "1");
			}
			if (pageManager != null) {
				pageManager.mergeIdColumns(reportDef.currentRow());
			} else {
				reportDef.writeRow();
			}
			rowNumber++;
			return;
		}
		// Snapshot of the row, needed because the current row is overwritten for every output row.
		ColumnDefinition sourceReportDef = reportDef.createColumn();
		sourceReportDef.setColumns(reportDef.currentRow().getColumns());
		StringUtils.copyRow(reportDef.currentRow(), sourceReportDef, false);
		if (null == counters) {
			counters = new int[aliases.size()];
			counterLimits = new int[aliases.size()];
		}
		long rowsToCreate = 1;
		for (int i = 0; i < counters.length; i++) {
			counters[i] = 0;
			String current = aliases.get(i);
			int rows = 1;
			// A group's row count is the largest value count among its columns, and at least 1.
			for (String s : columnsByAlias.get(current)) {
				rows = Math.max(rows, sourceReportDef.getCount(s));
			}
			rowsToCreate *= rows;
			counterLimits[i] = rows;
		}
		// For example, groups of 2 and 3 values give 6 rows, so any limit of 6 or less throws.
		if (rowsToCreate >= limit) {
			throw SchemaException.create(ErrorBuilder.format("ExpandMultiValues would generate {0} rows, exceeding the ExpandMultiValueLimit of {1}. Review the documentation for these properties and simplify the query if possible.", rowsToCreate, limit).getText());
		}
		boolean shouldBreak = false;
		int rowIndex = 1;
		while (!shouldBreak) {
			reportDef.currentRow().setColumns(sourceReportDef.getColumns());
			//Now copy over the single value columns from the original row.
			StringUtils.copyRow(sourceReportDef, reportDef.currentRow(), false);
			//Now copy over the multi value cols based on counters.
			for (int i = 0; i < counters.length; i++) {
				String current = aliases.get(i);
				int currentIndex = counters[i];
				for (String s : columnsByAlias.get(current)) {
					if (sourceReportDef.getCount(s) < currentIndex) {
						reportDef.setValue(s, null);
					} else {
						reportDef.setValue(s, sourceReportDef.getAt(s, currentIndex));
					}
				}
			}
			if (null != rowNumberColumn) {
				reportDef.setValue(rowNumberColumn, rowNumber + "");
			}
			if (null != rowIndexColumn) {
				reportDef.setValue(rowIndexColumn, rowIndex + "");
				rowIndex++;
			}
			if (pageManager != null) {
				pageManager.mergeIdColumns(reportDef.currentRow());
			} else {
				reportDef.writeRow();
			}
			// Increments the last counter and carries leftward. With limits 2 and 3 the counters
			// run 00, 01, 02, 10, 11, 12; incrementing 12 resets the last counter to 0, then finds
			// the first counter at its limit and ends the loop.
			for (int i = counters.length - 1; i >= 0; i--) {
				int newCounter = counters[i] + 1;
				if (newCounter < counterLimits[i]) {
					counters[i] = newCounter;
					break;
				} else {
					if (i == 0) {
						shouldBreak = true;
					} else {
						counters[i] = 0;
					}
				}
			}
		}
		// Incremented once per source row, so all of its output rows share one row number.
		rowNumber++;
	}
}

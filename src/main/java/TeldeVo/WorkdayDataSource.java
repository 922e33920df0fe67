package TeldeVo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Workday custom data source.  Makes multiple calls to the Workday WQL endpoint in order to get a full result set.
 */
public class WorkdayDataSource extends MetadataFilterConnection implements ReportHandler, CountCallback, ColumnSource {

	private QueryBlock query;
	private WqlQueryBuilder pager;

	//pairs of descriptor and ID columns whose values get merged into each row
	private ArrayList<String> extraColumns;

	//store whether we expand multi value columns, which create a different set of columns that we have to map
	private boolean hasIdIndex;

	//the manager for multi value columns, if hasIdIndex is true
	private MultiValueExpander idIndex;

	//store whether we want to include the IDs alongside the descriptors
	private boolean emitIds;

	//how many rows we have processed
	private int pageOffset = 0;

	//how many rows we should have
	private int totalRows = 0;

	/**
	 * Translates the query into WQL and posts it, then queues the remaining pages with the page provider.
	 * Each row is handled by {@link WorkdayDataSource#processRow(ReportDefinition)}.
	 * @param report the first report in the chain
	 * @throws ReportException if there is a problem during retrieval of any pages
	 */
	@Override
	public void execute(ReportDefinition report) throws ReportException {
		initialize(report, false);

		ChannelLogger logger = connection.getLogger();
		SqlStatement input = (SqlStatement) report.getAttribute("query");
		query = (QueryBlock) input.getQuery();

		if (query.getFrom() == null) {
			return;
		}

		FromClause from = query.getFrom();

		String localeParam = report.getParameter("rows@next");
		// A missing, non-numeric or out-of-range PageSize falls back to 10000, so every request
		// asks for between 1 and 10000 rows.
		int pageSize = StringUtils.toInt(properties.getProperty("PageSize"), 10000);
		if (pageSize < 1 || pageSize > 10000) {
			pageSize = 10000;
		}

		SoapTableDescriptor desc;

		String object = StringUtils.ifEmpty(from.getTable(), connection.getDefaultObject());
		String sid = StringUtils.ifEmpty(from.getSchema(), "WQL");

		desc = PropertyParser.resolveTable(connection, object, sid, from.getQualifier(), true, true);

		// The alias attribute, not the object name, is the table name handed to the WQL builder.
		String table = desc.getAttribute("other:alias");

		PromptMetadata metadata = PropertyParser.loadMetadata(connection, desc.getObjectName(), desc.getSchemaName(), desc.getType());
		pager = new WqlQueryBuilder(table, metadata, pageSize, localeParam, connection.getLogger());

		String limitSetting = connection.getSetting("EnforceWQLRowLimit");
		pager.setForceLimit(StringUtils.toBoolean(limitSetting, false));

		hasIdIndex = ConnectionSettings.expandMultiValues(connection);
		if (hasIdIndex) {
			idIndex = new MultiValueExpander(null, "workdayIDIndex", ConnectionSettings.getExpandMultiValueLimit(connection));
		}

		// With multi-value expansion on, one source row can become several output rows, so the
		// query limit is not pushed down to WQL.
		pager.setSkipQueryLimit(hasIdIndex);

		emitIds = ConnectionSettings.includeIDInDescriptor(connection);
		pager.setDescriptorMode(emitIds);

		StringBuilder url = new StringBuilder();
		url.append(buildRootUrl()).append("/data?");
		String text = buildWql(query, url);

		if (logger != null) {
			logger.log(2, LogLevel.TRANSLATION, "Finished translating input query into WQL.");
			logger.log(2, LogLevel.TRANSLATION, StringUtils.format("Normalized input query: [{0}].", new String[]{input.getStatement().toString()}));
			logger.log(2, LogLevel.TRANSLATION, StringUtils.format("Output query: [{0}].", new String[]{text}));
		}

		if (StringUtils.isEmpty(text)) {
			return;
		}

		// Queries longer than 16000 characters are refused before any request is sent.
		if (text.length() > 16000) {
			throw ErrorBuilder.error("This query is too large for Workday to execute. SELECT fewer columns or simplify the WHERE clause.");
		}

		properties.setProperty("PostData", WqlQueryBuilder.wrapQuery(text));
		properties.setProperty("URL", url.toString());

		//descriptor and ID column pairs are collected while the mappings are built
		extraColumns = new ArrayList<String>();

		// Only these JSON paths are walked; "/errors/" is listed so error rows reach processRow
		// and can be raised there.
		ArrayList paths = new ArrayList();
		paths.add("/");
		paths.add("/data");
		paths.add("/errors/");

		//we need to map the path to the element in the schema
		Hashtable mappings = new Hashtable();
		// The total maps to "@total" so processRow can read the full result count from the first
		// response.
		mappings.put("/total", "@total");
		for (SelectItem item : query.getSelectItems()) {
			if (item instanceof WildcardColumn) {
				for (int i = 0; i < metadata.getColumnCount(); i++) {
					//add on the columns from the metadata
					addColumnMapping(metadata.getColumn(i), mappings);
				}
			} else if (item instanceof ColumnRef) {
				addColumnMapping( metadata.findColumn(item.getName()), mappings );
			} else if (item instanceof FunctionCall) {
				addAggregateMapping((FunctionCall) item, metadata, mappings);
			}
		}

		JsonPostHandler results = new JsonPostHandler(report, properties, this);
		results.setExtraHeaders(pager.getParameters());
		results.configureWriter(paths, mappings, 3);

		// Any failure from the post is rethrown through SchemaException.wrap so callers see a
		// single exception type.
		try {
			results.execute();
		} catch (Exception e) {
			//turn it into a ReportException
			throw SchemaException.wrap((Throwable) e);
		}

		// Only the first call (no "rows@next" parameter) queues the later pages; a page request
		// must not queue pages again.
		if (StringUtils.isEmpty(localeParam)) {
			//we aren't paging through the next set, so let's queue all the rows

			PageProvider provider = (PageProvider) report.getAttribute("pageprovider");
			int start = 0, range;
			if (hasIdIndex) {
				//we don't do limit/offset if there is multi value expansion going on
				range = -1;
			} else {
				range = query.getLimit();
				start = Math.max(0, query.getOffset());
			}

			// With a limit of 100 and an offset of 20, at most 80 rows are queued; range -1 or
			// zero leaves totalRows unchanged.
			if (range - start > 0) {
				totalRows = Math.min(totalRows, range - start);
			}

			// Pages start after the rows already processed; with totalRows 25000, pageOffset 10000
			// and pageSize 10000 this queues "10000|15000" and "20000|5000".
			for (int offset = pageOffset; totalRows - offset > 0; offset += pageSize) {
				provider.addPage(offset + "|" + (totalRows - offset));
			}
		}
	}

	/**
	 * Adds the proper lines to find a column, mapping from JSON to the table in the SQL.
	 * @param column the column to add
	 * @param mappings storage for the mapping
	 */
	private void addColumnMapping(ColumnDefinition2 column, Hashtable mappings) {
		// Columns with no JSON path are skipped and get no mapping.
		String path = column.getAttribute("other:xpath");
		if (StringUtils.isEmpty(path)) return;
		String repeat = column.getAttribute("other:subrepeat");
		String colName = column.getName().toLowerCase();
		// With IDs included, each descriptor column also maps its sibling "/id" path, and the pair
		// is kept in extraColumns for merging.
		if (emitIds && colName.endsWith(".descriptor")) {
			String parentColumnName = colName.substring(0, colName.lastIndexOf('.'));
			extraColumns.add(colName);
			extraColumns.add(parentColumnName + ".id");

			// Removes the trailing 11 characters, the length of "/descriptor", so ".../descriptor"
			// becomes ".../id".
			String idPath = path.substring(0, path.length() - 11) + "/id";
			String idColumnName = parentColumnName + ".id";
			mappings.put(idPath, idColumnName);
		}

		mappings.put(path, colName);
		if (hasIdIndex && !StringUtils.isEmpty(repeat)) {
			// A subrepeat attribute marks a multi-valued column; idIndex is only created when
			// expansion is enabled.
			idIndex.addValue(colName, repeat);
			// The id of each instance is expanded with its descriptor, so that each row keeps its own.
			if (emitIds && colName.endsWith(".descriptor"))
				idIndex.addValue(colName.substring(0, colName.lastIndexOf('.')) + ".id", repeat);
		}
	}

	/**
	 * Adds the proper lines to return the aggregate value, mapping from JSON to the table in the SQL
	 * @param func the aggregate function
	 * @param metadata the metadata from the table
	 * @param mappings storage for the mapping
	 */
	private void addAggregateMapping(FunctionCall func, PromptMetadata metadata, Hashtable mappings) throws ReportException {
		boolean isCount = StringUtils.equalsIgnoreCase( func.getName(), "count");
		String type = null;

		// For anything but COUNT, the first argument must be a ColumnRef for a column found in the
		// metadata.
		if (!isCount) {
			ColumnRef ref = (ColumnRef) func.getArguments().get(0);
			ColumnDefinition2 def = metadata.findColumn(ref.getName());
			type = def.getAttribute("other:wqltype");
		}

		// Currency aggregates arrive as an object, so the mapping reads their nested "/value"
		// field.
		if (!isCount && StringUtils.equalsIgnoreCase(type, "currency")) {
			mappings.put("/data/" + func.getAlias() + "/value", func.getAlias());
		} else {
			mappings.put("/data/" + func.getAlias(), func.getAlias());
		}
	}

	/**
	 * Translates the SQL into WQL, using the resolved table when one is found
	 * @param query the SQL to translate
	 * @param url the request URL being built for the translation
	 * @return the WQL query
	 * @throws ReportException if there is any kind of translation problem
	 */
	private String buildWql(QueryBlock query, StringBuilder url) throws ReportException {
		//look up the table, and use its resolved name if there is one
		FromClause from = query.getFrom();

		// If the table lookup fails, the query is translated against the FROM clause as written.
		try {
			String object = StringUtils.ifEmpty(from.getTable(), connection.getDefaultObject());
			String sid = StringUtils.ifEmpty(from.getSchema(), "WQL");
			SoapTableDescriptor[] desc = connection.findTables(object, sid, from.getQualifier());
			if (desc.length >= 1) {
				String type = desc[0].getType();
				from = FromClause.builder(desc[0].getObjectName(), desc[0].getSchemaName(), type).build();
			}
		} catch (Exception e) {
			//we don't understand the table name, drop back to original
		}

		return pager.buildQuery((SelectNode) query, from, url);
	}

	/**
	 * Processes the errors for this report, looks for the total number of rows, and merges multi-valued columns if expansion is enabled
	 * @param report the report to process
	 * @throws ReportException upon a processing error
	 */
	@Override
	public void processRow(ReportDefinition report) throws ReportException {
		//the error parser will find the error and raise the exception, if it is there
		ColumnDefinition row = report.getCurrentRow();
		WorkdayErrorParser.checkForError(row);

		//we will also get the total row count here
		String totalStr = row.getValue("@total");
		// Only rows that carry "@total" update the count; all other rows keep the last value seen.
		if (!StringUtils.isEmpty(totalStr)) {
			totalRows = StringUtils.parseInt(totalStr);
		}

		// With a total of zero there is nothing to merge or count.
		if (totalRows == 0) {
			//the record set is empty (no rows), so there is nothing to process
			return;
		}

		if (idIndex != null) {
			//let the expander handle the multi value columns of this row
			idIndex.expand(report, this);
		} else {
			mergeIdColumns(report.getCurrentRow());
		}

		// Counts rows handled on this call; execute6 starts queuing later pages at this offset.
		pageOffset++;
	}

	/**
	 * Appends the value of each ID column to its descriptor column, separated by " / ".
	 * @param row the row to process
	 * @throws ReportException if either the row can't be fetched or a new one can't be put in place with the combined values
	 */
	@Override
	public void mergeIdColumns(ColumnDefinition row) throws ReportException {
		// extraColumns holds descriptor and ID names in pairs, descriptor first, so it steps by
		// two.
		for (int i = 0; i < extraColumns.size(); i+=2) {
			String colName = extraColumns.get(i);
			String suffix = row.getValue(extraColumns.get(i+1));
			if (!StringUtils.isEmpty(suffix)) {
				// A descriptor "Sales" with ID "123" becomes "Sales / 123"; an empty ID leaves the
				// descriptor as it is.
				row.setValue(colName, row.getValue(colName) + " / " + suffix);
			}
		}
		rowWriter.finishRow();
	}

	@Override
	public String getName() {
		return "";
	}

}

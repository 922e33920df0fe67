/*
 * Fetches paged metadata through a JSON post. prepareRow stamps each page row with the base URL
 * plus its offset, and handleRow adds the row to the results list given by the caller. processRow
 * rejects error rows and, when flag bit 2 is set, skips rows whose type is Multi-instance. It then
 * emits every row the resolver returns.
 */
package TeldeVo;

import java.util.ArrayList;

class PagedResultFetcher implements CountCallback, SplitCallback {
	private final String baseUrl;
	private final ArrayList<ColumnDefinition> results;	
	private final int flags;	
	private final RowResolver resolver;

	public PagedResultFetcher(String baseUrl, ArrayList<ColumnDefinition> results, int flags, RowResolver resolver) {
		this.baseUrl = baseUrl;
		this.results = results;		
		this.flags = flags;	
		this.resolver = resolver;
	}

	public void addPageUrl(ColumnDefinition row, Integer offset) throws ReportException {
		String url = MetadataFilterConnection.appendOffsetParam(this.baseUrl, offset.intValue());
		row.setValue("URL", url);
	}

	public void collectPage(ColumnDefinition row, Integer offset) throws ReportException {
		this.results.add(row);
	}

	@Override
	public void execute(ReportDefinition report, ColumnDefinition row) throws ReportException {
		ArrayList<String> paths = new ArrayList<String>();	
		paths.add("/data");
		JsonPostHandler call = new JsonPostHandler(report, row, this);
		call.configureWriter(paths, null, 2);
		
		try {
			call.execute();
		} catch (Exception e) {
			// Failures in the call are wrapped and marked not fatal.
			throw ExceptionTranslator.wrap((Throwable) e).setFatal(false);
		}
	}

	@Override
	public void processRow(ReportDefinition report) throws ReportException {
		ColumnDefinition row = report.getRow();		
		WorkdayErrorParser.throwIfError(row, ServiceType.METADATA);
					
		if ((this.flags & 2) != 0) {
			if (StringUtils.isEqual(row.getValue("type"), "Multi-instance")) {
				return;
			}
		}
		
		// The current row is disabled before each copy. After the copy the report advances, so one
		// input row can yield several output rows.
		for (ColumnDefinition r : this.resolver.resolve(row)) {
			report.getRow().setEnabled(false);
			StringUtils.copyRow(r, report.getRow(), false);
			report.advance();
		}			
	}

	@Override
	public void handleRow(ColumnDefinition row, Object offset) throws ReportException {
		collectPage(row, (Integer) offset);
	}

	@Override
	public void prepareRow(ColumnDefinition row, Object offset) throws ReportException {
		addPageUrl(row, (Integer) offset);
	}
}

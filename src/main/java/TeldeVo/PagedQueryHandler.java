/*
 * Runs one page of a collection query: it reads the next-page URI from the context, clamps the
 * page size, builds a ResourceQueryBuilder over the SQL, and sends one OAuth request whose
 * response PagedJsonResponseParser reads with this object as callback. Filter columns and values
 * from the builder, plus lookup keys for collection-token columns, go into inherited fields that
 * processRow later uses through applyParameters and resolveLookups before finishing the row.
 */
package TeldeVo;

public class PagedQueryHandler extends WorkdayCollectionOperation implements CountCallback, ColumnSource {
    
    @Override
    public void execute(ReportDefinition ctx) throws ReportException {
        prepare(ctx);
        String pageUri = ctx.getValue("rows@next");
        int pageSize = properties.getInt("PageSize", 100);
        // Values outside 1..100 become 100, so PageSize 250 or 0 both give 100.
        if (pageSize <= 0 || pageSize > 100) {
            pageSize = 100;
        }
        PageProvider pageProvider = (PageProvider) ctx.getObject("pageprovider");
        QueryNode sql = query.getQuery();
        setupConnection(sql);
        ResourceQueryBuilder query = new ResourceQueryBuilder(baseUrl, tenant, sql, table, rows);
        query.setPageSize(pageSize);
        query.setTimeZone(properties.get("PreferredDateFormats"));
        query.setPageWindow(pageUri);
        query.parse();
        paramNames = query.getFilterColumns();
        paramValues = query.getFilterValues();
        for (int i = 0; i < rows.count(); i++) {
            boolean isCollectionToken = StringUtils.toBoolean(rows.getAttributeAt(i, "other:collectionToken"), false);
            boolean isFilterable = StringUtils.toBoolean(rows.getAttributeAt(i, "other:filterable"), false);
            // Columns flagged as collection tokens but not filterable are kept, lower-cased, as
            // keys for later lookup resolution.
            if (isCollectionToken && !isFilterable) {
                lookupKeys.add(rows.getAliasAt(i).toLowerCase());
            }
        }
        boolean isJsonWrapped = query.isJsonWrapped();
        boolean isFirstPage = StringUtils.isNullOrEmpty(pageUri);
        PagedJsonResponseParser p = new PagedJsonResponseParser(ctx);
        p.setCallback(this);
        p.setMapping(query.getXPathMap());
        p.setIdPath(query.getParentRepeatPath());
        p.setRepeatPath(query.getRepeatPath());
        HttpRequest httpPost = createOAuthRequest(query.getRequestUrl());
        RequestExecutor task = new RequestExecutor(httpPost, p);
        try {
            task.execute();
        } catch(ReportException ex) {
            // An error that handleSoapError does not raise, such as a resource that is not found,
            // gives no rows.
            handleSoapError(task, ex);
            return;
        }
        // Only on the first page, marked by an empty next-page URI, and only for a JSON-wrapped
        // response, are the remaining page URIs registered with the page provider from the counts
        // just read.
        if (isFirstPage && isJsonWrapped) {
            query.addPageUris(pageProvider, p.getDataCount(), p.getTotal());
        }
    }
    
    @Override
    public void processRow(ReportDefinition ctx) throws ReportException {
        applyParameters();
        resolveLookups();
        ctx.finish();
    }
    
    @Override
    public String getName() {
        return "";
    }

}

package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * A report data source that runs WQL queries.
 */
public class WqlReportDataSource extends MetadataFilterConnection implements CountCallback, ColumnSource {
    private int totalRows;
    private int rowsRead;

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public void execute(ReportDefinition c) throws ReportException {
        initialize(c, false);

        String serviceName = query.getQuery().getFrom().getTable();

        PromptMetadata metadata = PropertyParser.buildMetadata(c, connection.getCatalog(), "WQL", serviceName);

        String wql = c.getParameter("wql");
        HashMap prompts = collectPrompts(metadata);
        HashMap promptvalues = buildPromptValues(metadata, query.getQuery().getWhere());

        // Every prompt must get exactly one value, otherwise the query is refused.
        if (prompts.size() != promptvalues.size() || !promptvalues.keySet().containsAll(prompts.keySet())) {
            throw ErrorBuilder.newQueryError("Custom WQL queries must provide values for all parameters, but some were missing.");
        }

        WqlParser parser = new WqlParser(wql);
        wql = parser.substitute(prompts, promptvalues);

        // Page size defaults to 10000 and anything outside 1..10000 is clamped to 10000.
        int pagesize = StringUtils.toInt(settings.get("PageSize"), 10000);
        if (pagesize < 1 || pagesize > 10000) {
            pagesize = 10000;
        }

        // A rows@next value means this run fetches a later page at that offset.
        String rowsNext = c.getParameter("rows@next");

        String url = buildRootUrl() + "/data?limit=" + pagesize;
        if (!StringUtils.isEmpty(rowsNext)) {
            url += "&offset=" + rowsNext;
        }

        ArrayList roots = new ArrayList();
        roots.add("/data");

        Hashtable mappings = buildXpathMap(metadata);
        // The total row count is mapped to the @total field so it can be read from the first row.
        mappings.put("/total", "@total");

        rowsRead = 0;
        // totalRows stays -1 until a row with @total is read; with no rows fetchPages queues
        // nothing.
        totalRows = -1;    // set from the @total value of the first row

        settings.set("PostData", WqlQueryBuilder.wrapQuery(wql));
        settings.set("URL", url);
        JsonPostHandler postHandler = new JsonPostHandler(c, settings, this);
        postHandler.setExtraHeaders(buildParamList(metadata, promptvalues));
        postHandler.configureWriter(roots, mappings, 3);

        try {
            postHandler.execute();
        } catch (Exception ex) {
            throw SchemaException.wrap(ex);
        }

        // on the first request, queue the offsets of the remaining pages
        if (StringUtils.isEmpty(rowsNext)) {
            fetchPages(pagesize);
        }
    }

    /**
     * Builds up a hashtable of XPath mapping between the JSON output of a query, and the lower-cased field names
     * used in the column metadata.
     *
     * @param metadata the metadata generated for this query.
     * @return a mapping.
     */
    private Hashtable buildXpathMap(PromptMetadata metadata) {
        Hashtable mapping = new Hashtable();

        for (ColumnDefinition2 column : metadata.getColumns()) {
            String xpathendnode = column.getProperty("other:xpath");

            if (StringUtils.isEmpty(xpathendnode)) {
                continue;
            }

            // Field names are lower-cased so they match the column metadata.
            mapping.put(xpathendnode, column.getName().toLowerCase());
        }

        return mapping;
    }

    /**
     * Builds a list of extra headers to send with a query. For each prompt column, the column name
     * is followed by the prompt value.
     *
     * @param metadata     the source metadata.
     * @param promptvalues a hashtable of internal names keyed to prompt values.
     * @return an array list of string key/value pairs to add as headers.
     */
    private ArrayList<String> buildParamList(PromptMetadata metadata, HashMap<String, String> promptvalues) {
        ArrayList<String> list = new ArrayList<String>();

        for (ColumnDefinition2 column : metadata.getColumns()) {
            String name = column.getProperty("other:internalname");
            if (StringUtils.isEmpty(name)) {
                continue;
            }

            list.add(column.getName());
            // The prompt value may be null if no value was given for that internal name.
            list.add(promptvalues.get(name));
        }

        return list;
    }

    /**
     * Creates a hash table of wanted prompts from the metadata supplied - the prompts are the columns
     * without an XPath, and the hashtable will be indexed by the internal name of the prompt.
     *
     * @param metadata the report metadata.
     * @return the hash table of prompts.
     */
    private HashMap<String, WqlQuery.QueryParameter> collectPrompts(PromptMetadata metadata) throws ReportException {
        HashMap<String, WqlQuery.QueryParameter> prompts = new HashMap<String, WqlQuery.QueryParameter>();

        for (int i = 0; i < metadata.getColumnCount(); i++) {
            ColumnDefinition2 column = metadata.getColumn(i);

            String xpath = column.getProperty("other:xpath");

            // Columns with an XPath are output columns, not prompts.
            if (!StringUtils.isEmpty(xpath)) {
                continue;
            }

            String internalName = column.getProperty("other:internalname");
            String wqltype = column.getProperty("other:wqltype");

            prompts.put(internalName, new WqlQuery.QueryParameter(internalName, wqltype));
        }

        return prompts;
    }

    /**
     * Builds a hash table of prompt values from the SQL expression supplied.
     *
     * @param metadata the report metadata.
     * @param expr     the conditions passed with the data source.
     * @return the hash table of prompts and values.
     */
    private HashMap<String, String> buildPromptValues(PromptMetadata metadata, ExprNode expr) throws ReportException {
        HashMap<String, String> values = new HashMap<String, String>();

        addPromptValues(values, metadata, expr);

        return values;
    }

    /**
     * Adds values to a hashtable from the SQL expression supplied. The hash table's keys should be set to
     * the internal names of the prompts.
     *
     * @param values   the hashtable of values.
     * @param metadata the report metadata.
     * @param expr     the conditions passed with the data source.
     */
    private void addPromptValues(HashMap<String, String> values, PromptMetadata metadata, Expression expr) throws ReportException {
        // conditions joined by OR are not used as prompt values

        if (expr instanceof AndNode) {
            AndNode and = (AndNode) expr;

            // An OR node stops the walk; none of its conditions become prompt values.
            if (and.getOperator() == LogicalOperator.Or) {
                return;
            }

            addPromptValues(values, metadata, and.getLeft());
            addPromptValues(values, metadata, and.getRight());
        } else if (expr instanceof ComparisonNode) {
            ComparisonNode comp = (ComparisonNode) expr;

            // attempt to interpret the comparison as a prompt

            ResolvedValue left = new ResolvedValue();
            ResolvedValue right = new ResolvedValue();

            ComparisonOperator op = comp.getOperator();

            if (!PropertyParser.resolveCondition(comp, left, right, metadata, op, null)) {
                String exprString;

                try {
                    exprString = ExpressionPrinter.getInstance().format((Expression) comp);
                } catch (Exception ex) {
                    throw ErrorBuilder.newError("Invalid condition");
                }
                throw ErrorBuilder.newError("Invalid condition: {0}", exprString);
            }

            String internalName = left.column.getProperty("other:internalname");

            if (StringUtils.isEmpty(internalName)) {
                return;
            }

            // Prompts take only equality, and each prompt at most one value.
            if (op != ComparisonOperator.EQUAL) {
                throw ErrorBuilder.newError("Prompt [{0}] does not support the {1} operator.", left.column.getName(), ComparisonNode.describeOperator(op));
            }

            if (values.containsKey(internalName)) {
                throw ErrorBuilder.newError("Prompt [{0}] has already been given a value in this query.", left.column.getName());
            }

            values.put(internalName, right.value);
        }

    }

    @Override
    public void processRow(ReportDefinition c) throws ReportException {
        ColumnDefinition row = c.getCurrentRow();

        WorkdayErrorParser.checkForError(row);

        if (totalRows == -1) {
            totalRows = StringUtils.toInt(row.getValue("@total"), -1);
        }

        rowsRead++;

        c.commitRow();
    }

    private void fetchPages(int pageSize) throws ReportException {
        PageProvider pageProvider = (PageProvider) definition.getObject("pageprovider");

        // Offsets start at the rows already read and step by the page size, e.g. 10000, 20000 up
        // to totalRows.
        for (int p = rowsRead; p < totalRows; p += pageSize) {
            pageProvider.addPage(p + "");
        }
    }
}

/*
 * Turns one parsed SQL statement against a table descriptor into a resource URL. The constructor
 * classifies the statement and reads table properties. matchFilter and addColumn then record
 * key-column names and formatted values in shared maps. build() resolves the key columns, fills
 * the {ID} and {subresourceID} placeholders, and for list queries appends filter and paging
 * parameters. build() must run before getRepeatPath, getParentRepeatPath or getXPathMap, because
 * it sets jsonWrapped, which decides their "/json/data" prefix. Paging windows from addPageUris
 * come back through setPageWindow as "limit|offset" strings.
 */
package TeldeVo;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ResourceQueryBuilder extends BaseQueryBuilder {
    /**
     * SQL keyword for the statement. addColumn checks it as a substring of a column's
     * "other:operations" list.
     */
    private String operation;
    private SoapTableDescriptor tableInfo;
    private String resourceName;
    private String resourcePath;
    private String timeZone;

    private boolean collectionAllowed;
    private boolean inOperatorAllowed;
    /**
     * First column name seen for each idkind ("id", "owner", "parent"). Set by filters,
     * addKeyColumn or fillKeyColumns; a later column of the same kind never replaces it.
     */
    private String idColumn;
    private String ownerColumn;
    private String parentColumn;
    private boolean hasParentTable;
    private boolean hasOwnerTable;
    /**
     * Compared against "single" and "collection" when choosing which placeholder receives the id
     * or the owner value.
     */
    private String changeTableMode;
    private boolean collectionOnly;

    /**
     * Lower-cased column name mapped to its values, formatted with forFilter false. getFirstValue
     * reads index 0 to fill URL placeholders, and buildSelect turns every value into a query
     * parameter.
     */
    private HashMap<String, ArrayList<String>> valuesByColumn;
    /**
     * Parallel to filterValues, one entry per taken comparison. Values here use the filter format,
     * so timestamps carry seven fraction digits.
     */
    private ArrayList<String> filterColumns;
    private ArrayList<String> filterValues;
    /**
     * Values for the INSERT or UPDATE body, keyed by lower-cased column name. writeColumns
     * consumes them.
     */
    private HashMap<String, String> columnValues;

    /**
     * True while the URL addresses a list rather than one resource. It also makes the repeat and
     * xpath lookups use the "/json/data" prefix.
     */
    private boolean jsonWrapped;
    private int offset;
    /**
     * After setupPaging, limit holds the end position (offset plus count), not a count; -1 means
     * unbounded.
     */
    private int limit;
    /**
     * Window string "limit|offset" from addPageUris. It overrides limit and offset in applyPaging.
     */
    private String pageWindow;

    /**
     * A collection-token comparison stores its raw value here. A non-empty lastValue makes
     * buildSelect use the token URL and skip all other substitutions.
     */
    private String lastColumn;
    private String lastValue;

    public ResourceQueryBuilder(String resourceName, String resourcePath, QueryNode stmt, SoapTableDescriptor tableInfo, PromptMetadata promptMetaData) {
        super();
        this.tableInfo = tableInfo;
        this.resourceName = resourceName;
        this.resourcePath = resourcePath;
        this.filterColumns = new ArrayList<>();
        this.filterValues = new ArrayList<>();
        valuesByColumn = new HashMap<>();
        columnValues = new HashMap<>();

        setStatement(stmt);
        // If the statement is none of the four types, operation stays null, matchFilter takes
        // nothing and build returns null.
        if(stmt instanceof QueryBlock) {
            operation = "SELECT";
            setOperationType(StatementType.SELECT);
        } else if((stmt instanceof InsertStatement)) {
            operation = "INSERT";
            setOperationType(StatementType.INSERT);
        } else if((stmt instanceof UpdateStatement)) {
            operation = "UPDATE";
            setOperationType(StatementType.UPDATE);
        } else if((stmt instanceof DeleteStatement)) {
            operation = "DELETE";
            setOperationType(StatementType.DELETE);
        }

        setPromptMetadata(promptMetaData);
        setPushdown(true);
        // Default page size read back by applyPaging and addPageUris.
        setPageSize(100);

        // Each flag is true when the property is present at all, whatever its value.
        hasParentTable = (!StringUtils.isEmpty(this.tableInfo.getProperty("other:parentTable")));
        hasOwnerTable = (!StringUtils.isEmpty(this.tableInfo.getProperty("other:ownerTable")));
        changeTableMode = this.tableInfo.getProperty("other:changeTableMode");
        collectionOnly = StringUtils.parseBoolean(tableInfo.getProperty("other:collectionOnly"), false);
    }

    public ArrayList<String> getFilterColumns() {
        return filterColumns;
    }

    public ArrayList<String> getFilterValues() {
        return filterValues;
    }

    public void setTimeZone(String forceUTC) {
        this.timeZone = forceUTC;
    }

    public void setInOperatorAllowed(boolean inOperator) {
        this.inOperatorAllowed = inOperator;
    }

    public void setCollectionAllowed(boolean allowCollectionOperations) {
        this.collectionAllowed = allowCollectionOperations;
    }

    public void setPageWindow(String pageWindow) {
        this.pageWindow = pageWindow;
    }

    public boolean supportsLimitOffset() {
        // Passes true as the fallback for the property.
        return StringUtils.parseBoolean(this.tableInfo.getProperty("other:supportLimitOffset"), true);
    }

    @Override
    public boolean matchFilter(ComparisonOperator op, ResolvedValue leftFilter, ResolvedValue rightFilter, boolean tokensOnly) throws ReportException {
        if (this.operationType == StatementType.SELECT)
            return addSelectFilter(op, leftFilter, rightFilter, tokensOnly);
        if (this.operationType == StatementType.UPDATE || this.operationType == StatementType.DELETE)
            return addUpdateFilter(op, leftFilter, rightFilter, tokensOnly);
        return false;
    }

    /**
     * Handles two column kinds. Columns with an internal name or a collection token become query
     * parameters, subject to the operator rules below. Other columns are taken only when they are
     * key columns (idkind id, owner or parent) that fill URL placeholders. When a key filter is
     * declined, its column name may still be recorded first.
     */
    private boolean addSelectFilter(ComparisonOperator op, ResolvedValue columnInfo, ResolvedValue value, boolean tokensOnly) throws ReportException {
        if (tokensOnly) return false;

        if (!StringUtils.toBoolean(columnInfo.column.getProperty("other:filterable"), false)) return false;

        boolean isInternal = !StringUtils.isEmpty(columnInfo.column.getProperty("other:internalname"));
        boolean isCollectionToken = StringUtils.toBoolean(columnInfo.column.getProperty("other:collectionToken"), false);
        if (isInternal || isCollectionToken) {
            String supportedOps = columnInfo.column.getProperty("other:supportedoperators");
            // Lets IN through when the column does not list IN but the connection allows it. For
            // example, supportedOps "EQUAL" with op IN and inOperatorAllowed true gives no error,
            // and each IN value later becomes its own parameter.
            boolean usingInAsEqual = (op == ComparisonOperator.IN && !supportedOps.contains("IN") && this.inOperatorAllowed);

            if (op != ComparisonOperator.EQUAL &&
                (!supportedOps.contains("IN") || op != ComparisonOperator.IN) && !usingInAsEqual &&
                (!supportedOps.contains("IS") || op != ComparisonOperator.IS)) {
                throw ErrorBuilder.queryError("Prompt [{0}] does not support the {1} operator.", columnInfo.column.getName(), op.getSymbol());
            }

            // An EQUAL comparison with an empty value is declined unless the column is VARCHAR.
            if(op == ComparisonOperator.EQUAL && StringUtils.isEmpty(value.value)) {
                if(columnInfo.column.getSqlType() != Types.VARCHAR) return false;
            }
        }
        else {
            // A key column accepts EQUAL, or IN only when collection operations are allowed.
            if ((op != ComparisonOperator.EQUAL) && (!collectionAllowed || op != ComparisonOperator.IN)) return false;

            String idType = columnInfo.column.getProperty("other:idkind");
            if ("id".equals(idType)) {
                if (this.idColumn == null) {
                    this.idColumn = columnInfo.column.getName();
                }
                // The id column name is recorded before this check. So a table with a parent, an
                // owner or collectionOnly still knows its id column, even though the id filter is
                // declined.
                if ((hasParentTable) || (collectionOnly) || (hasOwnerTable)) {
                    return false;
                }
            } else if ("owner".equals(idType)) {
                if (this.ownerColumn == null) {
                    this.ownerColumn = columnInfo.column.getName();
                }
            } else if ("parent".equals(idType)) {
                if (this.parentColumn == null) {
                    this.parentColumn = columnInfo.column.getName();
                }
                if (collectionOnly) return false;
            } else return false;
        }

        // A token value is stored unformatted and kept out of valuesByColumn. A later token
        // comparison overwrites lastValue and lastColumn.
        if (isCollectionToken) {
            this.lastValue = value.getValue();
            this.lastColumn = columnInfo.column.getName();
            this.filterColumns.add(this.lastColumn);
            this.filterValues.add(this.lastValue);
        } else {
            addFilterValue(op, columnInfo, value);
        }

        return true;
    }

    /**
     * UPDATE and DELETE take only EQUAL comparisons on key columns, so that each can fill a
     * placeholder. Anything else is declined.
     */
    private boolean addUpdateFilter(ComparisonOperator op, ResolvedValue leftFilter, ResolvedValue rightFilter, boolean tokensOnly) throws ReportException {
        if (tokensOnly) return false;

        boolean isInternal = !StringUtils.isEmpty(leftFilter.column.getProperty("other:internalname"));
        if (isInternal) return false;

        if (op != ComparisonOperator.EQUAL) return false;

        String idType = leftFilter.column.getProperty("other:idkind");
        if ("id".equals(idType)) {
            if (this.idColumn == null) {
                this.idColumn = leftFilter.column.getName();
            }
        } else if ("parent".equals(idType)) {
            if (this.parentColumn == null) {
                this.parentColumn = leftFilter.column.getName();
            }
        } else if ("owner".equals(idType)) {
            if (this.ownerColumn == null) {
                this.ownerColumn = leftFilter.column.getName();
            }
        } else return false;

        addFilterValue(op, leftFilter, rightFilter);
        return true;
    }

    @Override
    public void addColumn(ResolvedValue result) throws ReportException {
        String resultAs = result.getValue();
        ColumnDefinition2 columnInfo = result.getColumn();
        String errTxt = (this.operationType == StatementType.UPDATE) ? "The column [{0}] cannot be changed in an UPDATE to the [{1}] table." : "The column [{0}] cannot be set in an INSERT to the [{1}] table.";

        String idType = columnInfo.getProperty("other:idkind");
        if (("id".equals(idType)) && (this.operationType == StatementType.INSERT)) {
            throw ErrorBuilder.queryError(errTxt, columnInfo.getName(), columnInfo.getTableName());
        }
        if (!StringUtils.isEmpty(idType)) {
            addKeyColumn(columnInfo, idType, resultAs);
        } else {
            if (!StringUtils.isEmpty(columnInfo.getProperty("other:internalname"))) throw ErrorBuilder.queryError(errTxt, columnInfo.getName(), columnInfo.getTableName());
            String operations = columnInfo.getProperty("other:operations");

            if (StringUtils.isEmpty(operations) || !operations.contains(this.operation)) throw ErrorBuilder.queryError(errTxt, columnInfo.getName(), columnInfo.getTableName());

            if (StringUtils.isEmpty(columnInfo.getProperty("other:xpath"))) throw ErrorBuilder.queryError(errTxt, columnInfo.getName(), columnInfo.getTableName());

            String dataFormatted = formatValue(columnInfo.getSqlType(), resultAs, false, this.timeZone);

            this.columnValues.put(columnInfo.getName().toLowerCase(), dataFormatted);
        }
    }

    /**
     * Rejects any key column in UPDATE, because keys identify the resource. Otherwise it wraps the
     * column and value into ResolvedValue objects, so that the inserted key reaches valuesByColumn
     * through the same path as an EQUAL filter.
     */
    private void addKeyColumn(ColumnDefinition2 columnInfo, String columnTypeKey, String val) throws ReportException {
        if (this.operationType == StatementType.UPDATE) throw ErrorBuilder.queryError("The column [{0}] cannot be changed in an UPDATE to the [{1}] table.", columnInfo.getName(), columnInfo.getTableName());

        if (("id".equals(columnTypeKey)) && (this.idColumn == null)) this.idColumn = columnInfo.getName();
        if (("parent".equals(columnTypeKey)) && (this.parentColumn == null)) this.parentColumn = columnInfo.getName();
        if (("owner".equals(columnTypeKey)) && (this.ownerColumn == null)) this.ownerColumn = columnInfo.getName();

        ResolvedValue columnInfoContainer = new ResolvedValue();
        columnInfoContainer.setColumn(columnInfo);

        ResolvedValue valueContainer = new ResolvedValue();
        valueContainer.setValue(val);

        addFilterValue(ComparisonOperator.EQUAL, columnInfoContainer, valueContainer);
    }

    /**
     * For IN, only the first value enters filterColumns and filterValues, but every value goes
     * into valuesByColumn. IN ('a','b') adds one filter entry and the list [a, b], which gives two
     * parameters of the same name. An IN with no values still creates an empty list for the
     * column.
     */
    private void addFilterValue(ComparisonOperator op, ResolvedValue columnInfo, ResolvedValue value) throws ReportException {
        String columnKey = columnInfo.column.getName().toLowerCase();
        if (!this.valuesByColumn.containsKey(columnKey)) {
            this.valuesByColumn.put(columnKey, new ArrayList<>());
        }
        ArrayList<String> filterList = this.valuesByColumn.get(columnKey);

        if (op == ComparisonOperator.IN) {
            if (value.getValues().size() > 0) {
                this.filterColumns.add(columnKey);
                this.filterValues.add(formatValue(columnInfo.column.getSqlType(), value.getValues().get(0), true, this.timeZone));
            }
            for (String inVal : value.getValues()) filterList.add(formatValue(columnInfo.column.getSqlType(), inVal, false, this.timeZone));
        } else {
            this.filterColumns.add(columnKey);
            this.filterValues.add(formatValue(columnInfo.column.getSqlType(), value.getValue(), true, this.timeZone));
            filterList.add(formatValue(columnInfo.column.getSqlType(), value.getValue(), false, this.timeZone));
        }
    }

    @Override
    public String build() throws ReportException {
        // Runs first so that key columns resolve from the selected columns' idkind even when no
        // filter named them.
        fillKeyColumns();

        if (this.operationType == StatementType.SELECT) return buildSelect();

        if (this.operationType == StatementType.INSERT) {
            this.jsonWrapped = false;
            return buildInsert();
        }

        if (this.operationType == StatementType.UPDATE || this.operationType == StatementType.DELETE) {
            this.jsonWrapped = false;
            return buildUpdateOrDelete();
        }

        return null;
    }

    /**
     * Picks the start URL, then clears jsonWrapped whenever a parent, id or single-mode owner
     * value addresses one resource. Only a still-wrapped URL receives filter and paging
     * parameters.
     */
    private String buildSelect() throws ReportException {
        boolean getFullCollection = false;

        String url;
        if (!StringUtils.isEmpty(this.lastValue)) {
            url = WorkdayCollectionOperation.validateCollectionToken(this.lastValue, this.tableInfo.getName());
            getFullCollection = true;
        } else {
            url = WorkdayCollectionOperation.buildApiUrl(this.resourceName, this.resourcePath, this.tableInfo);
        }
        this.jsonWrapped = true;

        boolean hasParent = false;
        boolean hasParentSubresource = false;

        // Each ClauseTypeC part is re-tagged as SubSelect with the same element. A non-empty parts
        // list later turns off API paging in setupPaging.
        for (int i = 0; i < this.parts.size(); i++) {
            QueryPart part = this.parts.get(i);
            if ((part.element instanceof ClauseTypeC)) {
                this.parts.set(i, new QueryPart(part.element, PartKind.SubSelect));
            }
        }

        // With an owner table, the parent id goes into {subresourceID}, because {ID} is kept for
        // the owner value below.
        if ((!getFullCollection) && (this.hasParentTable)) {
            String parentID = getFirstValue(this.parentColumn);
            if (!StringUtils.isEmpty(parentID)) {
                parentID = StringUtils.urlEncode(parentID);
                if (this.hasOwnerTable) {
                    hasParentSubresource = true;
                    url = url.replace("{subresourceID}", parentID);
                } else {
                    hasParent = true;
                    url = url.replace("{ID}", parentID);
                }
                this.jsonWrapped = false;
            }
        }

        String whereValue = getFirstValue(this.idColumn);
        if ((!getFullCollection) && (!StringUtils.isEmpty(whereValue))) {
            if ("collection".equals(this.changeTableMode)) {
                url = url.replace("{subresourceID}", StringUtils.urlEncode(whereValue));
            } else {
                url = url.replace("{ID}", StringUtils.urlEncode(whereValue));
            }

            this.jsonWrapped = false;
        } else if (!this.collectionOnly) {
            if ((this.hasOwnerTable) && (!hasParentSubresource)) {
                url = url.replace("/{subresourceID}", "");
            } else if ("collection".equals(this.changeTableMode)) {
                url = url.replace("/{subresourceID}", "");
            } else if ((!hasParent) && (!"single".equals(this.changeTableMode))) {
                url = url.replace("/{ID}", "");
            }
        }

        // With no owner value and collections allowed, both placeholders become "dummy" so the URL
        // stays well formed. Without collections allowed, a missing owner throws.
        if ((!getFullCollection) && ((this.hasOwnerTable) || (!StringUtils.isEmpty(this.changeTableMode)))) {
            String whereOwner = getFirstValue(this.ownerColumn);
            if (!StringUtils.isEmpty(whereOwner)) {
                whereOwner = StringUtils.urlEncode(whereOwner);
                url = url.replace("{ID}", whereOwner);
                if ("single".equals(this.changeTableMode)) {
                    this.jsonWrapped = false;
                    url = url.replace("{subresourceID}", whereOwner);
                }
            } else {
                if (!this.collectionAllowed) throw ErrorBuilder.missingError("The parent table ID [{0}] must be given to query the [{1}] table.", this.ownerColumn, this.tableInfo.getName());

                url = url.replace("{ID}", "dummy").replace("{subresourceID}", "dummy");
            }
        }

        if (this.jsonWrapped) {
            // Any offset and limit already in the URL are removed, so that applyPaging adds the
            // only pair.
            QueryComposer queryParams = new QueryComposer(url);

            queryParams.removeParameter("offset");
            queryParams.removeParameter("limit");
            queryParams.setEncodeValues(false);

            if (!getFullCollection) {
                // Sorted names give a stable parameter order. Key id and owner columns are skipped
                // because they already sit in the path.
                String[] columnNames = StringUtils.sortedKeys(this.valuesByColumn);

                for (String columnName : columnNames) {
                    if ((!columnName.equals(this.idColumn)) && (!columnName.equals(this.ownerColumn))) {
                        String columnWorkdayName = columns.getAttribute(columnName, "other:internalname");
                        // Get rid of the SlicingFilter column
                        if (StringUtils.isEmpty(columnWorkdayName) || StringUtils.toBoolean(columns.getAttribute(columnName, "other:slicingfilter"), false))
                            continue;

                        for (String columnValue : this.valuesByColumn.get(columnName))
                            queryParams.addParameter(columnWorkdayName, columnValue);
                    }
                }
            }

            // setupPaging must run before applyPaging, because it computes the offset and limit
            // that applyPaging sends.
            setupPaging();
            applyPaging(queryParams);

            return queryParams.toString();
        }

        // A single-resource URL gets no parameters. setupPaging may still add Limit and Offset
        // parts, for example for parent tables.
        setupPaging();
        return url;
    }

    /**
     * Parent tables delegate to buildParentPath. Otherwise the owner value is required for owner
     * or change-mode tables; it fills {ID}, and also {subresourceID} in single mode. The
     * placeholder that is still unfilled then has its path segment removed.
     */
    private String buildInsert() throws ReportException {
        if (this.hasParentTable) return buildParentPath();

        String url = WorkdayCollectionOperation.buildApiUrl(this.resourceName, this.resourcePath, this.tableInfo);
        if ((this.hasOwnerTable) || (!StringUtils.isEmpty(this.changeTableMode))) {
            String whereOwner = getFirstValue(this.ownerColumn.toLowerCase());
            if (StringUtils.isEmpty(whereOwner)) {
                throw ErrorBuilder.missingError("The column [{0}] must have a value to INSERT to the [{1}] table.", this.ownerColumn, this.tableInfo.getName());
            }

            whereOwner = StringUtils.urlEncode(whereOwner);
            url = url.replace("{ID}", whereOwner);

            if ("single".equals(this.changeTableMode)) {
                url = url.replace("{subresourceID}", whereOwner);
            }
        }

        if ((this.hasOwnerTable) || (!StringUtils.isEmpty(this.changeTableMode))) {
            url = url.replace("/{subresourceID}", "");
        } else {
            url = url.replace("/{ID}", "");
        }

        return url;
    }

    /**
     * The id is required unless the mode is "single". It goes into {subresourceID} for owner
     * tables or collection mode, and into {ID} otherwise. Filling the id first leaves {ID} free
     * for the owner. In single mode without an id, the owner fills both placeholders.
     */
    private String buildUpdateOrDelete() throws ReportException {
        if (this.hasParentTable) return buildParentPath();

        String url = WorkdayCollectionOperation.buildApiUrl(this.resourceName, this.resourcePath, this.tableInfo);
        String errStr = this.operationType == StatementType.UPDATE ? "The column [{0}] must have a value to UPDATE the [{1}] table." : "The column [{0}] must have a value to DELETE from the [{1}] table.";

        String whereValue = getFirstValue(this.idColumn);
        if (StringUtils.isEmpty(whereValue)) {
            if (!"single".equals(this.changeTableMode)) {
                throw ErrorBuilder.missingError(errStr, this.idColumn, this.tableInfo.getName());
            }
        } else {
            whereValue = StringUtils.urlEncode(whereValue);

            if ((this.hasOwnerTable) || ("collection".equals(this.changeTableMode))) {
                url = url.replace("{subresourceID}", whereValue);
            } else {
                url = url.replace("{ID}", whereValue);
            }
        }

        if ((this.hasOwnerTable) || (!StringUtils.isEmpty(this.changeTableMode))) {
            String whereOwner = getFirstValue(this.ownerColumn);
            if (StringUtils.isEmpty(whereOwner)) throw ErrorBuilder.missingError(errStr, this.ownerColumn, this.tableInfo.getName());
            whereOwner = StringUtils.urlEncode(whereOwner);
            url = url.replace("{ID}", whereOwner);

            if ("single".equals(this.changeTableMode)) {
                url = url.replace("{subresourceID}", whereOwner);
            }
        }

        return url;
    }

    /**
     * For UPDATE and DELETE, the id value is only checked here and never substituted. The parent
     * id goes into {subresourceID} when there is an owner table, with the owner then filling {ID};
     * otherwise the parent id goes into {ID}.
     */
    private String buildParentPath() throws ReportException {
        String url = WorkdayCollectionOperation.buildApiUrl(this.resourceName, this.resourcePath, this.tableInfo);
        String errStr = null;
        switch (this.operationType) {
            case INSERT: errStr = "The column [{0}] must have a value to INSERT to the [{1}] table."; break;
            case UPDATE: errStr = "The column [{0}] must have a value to UPDATE the [{1}] table."; break;
            case DELETE: errStr = "The column [{0}] must have a value to DELETE from the [{1}] table."; break;
            default: break;
        }

        if ((this.operationType != StatementType.INSERT) &&
                (StringUtils.isEmpty(getFirstValue(this.idColumn)))) throw ErrorBuilder.missingError(errStr, this.idColumn, this.tableInfo.getName());

        String parentID = getFirstValue(this.parentColumn);
        if (StringUtils.isEmpty(parentID)) {
            throw ErrorBuilder.missingError(errStr, this.parentColumn, this.tableInfo.getName());
        }

        parentID = StringUtils.urlEncode(parentID);
        if (this.hasOwnerTable) {
            url = url.replace("{subresourceID}", parentID);
        } else {
            url = url.replace("{ID}", parentID);
        }

        if (this.hasOwnerTable) {
            String ownerID = getFirstValue(this.ownerColumn);
            if (StringUtils.isEmpty(ownerID)) throw ErrorBuilder.missingError(errStr, this.ownerColumn, this.tableInfo.getName());
            url = url.replace("{ID}", StringUtils.urlEncode(ownerID));
        }

        return url;
    }

    public static String formatValue(int sqlType, String value, boolean forFilter, String forceUTC) throws ReportException {
        // Non-VARCHAR null or empty values become "" before conversion; a VARCHAR value passes
        // through unchanged, even if null.
        if ((sqlType != Types.VARCHAR) && (StringUtils.isEmpty(value))) {
            value = "";
        }

        switch (sqlType) {
            // The case labels are java.sql.Types constants: 16 is BOOLEAN, 91 is DATE and 93 is
            // TIMESTAMP. A boolean value the parser does not accept falls back to "false".
            case 16:
                value = StringUtils.toBoolean(value, false) ? "true" : "false";
                break;
            case 91:
                value = DateFormatter.parse(value, forceUTC, false).format("yyyy-MM-dd");
                break;
            case 93:
                String pattern;
                // Filter values carry seven fraction digits, body values three. forceUTC is passed
                // through to the parser.
                if (forFilter) {
                    pattern = "yyyy-MM-dd'T'HH:mm:ss.fffffffZ";
                } else {
                    pattern = "yyyy-MM-dd'T'HH:mm:ss.fffZ";
                }

                value = DateFormatter.parse(value, forceUTC, false).format(pattern);
                break;
            default:
                break;
        }

        return value;
    }

    /**
     * Scans the result columns in order and uses their aliases. The first alias of each idkind
     * fills a key name still unset after filtering. Owner keys are used only for owner or
     * change-mode tables, and parent keys only for parent tables.
     */
    private void fillKeyColumns() throws ReportException {
        for (int iKey = 0; iKey < columns.getColumnCount(); iKey++) {
            String key = columns.getAliasAt(iKey);

            String idType = columns.getAttributeAt(iKey, "other:idkind");

            if ((idColumn == null) && ("id".equals(idType))) {
                idColumn = key;
            }

            if ((hasOwnerTable) && (ownerColumn == null) && ("owner".equals(idType))) {
                ownerColumn = key;
            }

            if ((!StringUtils.isEmpty(changeTableMode)) && (ownerColumn == null) && ("owner".equals(idType))) {
                ownerColumn = key;
            }

            if ((hasParentTable) && (parentColumn == null) && ("parent".equals(idType))) {
                parentColumn = key;
            }
        }
    }

    /**
     * Casts statement to QueryBlock, so it is only valid for SELECT; buildSelect is its only
     * caller. API paging is used only when the table allows it, has no parent, the URL is wrapped
     * and no parts exist. For example, OFFSET 20 LIMIT 10 gives offset 20 and limit 30. Otherwise
     * Limit and Offset parts are added, offset becomes 0 and limit becomes -1.
     */
    private void setupPaging() throws ReportException {
        QueryBlock stmt = (QueryBlock) statement;

        boolean supportsPaging = supportsLimitOffset();
        if (supportsPaging) {
            if (hasParentTable) {
                supportsPaging = false;
            } else {
                if (jsonWrapped) {
                    if (parts.size() == 0) {
                        // A negative statement offset is clamped to 0.
                        offset = Math.max(stmt.getOffset(), 0);
                        limit = stmt.getLimit();
                        if (limit != -1) limit += offset;
                    } else {
                        supportsPaging = false;
                    }
                }
            }
        }

        if (!supportsPaging) {
            if (stmt.getLimit() >= 0) parts.add(new QueryPart(null, PartKind.Limit));
            if (stmt.getOffset() > 0) parts.add(new QueryPart(null, PartKind.Offset));

            offset = 0;
            limit = -1;
        }
    }

    private void applyPaging(QueryComposer queryParams) throws ReportException {
        if (!supportsLimitOffset()) {
            return;
        }

        // A window string replaces the computed values. "350|300" gives limit 350 and offset 300.
        if (!StringUtils.isEmpty(this.pageWindow)) {
            String[] parts = StringUtils.split(this.pageWindow, '|');
            limit = StringUtils.toInt(parts[0], -1);
            offset = StringUtils.toInt(parts[1], 0);
        }

        int pageSize;
        if (limit == -1) {
            pageSize = this.pageSize;
        }
        else {
            // Requests no more rows than remain before limit. Offset 20 and limit 30 give pageSize
            // 10; "350|300" gives 50. An unbounded limit uses the default of 100.
            pageSize = Math.min(limit - offset, this.pageSize);
        }

        queryParams.addParameter("limit", "" + pageSize);
        queryParams.addParameter("offset", "" + offset);
    }

    /**
     * Caps limit with uiLimit and emits one window per page, starting at offset plus uiOffset. For
     * example, offset 0, uiOffset 100, capped limit 350 and page size 100 give "350|100",
     * "350|200" and "350|300". This method changes the limit field.
     */
    public void addPageUris(PageProvider uris, int uiOffset, int uiLimit) {
        if (!supportsLimitOffset()) {
            return;
        }
        if (limit == -1) {
            limit = uiLimit;
        } else {
            limit = Math.min(limit, uiLimit);
        }

        for (int iOffset = offset + uiOffset; iOffset < limit; iOffset += pageSize) {
            uris.addPage(limit + "|" + iOffset);
        }
    }

    /**
     * Depends on jsonWrapped, so the result changes after build().
     */
    public String getRepeatPath() {
        String pathPrefix = "";
        if (jsonWrapped) pathPrefix = "/json/data";
        return pathPrefix + tableInfo.getProperty("other:repeatPath");
    }

    public String getParentRepeatPath() {
        String parentRepeatPath =  tableInfo.getProperty("other:parentRepeatPath");
        if(StringUtils.isEmpty(parentRepeatPath))
            return null;
        String pathPrefix = "";
        if (jsonWrapped) pathPrefix = "/json/data";
        return pathPrefix + parentRepeatPath;
    }

    /**
     * Includes key columns and columns whose operations mention SELECT, if they have an xpath.
     * Each prefixed xpath maps to the column's lower-cased alias, which is the form used elsewhere
     * in this class.
     */
    public Hashtable getXPathMap() throws ReportException {
        Hashtable xPathMap = new Hashtable();

        String pathPrefix = "";
        if (jsonWrapped) pathPrefix = "/json/data";

        for (int iColumn = 0; iColumn < columns.getColumnCount(); iColumn++) {
            String idType = columns.getAttributeAt(iColumn, "other:idkind");
            String operations = columns.getAttributeAt(iColumn, "other:operations");

            if ((!StringUtils.isEmpty(idType)) || ((!StringUtils.isEmpty(operations)) && (operations.contains("SELECT")))) {
                String xPath = columns.getAttributeAt(iColumn, "other:xpath");
                if (!StringUtils.isEmpty(xPath)) {
                    xPathMap.put(pathPrefix + xPath, columns.getAliasAt(iColumn).toLowerCase());
                }
            }
        }

        return xPathMap;
    }

    /**
     * Writes each collected value under its xpath relative to the repeat path. Values can be
     * size-checked against the column width. Aggregate columns are written with writeAggregate;
     * other values are written as number, boolean or text.
     */
    public void writeColumns(PathBuilder doc, DataNode strategy) throws ReportException {

        String repeatPath = this.tableInfo.getProperty("other:repeatPath");

        for (String alias : StringUtils.keys(columnValues)) {

            String data = columnValues.get(alias);

            int columnTypeInt = columns.getDataType(alias);

            boolean isAggregate = StringUtils.toBoolean(columns.getAttribute(alias, "other:aggregate"), false);

            boolean hasSizeValidation = StringUtils.toBoolean(columns.getAttribute(alias, "other:validateSizeOnWrite"), false);
            if (hasSizeValidation) {
                int columnSize = columns.findColumn(alias).width;
                if ((data != null) && (data.length() > columnSize)) {
                    throw ErrorBuilder.queryError("The column [{0}] has a max length of {1}, but this statement would write {2} characters to it.", columns.resolveAlias(alias), columnSize, data.length());
                }
            }

            String xPath = columns.getAttribute(alias, "other:xpath");

            // Assumes the xpath starts with the repeat path. Repeat path "/a" and xpath "/a/b/c"
            // give "/b/c".
            String relativeXPath = xPath.substring(repeatPath.length());

            ArrayList node = PathBuilder.parsePath(relativeXPath);
            if (isAggregate) {
                doc.writeAggregate(strategy, node, data);
            } else {
                int xPathFormat;
                // 3 is Types.DECIMAL and 16 is Types.BOOLEAN; every other type is written as text.
                if (columnTypeInt == 3) {
                    xPathFormat = DataNode.NUMBER;
                } else {
                    if (columnTypeInt == 16) {
                        xPathFormat = DataNode.BOOLEAN;
                    } else {
                        xPathFormat = DataNode.TEXT;
                    }
                }
                doc.writeValue(strategy, node, xPathFormat, data);
            }
        }
    }

    /**
     * Lower-cases the name because valuesByColumn keys are lower case. Returns null when no name
     * is given or no value was recorded.
     */
    public String getFirstValue(String column) {
        if (StringUtils.isEmpty(column)) return null;

        column = column.toLowerCase();

        if (!valuesByColumn.containsKey(column)) return null;

        return valuesByColumn.get(column).get(0);
    }

    public boolean isJsonWrapped() {
        return jsonWrapped;
    }

}

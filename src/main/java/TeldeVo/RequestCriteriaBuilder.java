/*
 * Turns the WHERE clause of a parsed SELECT into a flat list of Criterion entries, then renders
 * that list as XML request fragments. buildCriteria walks the expression tree through
 * addCondition, which keeps only AND-joined comparisons on prompt-like or reference columns, and
 * then addPseudoCriteria appends date criteria. The builder keeps one criteria list that every
 * buildCriteria call clears and refills, and it returns that same list. buildReferenceRequest,
 * buildCriteriaXml and buildResponseGroupXml each take such a list, filter it by CriterionType,
 * and write matching entries through appendCriterion at the column's xpath.
 */
package TeldeVo;

import TeldeVo.Criterion.CriterionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RequestCriteriaBuilder {
    private boolean useCustomFormat;
    private String locale;
    private DateFormatter defaultEffectiveDate;
    private DateFormatter defaultSearchDate;
    /**
     * Lookups always pass lowercased names, so only lowercase keys are ever found.
     */
    private HashMap<String, ColumnDefinition2> columns;
    private PromptSource context;
    /**
     * Shared across calls: the list returned by buildCriteria is this field, so a later
     * buildCriteria call empties it.
     */
    private List<Criterion> criteria;

    public RequestCriteriaBuilder(HashMap<String, ColumnDefinition2> columns, PromptSource context,
                                    DateFormatter defaultEffectiveDate, DateFormatter defaultSearchDate,
                                    String locale,boolean useCustomFormat) {
        this.columns = columns;
        this.context = context;
        this.defaultEffectiveDate = defaultEffectiveDate;
        this.defaultSearchDate = defaultSearchDate;
        this.locale = locale;
        this.useCustomFormat = useCustomFormat;
        this.criteria = new ArrayList<>();
    }

    /**
     * Throws SchemaException for any name absent from the map, so a WHERE clause naming an unknown
     * column aborts the whole build.
     */
    private ColumnDefinition2 findColumn(String columnName) throws ReportException {
        if (!columns.containsKey(columnName)) {
            throw SchemaException.create(ErrorBuilder.format("No column found with column name matching: {0}.",
                    new Object[] { columnName }).getText());
        }

        return columns.get(columnName);
    }

    public List<Criterion> buildCriteria(QueryBlock queryBlock) throws ReportException {
        // Returns null here, not an empty list, when there are no columns at all.
        if (columns.size() == 0) return null;
        criteria.clear();

        // The query block must be a SelectNode, or this cast throws.
        Expression expr = ((SelectNode)queryBlock).getWhere();
        // The boolean result is discarded here; it only matters to the recursive calls inside
        // addCondition.
        addCondition(expr);

        addPseudoCriteria();

        return this.criteria;
    }

    // Data type codes follow java.sql.Types: 16 BOOLEAN, 91 DATE, 92 TIME, 93 TIMESTAMP, 12 VARCHAR.
    private String formatDate(DateFormatter formatter, int dataType, boolean fullPrecision) throws ReportException {
        // Any other type code falls through to null. A TIMESTAMP uses a zone-name suffix normally
        // and a numeric offset with seven fraction digits when fullPrecision is set.
        switch (dataType) {
            case 91: return formatter.format("yyyy-MM-dd");
            case 92: return formatter.format("HH:mm:ss.ffffff");
            case 93: return formatter.format(fullPrecision ? "yyyy-MM-dd'T'HH:mm:ss.fffffffZ" : "yyyy-MM-dd'T'HH:mm:ss.ffffffzzzz");
        }
        return null;
    }

    private String formatValue(String value, int dataType, boolean fullPrecision) throws ReportException {
        switch (dataType) {
            case 16:
                // Input that does not parse as a boolean counts as false.
                Boolean boolValue = StringUtils.toBoolean(value, false);
                return boolValue ? "true" : "false";
            case 91:
            case 92:
            case 93:
                // Dates are parsed using the builder's locale and custom-format flag before being
                // reformatted to the fixed patterns in formatDate.
                DateFormatter formatter = DateFormatter.parse(value, locale, useCustomFormat);
                return formatDate(formatter, dataType, fullPrecision);
        }

        // VARCHAR and any other type come back unchanged, null included.
        return value;
    }

    /**
     * Returns true only when the whole subtree became criteria (or, for last-modified columns, is
     * pushable); an AND is true only if both sides are.
     */
    private boolean addCondition(Expression node) throws ReportException {
        if (node instanceof AndNode) {
            AndNode andNode = (AndNode) node;
            if (andNode.getOperator() == TeldeVo.LogicalOperator.Or) {
                // Clears every criterion gathered so far and tells the prompt source to stop
                // pushdown before giving up on this branch.
                criteria.clear();
                // Disable pushdown since query has an OR.
                context.d();
                return false;
            }

            boolean left = addCondition(andNode.getLeft());
            boolean right = addCondition(andNode.getRight());
            return left && right;
        }
        else if (node instanceof ComparisonNode) {
            ComparisonNode comparison = (ComparisonNode) node;

            String columnName;
            ColumnDefinition2 column;
            ColumnRef search;
            Expression searchValue;

            // The column may sit on either side; the right side is checked first, so for column =
            // column the right one is used.
            if (comparison.getRight() instanceof ColumnRef) {
                search = (ColumnRef) comparison.getRight();
                searchValue = comparison.getLeft();
            }
            else if (comparison.getLeft() instanceof ColumnRef) {
                search = (ColumnRef) comparison.getLeft();
                searchValue = comparison.getRight();
            }
            else return false;

            // The name is lowercased both for the map lookup and for the stored criterion.
            columnName = search.getName().toLowerCase();
            column = findColumn(columnName);

            boolean isReferenceId = ColumnTypeChecks.hasRequestRef(column);
            boolean isCriteria = (ColumnTypeChecks.isReferenceCriteria(column) ||
                                  ColumnTypeChecks.isCriteria(column) ||
                                  ColumnTypeChecks.isResponse(column) ||
                                  ColumnTypeChecks.isResponseGroup(column));

            boolean isPushdown = ColumnTypeChecks.isLastModified(column);

            ComparisonOperator operator = comparison.getOperator();

            // Last-modified columns produce no criterion; whether they count as handled depends
            // only on the prompt source's pushability verdict.
            if (isPushdown) {
                PromptSource.Pushability result = context.a(comparison);
                return result == PromptSource.Pushability.Pushable;
            }

            // Only EQUAL, IN and IS are accepted. Other operators are an error on prompt columns
            // but simply not handled on other columns.
            if (ComparisonOperator.EQUAL != operator && ComparisonOperator.IN != operator && ComparisonOperator.IS != operator) {
                if (isCriteria) {
                    throw ErrorBuilder.error("Prompt [{0}] does not support the {1} operator.", search.getName(), ComparisonNode.describeOperator(operator));
                }
                else {
                    return false;
                }
            }

            // Columns that are neither reference-ID nor prompt-like cannot become criteria.
            if (!(isReferenceId || isCriteria)) return false;

            CriterionType type;

            // Order sets precedence: a column with a request reference is always ReferenceID even
            // if it is also a criteria column, and ResponseFilter is what remains once the other
            // checks fail.
            if (ColumnTypeChecks.hasRequestRef(column)) {
                type = CriterionType.ReferenceID;
            }
            else if (ColumnTypeChecks.isReferenceCriteria(column)) {
                type = CriterionType.ReferenceCriteria;
            }
            else if (ColumnTypeChecks.isCriteria(column)) {
                type = CriterionType.Criteria;
            }
            else if( ColumnTypeChecks.isResponseGroup(column)) {
                type = CriterionType.ResponseGroup;
            }
            else {
                type = CriterionType.ResponseFilter;
            }

            // Reference IDs stay VARCHAR (12), so formatValue returns their text unchanged; only
            // prompt-like columns use the column's real type.
            int dataType = 12;

            if (isCriteria) {
                dataType = column.getDataType();
            }

            if (comparison.getLeft() instanceof ColumnRef &&
                    comparison.getRight() instanceof IdPromptValues) {

                // An ID list is accepted only with IN, and only with the column on the left.
                if (ComparisonOperator.IN != comparison.getOperator()) return false;

                IdPromptValues idPromptValues = (IdPromptValues) searchValue;

                // A prompt column must declare other:ismultivalue as true to take a list;
                // otherwise the IN is rejected with an error.
                if (isCriteria) {
                    AtomicBoolean ismultiValue = new AtomicBoolean(false);
                    String attrValue = column.getProperty("other:ismultivalue");
                    ismultiValue.set(StringUtils.toBoolean(attrValue, false));
                    if (!ismultiValue.get()) {
                        throw ErrorBuilder.error("Prompt [{0}] does not support the {1} operator.", search.getName(), ComparisonNode.describeOperator(operator));
                    }
                }

                for (Expression expr: idPromptValues.getValues())
                {
                    // A non-literal item stops the conversion and reports the comparison as
                    // unhandled.
                    if (!(expr instanceof ValueNode))
                    {
                        return false;
                    }

                    ValueNode value = (ValueNode) expr;

                    String attrValue = value.getValue().asString((String) null);
                    String idValue = formatValue(attrValue, dataType, false);
                    // The second value reformats the first with full precision; for a TIMESTAMP
                    // (93) the zone-name form becomes the seven-digit, numeric-offset form, while
                    // for VARCHAR both strings are equal.
                    String criteriaValue = formatValue(idValue, dataType, true);

                    Criterion criterion = new Criterion(type, columnName, idValue, criteriaValue);

                    criteria.add(criterion);
                }
            }
            else if (searchValue instanceof ValueNode) {

                ValueNode value = (ValueNode) searchValue;

                // A single literal may only be compared with EQUAL or IS; IN with one plain value
                // falls here.
                if (operator != ComparisonOperator.EQUAL && operator != ComparisonOperator.IS) {
                    if (isCriteria) {
                        throw ErrorBuilder.error("Prompt [{0}] does not support the {1} operator.", search.getName(), ComparisonNode.describeOperator(operator));
                    }
                    else {
                        return false;
                    }
                }

                String columnNameLow = search.getName().toLowerCase();
                String attrValue = value.getValue().asString((String) null);
                String idValue = formatValue(attrValue, dataType, false);
                String criteriaValue = formatValue(idValue, dataType, true);

                Criterion criterion = new Criterion(type, columnNameLow, idValue, criteriaValue);

                criteria.add(criterion);
            }
            else {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Adds date criteria after the user's own: always a PseudoCriteria entry, and effective/search
     * date criteria unless the user already filtered on either of those columns.
     */
    private void addPseudoCriteria() throws ReportException {
        if (context == null) return;

        ColumnDefinition2 effectiveDateWhereColumn = context.a();
        ColumnDefinition2 searchDateWhereColumn = context.b();

        DateFormatter effectiveDateValue = context.e();
        DateFormatter searchDateValue = context.f();

        // Nothing is added without both date columns or when neither date value is set.
        if (effectiveDateWhereColumn == null ||
            searchDateWhereColumn == null ||
            (effectiveDateValue == null && searchDateValue == null)) {
            return;
        }

        boolean userSuppliedEffectiveOrSearch = false;

        for (Criterion criterion: criteria) {
            // Only plain Criteria entries are checked for an explicit effective or search date.
            if (criterion.type != CriterionType.Criteria) continue;

            ColumnDefinition2 column = findColumn(criterion.columnName);

            if (StringUtils.equalsIgnoreCase(effectiveDateWhereColumn.getName(), column.getName()) ||
                StringUtils.equalsIgnoreCase(searchDateWhereColumn.getName(), column.getName())) {
                userSuppliedEffectiveOrSearch = true;
                break;
            }
        }

        // The pseudo criterion and the effective date both use the effective-date column's type;
        // the search date uses its own column's type.
        int dataType = effectiveDateWhereColumn.getDataType();
        DateFormatter formatter = context.g();
        if (formatter == null) {
            formatter = defaultSearchDate;
        }

        // The pseudo entry has a null value and carries only a full-precision date, from the
        // prompt source's formatter or else the default search date.
        criteria.add(new Criterion(CriterionType.PseudoCriteria, context.c().getName().toLowerCase(), null, formatDate(formatter, dataType, true)));

        if (!userSuppliedEffectiveOrSearch) {
            // Either date may be missing (only both missing returns early), so each falls back to
            // its constructor default.
            if (effectiveDateValue == null) effectiveDateValue = defaultEffectiveDate;

            String formattedEffectiveDateValue = formatDate(effectiveDateValue, dataType, false);
            String formattedEffectiveDateCriteriaValue = formatDate(effectiveDateValue, dataType, true);

            criteria.add(new Criterion(CriterionType.Criteria, effectiveDateWhereColumn.getName().toLowerCase(), formattedEffectiveDateValue, formattedEffectiveDateCriteriaValue));

            int dataType2 = searchDateWhereColumn.getDataType();
            if (searchDateValue == null) searchDateValue = defaultSearchDate;

            String formattedSearchDateValue = formatDate(searchDateValue, dataType2, false);
            String formattedSearchDateCriteriaValue = formatDate(searchDateValue, dataType2, true);

            criteria.add(new Criterion(CriterionType.Criteria, searchDateWhereColumn.getName().toLowerCase(), formattedSearchDateValue, formattedSearchDateCriteriaValue));
        }
    }

    public boolean containsType(List<Criterion> criteria, CriterionType type) {
        if (criteria == null) return false;

        for (Criterion criterion: criteria) {
            if (criterion.type == type) return true;
        }

        return false;
    }

    public String buildReferenceRequest(SoapTableDescriptor xml, ServiceDefinition schema, List<Criterion> criteria, boolean isFirst) throws ReportException {
        // Returns null unless the list holds at least one ReferenceID or ReferenceCriteria entry.
        if (!(containsType(criteria, CriterionType.ReferenceID) || containsType(criteria, CriterionType.ReferenceCriteria)))
            return null;

        String requestElement = xml.getProperty("other:requestelement");
        if (requestElement == null) return null;

        XmlWriter writer = new XmlWriter();
        writer.setFormatted(false);

        HashMap<String, AggregateXmlCollector> aggregates = new HashMap<>();
        HashMap<String, Integer> indexes = new HashMap<>();

        // The request element named by other:requestelement must exist in the schema's element
        // map.
        ElementDefinition requestType = schema.elements.get(requestElement).definition;
        String root = "bsvc:Request_References";

        MessageElement references = SchemaLookup.getReferences(requestType);
        // The plural Request_References wrapper is preferred; the singular Request_Reference is
        // tried only when isFirst is set.
        if (isFirst && references == null) {
            root = "bsvc:Request_Reference";
            references = SchemaLookup.getReference(requestType);
        }

        if (references == null) return null;

        // Set once the references element has any child, even if no criterion matched it, so the
        // wrapper may be returned empty.
        boolean added = false;
        if (references.definition.contentType == ContentType.ElementOnly) {
            for (MessageElement reference: references.definition.getChildren()) {
                added = true;
                // Request-reference positions restart at 0 for each schema child, giving
                // bsvc:Ref[0], bsvc:Ref[1], and so on within one child.
                int index = 0;

                for (Criterion criterion: criteria) {
                    if (!(criterion.type == CriterionType.ReferenceID || criterion.type == CriterionType.ReferenceCriteria)) continue;

                    ColumnDefinition2 column = findColumn(criterion.columnName);

                    // An xpath match takes priority over a request-reference name match for the
                    // same column.
                    if (matchesElement(reference, column)) {
                        appendCriterion(writer, criterion, column, aggregates, indexes);
                    }
                    else if (matchesRequestRef(reference, column)) {
                        String requestRef = column.getProperty("other:requestref");
                        String attr = column.getProperty("other:enumattrvalue");
                        writer.write("bsvc:" + requestRef + "[" + index + "]/bsvc:ID@bsvc:type", attr);
                        writer.write("bsvc:" + requestRef + "[" + index + "]/bsvc:ID", criterion.value);
                        index++;
                    }
                }
            }
        }

        if (!added) return null;

        // The writer's content is wrapped in the chosen root tag by string concatenation.
        return "<" + root + ">" + writer.toString() + "</" + root + ">";
    }

    public String buildCriteriaXml(MessageElement criteriaMessageElement, List<Criterion> criteria ) throws ReportException {
        XmlWriter writer = new XmlWriter();
        writer.setFormatted(false);

        HashMap<String, AggregateXmlCollector> aggregates = new HashMap<>();
        HashMap<String, Integer> indexes = new HashMap<>();

        // Output follows the schema's child order, not the order of the criteria list; within one
        // child, list order is kept.
        if (criteriaMessageElement.definition.contentType == ContentType.ElementOnly)
        {
            for(MessageElement criteriaElement :  criteriaMessageElement.definition.getChildren())
            {
                for (Criterion criterion: criteria) {
                    // Both user criteria and the effective/search dates from addPseudoCriteria are
                    // of type Criteria; PseudoCriteria entries are skipped.
                    if (criterion.type != CriterionType.Criteria) continue;

                    ColumnDefinition2 column = findColumn(criterion.columnName);

                    if (!matchesElement(criteriaElement, column)) continue;

                    appendCriterion(writer, criterion, column, aggregates, indexes);
                }
            }
        }


        return writer.toString();
    }

    public String buildResponseGroupXml(SoapTableDescriptor xml, ServiceDefinition schema, List<Criterion> criteria) throws ReportException {
        // Returns null when no ResponseGroup entry exists, before touching the schema.
        if (!containsType(criteria, CriterionType.ResponseGroup)) return null;

        XmlWriter writer = new XmlWriter();
        writer.setFormatted(false);

        String requestElement = xml.getProperty("other:requestelement");
        if (requestElement == null) return null;

        ElementDefinition requestType = schema.elements.get(requestElement).definition;

        MessageElement group = SchemaLookup.getGroup(requestType);

        HashMap<String, AggregateXmlCollector> aggregates = new HashMap<>();
        HashMap<String, Integer> indexes = new HashMap<>();

        // Indexes and aggregates are shared across all group children, so repeated xpaths keep
        // counting up instead of restarting.
        if (group.definition.contentType == ContentType.ElementOnly)
        {
            for(MessageElement groupElement :  group.definition.getChildren())
            {
                for (Criterion criterion: criteria) {
                    if (criterion.type != CriterionType.ResponseGroup) continue;

                    ColumnDefinition2 column = findColumn(criterion.columnName);

                    if (!matchesElement(groupElement, column)) continue;

                    appendCriterion(writer, criterion, column, aggregates, indexes);
                }
            }
        }
        return writer.toString();
    }

    private boolean matchesElement(MessageElement element, ColumnDefinition2 column) {
        if (column == null) return false;

        // This is a prefix test: an xpath of bsvc:Worker/bsvc:ID matches element Worker. A column
        // without an xpath never matches.
        return StringUtils.nullToEmpty(column.getProperty("other:xpath")).startsWith("bsvc:" + element.name);
    }

    private boolean matchesRequestRef(MessageElement element, ColumnDefinition2 column) {
        if (column == null) return false;

        String reference = column.getProperty("other:requestref");

        // A column with no other:requestref never matches.
        return element.name.equals(reference);
    }

    /**
     * Writes one criterion at its column's xpath, numbering repeated xpaths through the indexes
     * map shared by the caller.
     */
    private void appendCriterion(XmlWriter writer, Criterion criterion, ColumnDefinition2 column, HashMap<String, AggregateXmlCollector> aggregates, HashMap<String, Integer> indexes) throws ReportException
    {
        String xpath = column.getProperty("other:xpath");

        String type = null;

        // Text after '@' becomes a type attribute: bsvc:Ref[x]/bsvc:ID@Employee_ID gives path
        // bsvc:Ref[x]/bsvc:ID and type Employee_ID.
        int index = xpath.indexOf('@');
        if (index != -1) {
            type = xpath.substring(index + 1);
            xpath = xpath.substring(0, index);
        }

        int count = 0;

        // The first use of a path gets 0 and stores 1; the second gets 1, so [x] becomes [0], then
        // [1].
        if (indexes.containsKey(xpath)) {
            count = indexes.get(xpath);
        }
        indexes.put(xpath, count + 1);

        // Every [x] in the path is replaced with the same count.
        String xpathIndex = xpath.replace("[x]", "[" + count + "]");

        String criteriaType = column.getProperty("other:criteriaaggregatetype");

        String value = criterion.value;

        // Columns with an aggregate type keep one collector per column name across calls, and
        // their values are written as indexed sibling elements.
        if (!StringUtils.isNullOrEmpty(criteriaType)) {
            AggregateXmlCollector aggregateCollector;
            if (!aggregates.containsKey(column.getName())) {
                aggregateCollector = new AggregateXmlCollector(column);
                aggregates.put(column.getName(), aggregateCollector);
            }
            else {
                aggregateCollector = aggregates.get(column.getName());
            }

            aggregateCollector.parseAggregate(value);

            ArrayList<String> values = aggregateCollector.getValues();
            ArrayList<String[]> attributes = aggregateCollector.getPairs();

            for (int i = 0; i < values.size(); ++i) {
                writer.writeElement(xpathIndex + "[" + i + "]", values.get(i), false);

                String[] attrs = attributes.get(i);

                // Each attribute array is read as name/value pairs, each name prefixed with bsvc:.
                for (int j = 0; j < attrs.length; j += 2) {
                    writer.write(xpathIndex + "[" + i + "]@bsvc:" + attrs[j], attrs[j + 1]);
                }
            }
        }
        else {
            writer.write(xpathIndex, value);
        }

        // The type attribute goes on the indexed base path, not on any aggregate child.
        if (type != null) {
            writer.write(xpathIndex + "@bsvc:type", type);
        }
    }
}

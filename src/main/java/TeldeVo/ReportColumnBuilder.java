/*
 * Walks an XML schema element tree and appends a report column to the shared list for each
 * attribute and leaf element. Two parallel cursors move together: path builds the column name,
 * joined with "." or "_", and writer builds the XPath under /Report_Data/Report_Entry. Each child
 * pushes onto both cursors and restores them afterwards, so siblings start from the same prefix.
 * The mode setters affect the names and branches chosen, so they must be called before
 * generateColumns.
 */
package TeldeVo;

import java.util.ArrayList;

/**
 * <p>
 * Title: Builder for columns in a report based on an XML Schema.
 * </p>
 * <p>
 * Description: This takes an XML schema element and builds the columns for a report definition
 * based on this schema.
 * </p>
 */
class ReportColumnBuilder
{
    public ReportColumnBuilder(ReportDefinition reportDefinition, ArrayList<ColumnDefinition> columns)
    {
        this.reportDefinition = reportDefinition;

        this.path = new StringBuilder();
        this.writer = new SourceLocation(new XmlSettings());
        this.columns = columns;
        // Default separator; setUnderscoreNames can switch it.
        this.separator = ".";
    }

    public void setObjectIdMode(boolean value)
    {
        this.objectIdMode = value;
    }

    public void setSubrepeatMode(boolean value)
    {
        this.subrepeatMode = value;
    }

    /**
     * Also makes object-ID column names go through StringUtils.simplifyName.
     */
    public void setUnderscoreNames(boolean value)
    {
        this.underscoreNames = value;
        this.separator = value ? "_" : ".";
    }

    public void generateColumns(ElementDefinition report_Entry) throws ReportException
    {
        // Every XPath recorded in the columns starts from this root.
        this.writer.setRoot("/Report_Data/Report_Entry");
        this.processEntry(report_Entry, "", false);
    }

    private void processEntry(ElementDefinition cti, String subrepeatName,
        boolean mixedSubrepeats) throws ReportException
    {
        // Attributes are emitted before child elements, so their columns come first in the list.
        processElements(cti, subrepeatName);
        processFields(cti, subrepeatName);
        // For a simple-text subrepeat, an extra string column for the element's own text is added
        // after its children.
        if (mixedSubrepeats)
            addColumn("string", false, subrepeatName);
    }

    private void processElements(ElementDefinition cti, String subrepeatName) throws ReportException
    {
        int oldLength = this.path.length();
        for (String s : StringUtils.keys(cti.attributes))
        {
            AttributeInfo ai = cti.attributes.get(s);
            // Top-level names get no leading separator. With path "Worker" and attribute "id", the
            // name becomes "Worker.id".
            if (oldLength > 0)
                this.path.append(this.separator);
            this.path.append(ai.name);
            this.writer.appendValue(ai.name);
            addColumn(XsdUtil.toXsdName(ai.simpleType.baseType), false, subrepeatName);
            this.writer.pop();
            // Truncating back to oldLength restores the parent name for the next attribute.
            this.path.setLength(oldLength);
        }
    }

    private void processFields(ElementDefinition cti, String subrepeatName) throws ReportException
    {
        int oldLength = this.path.length();
        for (MessageElement me : cti.getChildren())
        {
            if (oldLength > 0)
                this.path.append(this.separator);
            this.path.append(me.name);
            this.writer.appendElement(me.name);

            // An object ID element whose only attribute is "type" gets one column per type value
            boolean isObjectId = false;
            // Object-ID expansion requires the mode flag, a type name ending in ObjectIDType, and
            // exactly one attribute, named "type".
            if (this.objectIdMode && me.definition.typeName != null &&
                me.definition.typeName.endsWith("ObjectIDType") && me.definition.attributes.size() == 1)
            {
                if (me.definition.attributes.containsKey("type"))
                {
                    isObjectId = true;
                }
            }

            SimpleTypeDefinition enumType = null;
            if (isObjectId)
            {
                enumType = me.definition.attributes.get("type").simpleType;
            }

            // With no enum values, the element falls through to the collection, element or leaf
            // branches below.
            if (enumType != null && enumType.enumValues.size() > 0)
            {
                for (String val : enumType.enumValues)
                {
                    String condition = "[@type=" + val + "]";
                    ColumnDefinition col = addColumn("string", false, subrepeatName);
                    // This replaces the name addColumn set. For values WID and Employee_ID under
                    // "Worker_Ref", the columns are "Worker_Ref.WID" and "Worker_Ref.Employee_ID",
                    // with XPath suffix "[@type=WID]" and so on.
                    String name = this.path + this.separator + val;
                    if (this.underscoreNames)
                        name = StringUtils.simplifyName(name);
                    col.setProperty("ColumnName",
                        name);
                    col.setProperty("other:XPath",
                        this.writer.toString() + condition);
                }
            }
            else if (me.isCollection())
            {
                // Only a collection outside any subrepeat is expanded. Its current XPath becomes
                // the subrepeat name, so collections nested inside it become aggregate columns
                // instead.
                if (this.subrepeatMode && StringUtils.isNullOrEmpty(subrepeatName))
                {
                    processEntry(me.definition, this.writer.toString(),
                        isSimpleText(me.definition));
                }
                else
                {
                    // The whole collection becomes one aggregate string column.
                    addColumn("string", true, subrepeatName);
                }
            }
            else if (me.definition.contentType == ContentType.ElementOnly)
            {
                // An element-only child recurses and keeps the current subrepeat name.
                processEntry(me.definition, subrepeatName, false);
            }
            else
            {
                // A leaf column takes the XSD name of its simple type's base type.
                addColumn(XsdUtil.toXsdName(me.definition.simpleType.baseType), false,
                    subrepeatName);
            }
            this.writer.pop();
            this.path.setLength(oldLength);
        }
    }

    private ColumnDefinition addColumn(String dataType, boolean isAggregate, String subrepeatName)
        throws ReportException
    {
        ColumnDefinition colDef = this.reportDefinition.createColumn();
        // Values are read from the current cursors, so this must run before the caller pops or
        // truncates them.
        colDef.setProperty("ColumnName", this.path.toString());
        colDef.setProperty("DataTypeName", dataType);
        colDef.setProperty("IsReadOnly", "true");
        colDef.setProperty("IsStandardColumn", "false");
        colDef.setProperty("other:XPath", this.writer.toString());
        colDef.setProperty("other:IsAggregate", isAggregate ? "true" : "false");

        // Top-level columns carry no subrepeat property.
        if (!StringUtils.isNullOrEmpty(subrepeatName))
            colDef.setProperty("other:Subrepeat", subrepeatName);

        this.columns.add(colDef);
        return colDef;
    }

    /**
     * True only for text-only content with a single attribute, named "type".
     */
    private boolean isSimpleText(ElementDefinition type)
    {
        if (type.contentType != ContentType.TextOnly)
            return false;
        if (type.attributes.size() != 1)
            return false;
        if (!type.attributes.containsKey("type"))
            return false;
        return true;
    }

    private ReportDefinition reportDefinition;
    private StringBuilder path;
    private SourceLocation writer;
    private ArrayList<ColumnDefinition> columns;
    private boolean objectIdMode;
    private boolean subrepeatMode;
    private boolean underscoreNames;
    private String separator;
}

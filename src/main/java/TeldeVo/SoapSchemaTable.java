/*
 * Describes a custom SOAP-backed view as a read-only table. The body writes api:set lines naming
 * the ExecuteSOAPSchema operation, the template, the repeat element and the service. An operation
 * is emitted only for GET. Columns come first from the result mappings, each tagged with its
 * XPath. The query parameters follow, each suffixed _Prompt and marked as criteria.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.Hashtable;

class SoapSchemaTable extends OperationBase {
  private String catalogName;
  private String schemaName;
  private TypeMapper resolver;
  private String serviceName;
  private String templateName;
  private String repeatElementName;
  private ArrayList<ElementMapping> queryParams;
  private ArrayList<ElementMapping> resultColumns;

  public SoapSchemaTable(String catalogName, String schemaName,
      TypeMapper resolver, String serviceName,
      String templateName, String repeatElementName,
      ArrayList<ElementMapping> queryParams, ArrayList<ElementMapping> resultColumns) {
    this.catalogName = catalogName;
    this.schemaName = schemaName;
    this.resolver = resolver;
    this.serviceName = serviceName;
    this.templateName = templateName;
    this.repeatElementName = repeatElementName;
    this.queryParams = queryParams;
    this.resultColumns = resultColumns;
  }

  @Override
  protected void appendBody(StringBuilder buffer) throws ReportException {
    buffer.append("  <api:set attr=\"operationName\" value=\"ExecuteSOAPSchema\" />\r\n");
    // Values are XML-escaped because they go inside double-quoted attribute values.
    buffer.append("  <api:set attr=\"template\" value=\"").append(StringUtils.escapeXml(templateName)).append("\" />\r\n");
    buffer.append("  <api:set attr=\"repeatElement\" value=\"").append(StringUtils.escapeXml(repeatElementName)).append("\" />\r\n");
    buffer.append("  <api:set attr=\"service\" value=\"").append(StringUtils.escapeXml(serviceName)).append("\" />\r\n");
  }

  @Override
  protected void appendOperation(StringBuilder buffer, String tableName, String baseName, SoapTableDescriptor table)
      throws ReportException {
    // Any table name other than GET produces no operation. GET is written with a fixed base name
    // in place of the one passed in.
    if (!tableName.equals("GET")) {
      return;
    }

    super.appendOperation(buffer, tableName, "workdayadoExecuteOperation", table);
  }

  @Override
  protected SoapTableDescriptor createTableDescriptor(String catalogName, String tableName, String schemaName)
      throws ReportException {
    // Properties form a flat list of alternating keys and values. The three Is* entries set to
    // false mark the view as not insertable, updateable or deletable.
    ArrayList<String> properties = new ArrayList<String>();
    properties.add("other:isCustomSOAP");
    properties.add("true");

    properties.add("IsInsertable");
    properties.add("false");
    properties.add("IsUpdateable");
    properties.add("false");
    properties.add("IsDeletable");
    properties.add("false");

    return new SoapTableDescriptor(catalogName, tableName, schemaName, "VIEW", null,
        "A custom view created with CreateSOAPSchema", false,
        properties);
  }

  @Override
  protected ColumnDefinition2[] createColumns(String catalogName, String tableName, String schemaName)
      throws ReportException {
    ArrayList<ColumnDefinition2> columns = new ArrayList<ColumnDefinition2>();

    // Order matters here: result columns take their ordinal positions before the parameter
    // columns.
    addColumnDefinitions(columns);
    addParameterDefinitions(columns);

    return columns.toArray(new ColumnDefinition2[0]);
  }

  private void addColumnDefinitions(ArrayList<ColumnDefinition2> columns) {
    for (ElementMapping mapping : resultColumns) {
      int dataType = SqlTypes.toJdbcType(mapping.type);
      Hashtable<String, String> extensions = new Hashtable<String, String>();
      extensions.put("other:xpath", mapping.path);
      // A mapping whose type is "aggregate", ignoring case, also gets an aggregatetype marker next
      // to its xpath.
      if (StringUtils.equalsIgnoreCase(mapping.type, "aggregate")) {
        extensions.put("other:aggregatetype", "true");
      }
      // Type name, size and decimal digits all come from the resolver for the JDBC type code that
      // SqlTypes derived from the mapping's type string.
      String typeName = resolver.typeName(dataType);
      int length = resolver.columnSize(dataType);
      int decimalDigits = resolver.decimalDigits(dataType);

      // The ordinal is the current list size plus one, so positions are 1-based and continue
      // across both loops. For example, two result columns and then one parameter give ordinals 1,
      // 2 and 3.
      columns.add(new ColumnDefinition2(columns.size() + 1, catalogName,
          schemaName, mapping.name, mapping.name, dataType, typeName, length, decimalDigits,
          false, false, false, true, true, false, false, "The value of the "
          + mapping.path + " element", null, extensions));
    }
  }

  private void addParameterDefinitions(ArrayList<ColumnDefinition2> columns) {
    for (ElementMapping mapping : queryParams) {
      Hashtable<String, String> extensions = new Hashtable<String, String>();
      extensions.put("other:iscriteria", "criteria");
      // For a parameter, the xpath extension holds the mapping's name, not a path.
      extensions.put("other:xpath", mapping.name);

      int dataType = SqlTypes.toJdbcType(mapping.type);
      // A parameter named Worker becomes the column Worker_Prompt, and its description still uses
      // the bare name.
      String name = mapping.name + "_Prompt";
      String typeName = resolver.typeName(dataType);
      int length = resolver.columnSize(dataType);
      int decimalDigits = resolver.decimalDigits(dataType);
      columns.add(new ColumnDefinition2(columns.size() + 1, catalogName,
          schemaName, name, name, dataType, typeName, length, decimalDigits,
          false, false, false, true, true, false, false, "The value of the "
          + mapping.name + " query parameter", null,
          extensions));
    }
  }
}

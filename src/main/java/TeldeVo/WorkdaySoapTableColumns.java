/*
 * Builds column metadata rows for tables exposed by SOAP services. execute splits the requested
 * service list, and for each service found among the connection's ports, processTable queries the
 * table descriptors and walks the schema of each table's request and response messages. Output
 * columns come from the response element (addTableColumns, or addChildTableColumns for child
 * tables), and criteria columns come from the request's criteria, reference, filter and group
 * sections; all of them pass through addColumn into the shared columns list. Request-reference
 * groups are collected into groupsByName first and removed as output columns claim them, so only
 * unclaimed references become _RequestRef columns. addGeneratedColumns then picks a key and may
 * insert counter columns before writeColumns copies the list out. tableName, schemaName, columns
 * and groupsByName hold per-table state, so these steps must finish for one table before the next
 * starts.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class WorkdaySoapTableColumns extends ColumnTypeChecks implements ColumnSource
{
  private String catalogName;
  /**
   * Set to each service in turn by execute, then overwritten with each descriptor's schema name;
   * addColumn and the References values read whatever it holds at that moment.
   */
  private String schemaName;
  /**
   * Name of the table being built; besides stamping every column, a '_' in it selects the
   * child-table enum pass and turns off key detection in addGeneratedColumns.
   */
  private String tableName;
  /**
   * Columns of the current table in output order, rebuilt for each descriptor; addGeneratedColumns
   * relies on that order, since it inspects index 0 and inserts by position.
   */
  private ArrayList<ColumnDefinition> columns;
  private ConnectionContext messageService;
  /**
   * Request-reference groups keyed by element name; matching output columns remove their entry,
   * and collectRequestRefColumns only emits the entries that are left.
   */
  private HashMap<String, GroupInfo> groupsByName;
  private boolean expandMultiValues;
  /**
   * When true, a missing plural references section falls back to the singular reference lookup,
   * both for criteria columns and in collectGroups.
   */
  private boolean useFallbackLookup;
  private XmlSettings context;
  private PromptSource columnFilter;
  /**
   * When set, buildColumns tags expandable columns with expand groups and addGeneratedColumns adds
   * the IDIndex counter, plus RowID when no key is found.
   */
  private boolean addRowCounters;
  /**
   * Next expand-group number; it is never reset in this class, so numbers keep rising across all
   * tables and services handled by one instance.
   */
  private int expandGroupCounter;

  @Override
  public String getName()
  {
    return "";
  }

  @Override
  public void execute(ReportDefinition reportDefinition) throws ReportException
  {
    initialize(reportDefinition, false);

    // The three flags are read once here and apply to every service and table built in this call.
    addRowCounters = ConnectionSettings.expandMultiValues(connection);
    expandMultiValues = ConnectionSettings.includeChildTableAggregates(connection);
    useFallbackLookup = ConnectionSettings.soapAllowRequiredInputs(connection);
    this.catalogName = connection.getCatalog();
    context = XmlSettings.getDefault();
    columnFilter = new PromptSource();
    columnFilter.a(connection.getLogger());
    columnFilter.b(connection.getProperty("SOAPLastModifiedColumns"));
    // One location object is shared by every table's criteria walks; collectColumns appends and
    // removes segments on it as it recurses.
    SourceLocation location = new SourceLocation(context, true);

    String serviceFilter = reportDefinition.getParameter("schemaname");
    // The parameter may list several services separated by commas; each is checked against the
    // port names from getPorts before any metadata is queried.
    serviceFilter = ColumnTypeChecks.resolveServices(serviceFilter, connection);
    String[] tables = getPorts(connection);
    for (String service : StringUtils.split(serviceFilter, ','))
    {
      // schemaName is set before each processTable call because that method reads the field, not a
      // parameter.
      schemaName = service;
      processTable(tables, location);
    }
  }

  private void processTable(String[] tables, SourceLocation location)
    throws ReportException
  {
    // Empty entries and services absent from the port list are skipped without an error.
    if (StringUtils.isEmpty(schemaName))
    {
      return;
    }
    if (!StringUtils.contains(tables, schemaName, true))
    {
      return;
    }
    MessageElement requestElement;
    SoapTableDescriptor[] descriptors;
    try
    {
      // The tableName parameter narrows the query; any failure is rethrown as a schema exception.
      descriptors = connection.queryMetadata(connection.getCatalog(), schemaName, definition.getParameter("tableName"));
    }
    catch (Exception e)
    {
      throw SchemaException.wrap(e);
    }

    // Resolved once per service; its config supplies the elements and types used for every table
    // of that service.
    messageService = WsdlRepository.forContext(connection, this).getService(schemaName);

    for (SoapTableDescriptor descriptor : descriptors)
    {
      tableName = descriptor.getTableName();
      // Replaces the service name with the descriptor's own schema name, so later columns carry
      // the descriptor's value.
      schemaName = descriptor.getSchemaName();
      // A fresh list per table; everything addColumn creates for this table lands here.
      columns = new ArrayList<ColumnDefinition>();

      String requestElementName = descriptor.getAttribute("other:requestelement");
      String outputMessageType = descriptor.getAttribute("other:responsetype");
      // Both attributes are required: the request element drives criteria and groups, and the
      // response type is read again for child tables; missing either stops the whole run with a
      // fatal error.
      if (requestElementName == null || outputMessageType == null)
      {
        throw SchemaException.wrap(ErrorBuilder.format("Unable to find output message for table: [{0}].[{1}].[{2}]", descriptor.getCatalogName(), schemaName, tableName).withCode(327685).build()).setFatal(true);
      }

      requestElement = messageService.config.elements.get(requestElementName);
      // Groups must be collected before output columns are added, because those steps remove the
      // groups they match.
      groupsByName = collectGroups(requestElement);

      String childTypeName = descriptor.getAttribute("other:childtype");
      String childPath = descriptor.getAttribute("other:childxpath");
      // Only a descriptor with both a child type and a child xpath is treated as a child table;
      // otherwise the response path builds a plain table.
      if (!(StringUtils.isEmpty(childTypeName) || StringUtils.isEmpty(childPath)))
      {
        addChildTableColumns(descriptor, childPath);
      }
      else
      {
        addTableColumns(descriptor);
      }

      List<ColumnCandidate> prompts = collectPromptColumns(location, requestElement);
      // Each criteria kind gets its own name suffix and other:iscriteria value, so the same
      // element name can appear in several sections under different column names.
      addCriteriaColumns(prompts, "_Prompt", "criteria");

      // Runs after the output columns so it sees only the reference groups that no output column
      // claimed.
      List<ColumnCandidate> requestRefColumns = collectRequestRefColumns(location, requestElement);
      addCriteriaColumns(requestRefColumns, "_RequestRef", "reference");

      List<ColumnCandidate> respFilters = collectRespFilterColumns(requestElement);
      addCriteriaColumns(respFilters, "_RespFilter", "response");

      List<ColumnCandidate> respGroups = collectResponseGroupColumns(location, requestElement);
      addCriteriaColumns(respGroups, "_RespGroup", "responsegroup");

      // Runs after all column builders because it inspects the finished list to choose the key and
      // place the counters.
      addGeneratedColumns();

      ColumnDefinition testRow = definition.createColumn();
      if (columnFilter.a(columns, testRow))
        columns.add(testRow);
      // Emits this table's columns before the next descriptor replaces the list.
      writeColumns();
    }
  }

  private void addTableColumns(SoapTableDescriptor descriptor)
    throws ReportException
  {
    // The response xpath locates the element whose content becomes output columns; a path that
    // resolves to nothing is an error.
    String outputXPath = descriptor.getAttribute("other:xpath");
    MessageElement outputMessage = SchemaLookup.findByPath(outputXPath, messageService.config);
    if (outputMessage == null)
    {
      throw SchemaException.wrap(ErrorBuilder.format("Unable to find output message for table: [{0}].[{1}].[{2}]", descriptor.getCatalogName(), descriptor.getSchemaName(), descriptor.getTableName()).buildDefault());
    }

    String outputElementName = null;
    String outputReferenceName = null;
    // Tables listed in the name mappings pass an element name and a reference name into the child
    // walk; other tables pass null for both.
    if (WorkdayXmlPaths.typeNameMappings.containsKey(tableName))
    {
      outputElementName  = WorkdayXmlPaths.typeNameMappings.get(tableName);
      outputReferenceName = WorkdayXmlPaths.personalDataMappings.get(tableName);
    }

    // isresponseroot defaults to true when absent, which makes addOutputColumns add a candidate
    // for the root element itself.
    boolean isResponseRoot = StringUtils.parseBoolean(descriptor.getAttribute("other:isresponseroot"), true);
    boolean isSingleEntryTable = ConnectionSettings.isSingleEntryTable(connection, descriptor.getTableName());
    SourceLocation outputLocation = new SourceLocation(context, true);
    outputLocation.setXpath(descriptor.getAttribute("other:xpath"));
    addOutputColumns(outputLocation, outputMessage, expandMultiValues, isResponseRoot, isSingleEntryTable, outputElementName, outputReferenceName);
  }

  private List<ColumnCandidate> collectPromptColumns(SourceLocation location, MessageElement operation) throws ReportException
  {
    ArrayList<ColumnCandidate> result = new ArrayList<ColumnCandidate>();

    // Each child of the criteria section is walked with isRequired1 false, so at the top level
    // only a required element with zero or several children is collected whole.
    MessageElement requestCriteria = SchemaLookup.getCriteria(operation.definition);
    if (requestCriteria != null)
    {
      for (MessageElement element : requestCriteria.definition.getChildren())
      {
        location.markSegment();
        collectColumns(location, element, false, result);
      }
    }
    return result;
  }

  private List<ColumnCandidate> collectRequestRefColumns(SourceLocation location, MessageElement operation) throws ReportException
  {
    ArrayList<ColumnCandidate> result = new ArrayList<ColumnCandidate>();

    MessageElement requestCriteria = SchemaLookup.getReferences(operation.definition);
    // With fallback enabled, the singular reference section is used when no plural section exists.
    if (useFallbackLookup && requestCriteria == null)
      requestCriteria = SchemaLookup.getReference(operation.definition);

    if (requestCriteria != null)
    {
      for (MessageElement element : requestCriteria.definition.getChildren())
      {
        // Skips groups already consumed by output columns, and any reference element that
        // collectGroups did not record.
        if (!groupsByName.containsKey(element.name))
          continue;
        location.markSegment();
        collectColumns(location, element, false, result);
      }
    }
    return result;
  }

  private List<ColumnCandidate> collectRespFilterColumns(MessageElement operation) throws ReportException
  {
    List<ColumnCandidate> result = new ArrayList<ColumnCandidate>();

    MessageElement requestCriteria = SchemaLookup.getFilter(operation.definition);
    if (requestCriteria != null)
    {
      for (MessageElement requestElement : requestCriteria.definition.getChildren())
      {
        // Only the two as-of date elements become filter columns; each uses its name under the
        // bsvc prefix as the path, without the shared location.
        if(requestElement.name.equals("As_Of_Effective_Date") || requestElement.name.equals("As_Of_Entry_DateTime"))
        {
          result.add(new ColumnCandidate(requestElement, null, "bsvc:" + requestElement.name));
        }
      }
    }
    return result;
  }

  private List<ColumnCandidate> collectResponseGroupColumns(SourceLocation location, MessageElement operation) throws ReportException
  {
    ArrayList<ColumnCandidate> result = new ArrayList<ColumnCandidate>();

    // Walked like the criteria section: each group child is flattened into candidates through
    // collectColumns.
    MessageElement requestCriteria = SchemaLookup.getGroup(operation.definition);
    if (requestCriteria != null)
    {
      for (MessageElement element : requestCriteria.definition.getChildren())
      {
        location.markSegment();
        collectColumns(location, element, false, result);
      }
    }
    return result;
  }

  /**
   * Turns flattened request paths into criteria columns: the path loses its attribute tail and
   * multi-value marker, bsvc prefixes are dropped, slashes become underscores, and the suffix is
   * appended.
   */
  private void addCriteriaColumns(List<ColumnCandidate> candidates, String suffix, String criteriaType) throws ReportException
  {
    for (ColumnCandidate candidate : candidates)
    {
      String path = candidate.path;
      String description = StringUtils.ifEmpty(candidate.element.description, "");
      String attributeValue = null;
      // an enum ID path ends in "/bsvc:ID@attr"; keep the attribute and cut that tail off the path
      int atIndex = path.indexOf('@');
      if (atIndex != -1)
      {
        attributeValue = path.substring(atIndex + 1);
        // The cut removes the "@" and the 8 characters "/bsvc:ID" before it; a path
        // "bsvc:Location_Reference/bsvc:ID@WID" becomes "bsvc:Location_Reference" with
        // attributeValue "WID".
        path = path.substring(0, atIndex - 8);
      }
      // a "[x]" marker flags a multi-valued element
      int bracketIndex = path.indexOf('[');
      // The marker is the three characters "[x]": "bsvc:Names[x]/bsvc:First" becomes
      // "bsvc:Names/bsvc:First", named "Names_First" plus the suffix.
      if (bracketIndex != -1)
      {
        path = path.substring(0, bracketIndex) + path.substring(bracketIndex + 3);
        description = description + (description.length() == 0 ? "" : ". ") + "Supports multiple values.";
      }
      String columnName = path.replace("bsvc:", "").replace("/", "_");
      String aggregateType = null;
      String dataType;
      // An enum attribute column is always a string named after its attribute; a complex element
      // is a string that keeps its type name as the aggregate type; anything else maps its simple
      // base type to an XSD name.
      if (attributeValue != null)
      {
        columnName = columnName + "_" + attributeValue;
        dataType = "string";
      }
      else if (candidate.element.definition.contentType == ContentType.ElementOnly)
      {
        aggregateType = candidate.element.definition.typeName;
        dataType = "string";
      }
      else
      {
        dataType = XsdUtil.toXsdName(candidate.element.definition.simpleType.baseType);
      }
      // Only the name is cleaned; the stored xpath is the original candidate path, markers
      // included.
      ColumnDefinition column = addColumn(columnName + suffix, dataType, candidate.path, description, candidate.element);
      column.setValue("other:iscriteria", criteriaType);
      if (bracketIndex != -1)
      {
        column.setValue("other:ismultivalue", "true");
      }
      if (aggregateType != null)
      {
        column.setValue("other:criteriaaggregatetype", aggregateType);
      }
    }
  }

  /**
   * Builds columns for a table whose rows come from a nested child element: a parent prefix is
   * derived from the response xpath, enum columns may come from the response type, and the child
   * element supplies the rest.
   */
  private void addChildTableColumns(SoapTableDescriptor descriptor, String childPath) throws ReportException
  {
    SourceLocation childLocation = new SourceLocation(context);
    String requestRootPath = descriptor.getAttribute("other:xpath");
    childLocation.setXpath(requestRootPath);
    String parentRef = "Parent_Unknown";
    // The prefix is the segment right after "Response_Data/" with '-' and '_' removed;
    // "a/Response_Data/Pay_Item-Set/b" yields "PayItemSet", and without that marker it stays
    // "Parent_Unknown".
    int startIndex = requestRootPath.indexOf("Response_Data/");
    if (startIndex != -1)
    {
      int firstSlash = startIndex + "Response_Data/".length();
      int secondSlash = requestRootPath.indexOf('/', firstSlash);
      // No further slash means the segment runs to the end of the path.
      if (secondSlash == -1)
      {
        secondSlash = requestRootPath.length();
      }
      parentRef = requestRootPath.substring(firstSlash, secondSlash);
      parentRef = parentRef.replace("-", "");
      parentRef = parentRef.replace("_", "");
    }

    MessageElement requestRoot = SchemaLookup.findByPath(childPath, messageService.config);
    if (requestRoot == null)
    {
      throw SchemaException.wrap(ErrorBuilder.format("Unable to find output message for table: [{0}].[{1}].[{2}]", descriptor.getCatalogName(), descriptor.getSchemaName(), descriptor.getTableName()).buildDefault());
    }

    ElementDefinition outputDef = messageService.config.types.get(descriptor.getAttribute("other:responsetype")).complexDef;
    // Only table names containing '_' get enum columns; addEnumColumns cuts the name at its first
    // '_', so it relies on this check.
    if (tableName.contains("_"))
    {
      addEnumColumns(outputDef, childLocation, parentRef);
    }

    SourceLocation location = new SourceLocation(context);
    location.setXpath(childPath);
    // Child output always expands multi-values and adds no root candidate and no name mappings.
    addOutputColumns(location, requestRoot, true, false, false, null, null);
  }

  /**
   * Adds at most one column: the loop returns after the first child that passes the filters, so
   * later qualifying children are not considered.
   */
  private void addEnumColumns(ElementDefinition parent, SourceLocation originalLocation, String parentType) throws ReportException
  {
    for (MessageElement childElement : parent.getChildren())
    {
      boolean found = false;
      // A child is a plain enum when its name ends in "_ID" and it is text-only with a string base
      // type; names ending "_Reference" and type names ending "_DataType" also pass this first
      // test.
      boolean isEnumType = childElement.name.endsWith("_ID") && childElement.definition.contentType == ContentType.TextOnly && childElement.definition.simpleType.baseType == XmlDataType.XString;
      if (isEnumType || childElement.name.endsWith("_Reference") || childElement.definition.typeName != null && childElement.definition.typeName.endsWith("_DataType"))
      {
        found = true;
      }
      // Children listed in referenceTags are skipped, and so are non-enum children that are not
      // element-only, since the branch below looks for an ID child.
      if (!found || WorkdayXmlPaths.referenceTags.containsKey(childElement.name) || !isEnumType && childElement.definition.contentType != ContentType.ElementOnly)
      {
        continue;
      }

      originalLocation.appendElement(childElement.name);
      String colName = parentType + "_" + childElement.name;
      String description = childElement.name;
      String localSchemaName = tableName;
      // The References target uses the table name up to its first '_': with schema "S", table
      // "Orders_Lines", prefix "PayItemSet" and child "Status_Reference", type value "Code" gives
      // column "PayItemSet_Status_Reference_Code" and References
      // "[S].[Orders].[Status_Reference_Code]".
      String shortenedSchemaName = localSchemaName.substring(0, localSchemaName.indexOf('_'));

      if (isEnumType)
      {
        ColumnDefinition enumCol = addColumn(colName, "string", originalLocation.toString(), childElement.description, childElement);
        enumCol.setValue("other:enumattrvalue", childElement.name);
        // Elements for which isRequired() is true get no References value.
        if (!childElement.isRequired())
        {
          enumCol.setValue("References", "[" + schemaName + "].[" + shortenedSchemaName + "].[" + description + "]");
        }
      }
      else
      {
        MessageElement idElement = childElement.definition.findElement("ID");
        if (idElement == null)
        {
          return;
        }

        if (!SchemaLookup.isTextOnly(idElement) && idElement.definition.attributes.containsKey("type"))
        {
          AttributeInfo idAttr = idElement.definition.attributes.get("type");
          ArrayList<String> idEnums = null;
          // A matching request-reference group is consumed here so it does not also become a
          // _RequestRef column.
          if (groupsByName.containsKey(childElement.name))
          {
            GroupInfo group = groupsByName.get(childElement.name);
            GroupInfo other = createGroup(childElement);
            if (group.matches(other))
            {
              idEnums = group.values;
              groupsByName.remove(childElement.name);
            }
          }

          // Only the first enum value of the type attribute becomes a column, and the path is
          // narrowed to that value with an @type predicate.
          String enumValue = idAttr.simpleType.enumValues.get(0);
          originalLocation.appendElement("ID");
          originalLocation.appendPredicate("[@type=" + enumValue + "]");
          String colName2 = colName + "_" + enumValue;
          String description2 = description + "_" + enumValue;
          ColumnDefinition enumCol = addColumn(colName2, "string", originalLocation.toString(), idAttr.description, idElement);
          enumCol.setValue("other:enumattrvalue", enumValue);
          if (!childElement.isRequired())
          {
            enumCol.setValue("References", "[" + schemaName + "].[" + shortenedSchemaName + "].[" + description2 + "]");
          }
          // The column is marked as a request reference only when the consumed group's values
          // include this enum value.
          if (StringUtils.contains(idEnums, enumValue, false))
          {
            enumCol.setValue("other:requestref", childElement.name);
          }
        }
        else if (SchemaLookup.isTextOnly(idElement))
        {
          originalLocation.appendElement("ID");
          String colName2 = colName + "_ID";
          String description2 = description + "_ID";
          ColumnDefinition enumCol = addColumn(colName2, "string", originalLocation.toString(), idElement.description, idElement);
          if (!childElement.isRequired())
          {
            enumCol.setValue("References", "[" + schemaName + "].[" + shortenedSchemaName + "].[" + description2 + "]");
          }
        }
      }
      // Reached after the first qualifying child, ending the loop.
      return;
    }
  }

  /**
   * Counts '/' characters as a depth measure for comparing xpaths in addGeneratedColumns.
   */
  private int countSlashes(String xpath)
  {
    int slashCount = 0;
    for (int i = 0; i < xpath.length(); i++)
    {
      if (xpath.charAt(i) == '/')
        slashCount++;
    }
    return slashCount;
  }

  /**
   * Marks a key column and, when row counters are on, inserts the generated counter columns around
   * it or at the front.
   */
  private void addGeneratedColumns() throws ReportException
  {
    // Table names with '_' never get a key, so with counters on they fall through to the RowID and
    // IDIndex pair at the front.
    boolean multiTable = tableName.contains("_");

    int hasKey = -1;
    if (!multiTable)
    {
      // The first column named exactly "ID" is the default key, and its depth is the slash count
      // of its xpath.
      for (int i = 0; i < columns.size(); i++)
      {
        if ("ID".equals(columns.get(i).getValue("ColumnName")))
        {
          hasKey = i;
          break;
        }
      }
      int idolevel = -1;
      if (hasKey != -1)
      {
        idolevel = countSlashes(columns.get(hasKey).getValue("other:xpath"));
      }
      if (columns.size() > 0)
      {
        String columnName = columns.get(0).getValue("ColumnName");
        // A leading "_Reference_WID" column takes the key when there is no ID column or it sits
        // shallower: with ID at 4 slashes, a WID path with 4 slashes gives 3 < 4 and wins, one
        // with 5 gives 4 < 4 and loses.
        if (!StringUtils.isEmpty(columnName) && columnName.endsWith("_Reference_WID"))
        {
          String xpath = columns.get(0).getValue("other:xpath");

          if (idolevel == -1 || countSlashes(xpath) - 1 < idolevel)
          {
            hasKey = 0;
          }
        }
      }
    }

    ColumnDefinition indexColumn = null;

    // IDIndex is created before the branch because both branches below insert the same object.
    if (addRowCounters)
    {
      indexColumn = definition.createColumn();
      indexColumn.setValue("TableName", tableName);
      indexColumn.setValue("Description", "Generated column that counts rows created by ExpandMultiValues");
      indexColumn.setValue("BaseCatalogName", catalogName);
      indexColumn.setValue("BaseSchemaName", schemaName);
      indexColumn.setValue("DataTypeName", "int");
      indexColumn.setValue("ColumnName", "IDIndex");
    }

    if(hasKey != -1)
    {
      columns.get(hasKey).setValue("IsKey", "true");
      if (addRowCounters)
      {
        // IDIndex goes directly after the key column, shifting later columns right.
        columns.add(hasKey + 1, indexColumn);
      }
    }

    else
    {
      if (addRowCounters)
      {
        ColumnDefinition column = definition.createColumn();
        column.setValue("TableName", tableName);
        column.setValue("Description", "Generated column that counts original Workday rows");
        column.setValue("BaseCatalogName", catalogName);
        column.setValue("BaseSchemaName", schemaName);
        column.setValue("DataTypeName", "int");
        column.setValue("ColumnName", "RowID");

        // Without a key, RowID and then IDIndex lead the list.
        columns.add(0, column);
        columns.add(1, indexColumn);
      }
    }
  }

  private void writeColumns() throws ReportException
  {
    // Copies each column into the definition's current row and finishes it, giving one output row
    // per column in list order.
    for (ColumnDefinition result : columns)
    {
      definition.currentRow().setEnabled(false);
      StringUtils.copyRow(result, definition.currentRow(), false);
      definition.finishRow();
    }
  }

  /**
   * Lets SchemaLookup.collectChildren flatten the response element into candidates, grouped by
   * name key in properties, then turns them into columns; the root gets its own candidate only
   * when addRootColumns is true.
   */
  private void addOutputColumns(
    SourceLocation location,
    MessageElement root,
    boolean expandMultiValues,
    boolean addRootColumns,
    boolean isSingleEntry,
    String typeName,
    String referenceType)
    throws ReportException
  {
    List<ColumnCandidate> candidates = new ArrayList<ColumnCandidate>();
    Hashtable<String, List<ColumnCandidate>> properties = new Hashtable<String, List<ColumnCandidate>>();
    ColumnCandidate rootColumn = addRootColumns ? new ColumnCandidate(root, null, location.toString(), root.definition.typeName) : null;

    StringBuilder buffer = new StringBuilder();
    SchemaLookup.collectChildren(root.definition, candidates, properties, rootColumn, buffer, location, typeName, referenceType, true, isSingleEntry);
    buildColumns(properties, candidates, expandMultiValues);
  }

  /**
   * Recursively flattens a request element into column candidates, appending the element to
   * location on entry and removing the last segment on exit.
   */
  private void collectColumns(SourceLocation location, MessageElement root, boolean isRequired1, List<ColumnCandidate> columns) throws ReportException
  {
    boolean isRequired = root.isRequired();
    // isRequired1 is the parent's isRequired(); when both are true the element is kept as one
    // column instead of being descended into.
    boolean expandMultiValues = isRequired && isRequired1;
    boolean isSimple = SchemaLookup.isTextOnly(root);
    boolean isEnum = false;
    ElementDefinition definition = null;
    List<MessageElement> children = null;
    location.appendElement("bsvc:" + root.name);
    if (!isSimple)
    {
      children = root.definition.getChildren();
      definition = root.definition;
      // An element whose only child is ID is treated as an enum, giving one candidate per value of
      // the ID's type attribute.
      if (children.size() == 1 && children.get(0).name.equals("ID"))
      {
        isEnum = true;
      }
      else if (isRequired && children.size() != 1)
      {
        expandMultiValues = true;
      }
    }
    // The "[x]" marker is written only for required elements that are not collected whole;
    // addCriteriaColumns reads it as multi-valued.
    if (isRequired && !expandMultiValues)
    {
      location.appendPredicate("[x]");
    }

    if (isSimple || expandMultiValues)
    {
      columns.add(new ColumnCandidate(root, null, location.toString()));
    }
    else if (isEnum)
    {
      List<String> values = children.get(0).definition.attributes.get("type").simpleType.enumValues;
      for (String value : values)
      {
        // Each value appends the ID element and the value, and both are removed again so the next
        // value starts from the same path.
        location.appendElement("bsvc:ID");
        location.appendValue(value);
        columns.add(new ColumnCandidate(root, null, location.toString()));
        location.removeLast();
        location.removeLast();
      }
    }
    else
    {
      if (definition != null)
      {
        for (MessageElement child : children)
        {
          // Children receive this element's isRequired() as their isRequired1.
          collectColumns(location, child, isRequired, columns);
        }
      }
    }
    location.removeLast();

  }

  /**
   * Turns flattened response candidates into columns: names are made unique first, then each
   * candidate becomes an aggregate, expanded enum or plain column depending on its shape and the
   * row-counter setting.
   */
  private void buildColumns(Hashtable<String, List<ColumnCandidate>> properties, List<ColumnCandidate> candidates, boolean expandMultiValues) throws ReportException
  {
    StringBuilder keyBuffer = new StringBuilder();
    Hashtable<String, Boolean> results = new Hashtable<String, Boolean>();
    Hashtable<String, String> keys = new Hashtable<String, String>();
    for (ColumnCandidate candidate : candidates)
    {
      // Candidates whose path is listed in referenceIdPaths produce no column.
      if (WorkdayXmlPaths.referenceIdPaths.containsKey(candidate.path))
        continue;
      resolveUniqueName(candidate, properties, keyBuffer, results, keys);
      ElementDefinition definition = candidate.element.definition;
      boolean generateEnumColumn = candidate.name.equals("ID");
      boolean generateTextAggregate = false;
      boolean expandKeyDescriptors = false;

      // Expand groups apply only with row counters on, and only to non-ID candidates for which
      // isRequired() is true.
      if (addRowCounters && !generateEnumColumn && candidate.element.isRequired())
      {
        generateTextAggregate = isTextOnly(definition);
        expandKeyDescriptors = isKeyDescriptor(definition);
      }

      if (generateTextAggregate || expandKeyDescriptors)
      {
        // Each expandable candidate gets a new group number, shared by all the enum columns it
        // yields.
        String expandGroup = "" + expandGroupCounter;
        expandGroupCounter++;

        if (generateTextAggregate)
        {
          // A null result means no column was added, so there is nothing to tag.
          ColumnDefinition ret = addAggregateColumn(candidate, expandMultiValues, true);
          if (ret != null)
            ret.setValue("other:expandgroup", expandGroup);
        }
        else
        {
          ArrayList<String> requestRefs = null;
          String refName = null;
          if (groupsByName.containsKey(candidate.name))
          {
            GroupInfo group = groupsByName.get(candidate.name);
            GroupInfo group2 = createGroup(candidate.element);
            if (group.matches(group2))
            {
              refName = candidate.name;
              requestRefs = group.values;
              groupsByName.remove(candidate.name);
            }
          }

          List<MessageElement> children = candidate.element.definition.getChildren();
          // isKeyDescriptor guaranteed exactly one child, named ID, so index 0 is that ID element.
          MessageElement idElement = children.get(0);
          boolean isParent = idElement.definition.attributes.containsKey("parent_type");
          AttributeInfo type = idElement.definition.attributes.get("type");
          // Value columns use the candidate's path plus "/ID" and the prefix uniqueName_:
          // candidate "Org_Reference" with values WID and Org_ID gives "Org_Reference_WID" and
          // "Org_Reference_Org_ID", the name shape addGeneratedColumns looks for in a key.
          ColumnCandidate newCandidate = new ColumnCandidate(idElement, candidate, candidate.path + "/ID");
          String prefix = candidate.uniqueName + "_";
          for (String value : type.simpleType.enumValues)
          {
            addEnumValueColumn(value, newCandidate, type, prefix, expandGroup, isParent, refName, requestRefs);
          }
        }
      }
      else
      {
        if (generateEnumColumn && definition.attributes.size() > 0)
        {
          boolean isRoot = definition.attributes.containsKey("parent_type");
          AttributeInfo type = definition.attributes.get("type");
          String fullPath = candidate.path;
          String uniqueName = candidate.uniqueName;
          boolean removedRequired = false;
          // The last two characters are dropped from both name and path; a name such as
          // "Org_Reference_ID" becomes "Org_Reference_", so enum values append directly, as in
          // "Org_Reference_WID".
          if (uniqueName.length() > 2)
          {
            fullPath = fullPath.substring(0, fullPath.length() - 2);
            uniqueName = uniqueName.substring(0, uniqueName.length() - 2);
            removedRequired = true;
          }

          if (type != null && type.simpleType.enumValues.size() > 0)
          {
            ArrayList<String> requestRefs = null;
            String refName = null;
            // The group name is the text before the last '_': "Org_Reference_" yields
            // "Org_Reference", and the match is checked against the parent element.
            String topLevelName = uniqueName.lastIndexOf('_') < 0 ? uniqueName : uniqueName.substring(0, uniqueName.lastIndexOf('_'));
            if (groupsByName.containsKey(topLevelName))
            {
              GroupInfo group = groupsByName.get(topLevelName);
              GroupInfo group2 = createGroup(candidate.parent.element);
              if (group.matches(group2))
              {
                refName = topLevelName;
                requestRefs = group.values;
                groupsByName.remove(topLevelName);
              }
            }

            for (String value : type.simpleType.enumValues)
            {
              // Passes the unshortened candidate, so each xpath is the full ID path plus an
              // attribute predicate.
              addEnumValueColumn(value, candidate, type, uniqueName, null, isRoot, refName, requestRefs);
            }
          }
          else if (expandMultiValues)
          {
            // With no enum values the ID becomes one primitive aggregate; after shortening, one
            // more character is dropped, so "Org_Reference_" is named "Org_Reference".
            addColumn(removedRequired ? uniqueName.substring(0, uniqueName.length() - 1) : uniqueName, "primitiveaggregate", fullPath, candidate.element.description, candidate.element);
          }
        }
        else
        {
          // Non-ID candidates, and ID elements without attributes, go through addAggregateColumn.
          addAggregateColumn(candidate, expandMultiValues, false);
        }
      }
    }
  }

  private boolean isTextOnly(ElementDefinition definition)
  {
    return definition.contentType == ContentType.TextOnly;
  }

  /**
   * True only for an element-only type with exactly one child, named ID, and exactly one
   * attribute, named Descriptor.
   */
  private boolean isKeyDescriptor(ElementDefinition definition)
  {
    if (definition.contentType == ContentType.ElementOnly)
    {
      if (!(definition.getChildren().size() == 1 && definition.attributes.size() == 1))
        return false;
      String name = definition.getChildren().get(0).name;
      if (!name.equals("ID"))
        return false;
      if (!definition.attributes.containsKey("Descriptor"))
        return false;
      return true;
    }
    return false;
  }

  /**
   * Adds one column for a single enum value: the name is uniqueName with the value appended, the
   * xpath narrows the candidate path with an attribute predicate, and the data type comes from the
   * attribute's base type.
   */
  private void addEnumValueColumn(
    String value,
    ColumnCandidate candidate,
    AttributeInfo type,
    String uniqueName,
    String expandGroup,
    boolean isParent,
    String requestRef,
    ArrayList<String> requestRefs)
    throws ReportException
  {
    String xpath = candidate.path + "[@" + type.name + "=" + value + "]";
    String aggregateDataType = XsdUtil.toXsdName(type.simpleType.baseType);
    String desc = candidate.element.description;
    ColumnDefinition enumrow = addColumn(uniqueName + value, aggregateDataType, xpath, desc, candidate.element);
    enumrow.setValue("other:enumattrvalue", value);

    if (expandGroup != null)
    {
      enumrow.setValue("other:expandgroup", expandGroup);
    }
    if (isParent)
    {
      enumrow.setValue("other:enumattrparent", "true");
    }

    // Marked as a request reference only if the consumed group listed this value.
    if (requestRefs != null)
    {
      if (StringUtils.contains(requestRefs, value, false))
      {
        enumrow.setValue("other:requestref", requestRef);
      }
    }
  }

  /**
   * Chooses the data type for one candidate and adds it, or returns null when the candidate is
   * skipped.
   */
  private ColumnDefinition addAggregateColumn(ColumnCandidate candidate, boolean expandMultiValues, boolean forceExpansion) throws ReportException
  {

    boolean addAsStringAggregate = SchemaLookup.isTextOnly(candidate.element);
    boolean canAddAsStringAggregate = candidate.element.definition.contentType == ContentType.TextOnly;
    String aggregateType;
    if (addAsStringAggregate)
    {
      aggregateType = XsdUtil.toXsdName(candidate.element.definition.simpleType.baseType);
    }
    else
    {
      // forceExpansion lets a TextOnly content type count even when SchemaLookup.isTextOnly
      // returned false.
      if (forceExpansion)
      {
        addAsStringAggregate = canAddAsStringAggregate;
      }
      if (addAsStringAggregate)
      {
        aggregateType = XsdUtil.toXsdName(candidate.element.definition.simpleType.baseType);
      }
      else
      {
        // Remaining TextOnly content becomes primitiveaggregate and other content becomes
        // aggregate; addColumn stores both as string with the kind in other:aggregatetype.
        if (canAddAsStringAggregate)
        {
          aggregateType = "primitiveaggregate";
        }
        else
        {
          aggregateType = "aggregate";
        }

        // Without multi-value expansion, only aggregates whose name ends in "_Reference" are kept;
        // the others yield no column.
        if (!expandMultiValues)
        {
          if (!candidate.name.endsWith("_Reference"))
          {
            return null;
          }
        }
      }
    }
    String desc = candidate.element.description;
    return addColumn(candidate.uniqueName, aggregateType, candidate.path, desc, candidate.element);
  }

  /**
   * Gives every candidate that shares this one's name key a distinct column name in one pass, so
   * later candidates with that key return at once.
   */
  private void resolveUniqueName(
    ColumnCandidate candidate,
    Hashtable<String, List<ColumnCandidate>> properties,
    StringBuilder buffer,
    Hashtable<String, Boolean> results,
    Hashtable<String, String> keys)
  {

    if (candidate.uniqueName != null)
      return;
    String key = SchemaLookup.keyOf(candidate, buffer);
    List<ColumnCandidate> candidates = properties.get(key);
    // A key used by a single candidate is the column name itself.
    if (candidates.size() == 1)
    {
      candidate.uniqueName = key;
      keys.put(key, key);
      return;
    }
    StringBuilder[] segments = new StringBuilder[candidates.size()];
    boolean[] foundSolution = new boolean[candidates.size()];
    boolean[] usedParentColumn = new boolean[candidates.size()];
    for (int index = 0; index < foundSolution.length; index++)
    {
      foundSolution[index] = false;
      usedParentColumn[index] = false;
      segments[index] = new StringBuilder();
    }
    List<ColumnCandidate> currentCandidates = new ArrayList<ColumnCandidate>(candidates.size());
    for (int i = 0; i < candidates.size(); i++)
    {
      currentCandidates.add(candidates.get(i));
    }

    // Two candidates under Home and Work sharing key Name: in round one both segments are "Name"
    // and collide, so both climb; round two compares "Home_Name" and "Work_Name", which differ,
    // and the names come from combineNames with Home and Work.
    boolean finish = false;
    while (!finish)
    {
      // The loop ends in the first round that finds no unresolved candidate.
      finish = true;
      results.clear();
      for (int index = 0; index < currentCandidates.size(); index++)
      {
        if (foundSolution[index])
          continue;
        finish = false;
        ColumnCandidate element = currentCandidates.get(index);
        if (segments[index].length() == 0)
          segments[index].append(element.name);
        else
        {
          segments[index].insert(0, "_").insert(0, element.name);
        }
        String name = segments[index].toString();
        // A segment seen twice in a round is marked false, which covers every candidate holding
        // it.
        if (results.containsKey(name))
        {
          results.put(name, false);
          continue;
        }
        results.put(name, true);
      }

      for (int index = 0; !finish && index < currentCandidates.size(); index++)
      {
        if (foundSolution[index])
          continue;
        ColumnCandidate element = currentCandidates.get(index);
        boolean unique = results.get(segments[index].toString());
        // A candidate with a unique segment, or one already at the top, is named by combineNames
        // of its current element name and the key, unless keys already holds that name.
        if (unique || element.parent == null)
        {
          ColumnCandidate original = candidates.get(index);
          String name = SchemaLookup.combineNames(element.name, key);
          // A taken name is still accepted at the top once the candidate has used its parent step,
          // which ends the search for it.
          if (!keys.containsKey(name) || element.parent == null && usedParentColumn[index])
          {
            original.uniqueName = name;
            keys.put(name, name);
            foundSolution[index] = true;
            continue;
          }
          // On a clash the search restarts once from the original candidate's parent, then keeps
          // climbing while parents exist.
          if (!usedParentColumn[index])
          {
            currentCandidates.set(index, original.parent);
            usedParentColumn[index] = true;
          }
          else if (element.parent != null)
          {
            currentCandidates.set(index, element.parent);
          }
          continue;
        }
        // A duplicated segment climbs one level, so the next round compares longer names.
        currentCandidates.set(index, element.parent);
      }
    }
  }

  /**
   * Creates a column with the fields every column shares, records facets for text-only types and
   * appends it to columns, so the order of calls sets the output order.
   */
  private ColumnDefinition addColumn(String uniqueName, String dataTypeName, String xpath, String description, MessageElement element) throws ReportException
  {

    ColumnDefinition column = definition.createColumn();
    column.setValue("TableName", tableName);
    column.setValue("Description", description);
    column.setValue("BaseCatalogName", catalogName);
    column.setValue("BaseSchemaName", schemaName);
    column.setValue("IsReadOnly", "true");

    ElementDefinition definition = element.definition;
    if (definition.contentType == ContentType.TextOnly)
    {
      SimpleTypeDefinition simple = definition.simpleType;
      // A facet of -1 means absent; length goes to ColumnSize, maxLength to NumericPrecision and
      // minLength to NumericScale.
      if (simple.lengthFacet != -1)
      {
        column.setValue("ColumnSize", "" + simple.lengthFacet);
      }
      if (simple.maxLengthFacet != -1)
      {
        column.setValue("NumericPrecision", "" + simple.maxLengthFacet);
      }
      if (simple.minLengthFacet != -1)
      {
        column.setValue("NumericScale", "" + simple.minLengthFacet);
      }
    }

    // Aggregate kinds are stored as string, with the kind kept in other:aggregatetype.
    if (dataTypeName.equals("aggregate") || dataTypeName.equals("primitiveaggregate"))
    {
      column.setValue("DataTypeName", "string");
      column.setValue("other:aggregatetype", dataTypeName);
    }
    else
    {
      column.setValue("DataTypeName", dataTypeName);
    }

    column.setValue("ColumnName", uniqueName);
    column.setValue("other:xpath", xpath);
    columns.add(column);

    return column;
  }

  /**
   * Maps each child of the request's references section to its group, keyed by element name; a
   * later child with the same name replaces an earlier one.
   */
  private HashMap<String, GroupInfo> collectGroups(MessageElement root)
  {
    HashMap<String, GroupInfo> groups = new HashMap<String, GroupInfo>();
    ElementDefinition def = root.definition;
    MessageElement requestRefs = SchemaLookup.getReferences(def);
    if (useFallbackLookup && requestRefs == null)
      requestRefs = SchemaLookup.getReference(def);

    if (requestRefs != null)
    {
      for (MessageElement element : requestRefs.definition.getChildren())
      {
        GroupInfo group = createGroup(element);
        groups.put(group.name, group);
      }
    }

    return groups;
  }

  /**
   * Records the name and type name, plus the enum values of the type attribute when the first
   * child is named ID and carries one; in every other case the values are left as the constructor
   * set them.
   */
  private GroupInfo createGroup(MessageElement requestRef)
  {
    GroupInfo group = new GroupInfo(requestRef.name, requestRef.definition.typeName);
    ElementDefinition definition = requestRef.definition;
    if (definition.getChildren().size() == 0)
    {
      return group;
    }

    MessageElement element = definition.getChildren().get(0);
    String name = element.name;
    if (!name.equals("ID"))
    {
      return group;
    }

    ElementDefinition definition1 = element.definition;
    if (definition1.attributes.size() == 0)
    {
      return group;
    }

    if (!definition1.attributes.containsKey("type"))
    {
      return group;
    }

    AttributeInfo typeInfo = definition1.attributes.get("type");
    for (String value : typeInfo.simpleType.enumValues)
    {
      group.values.add(value);
    }
    return group;
  }
}

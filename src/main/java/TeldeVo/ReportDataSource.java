package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Exposes a RaaS report as a data source.
 */
public class ReportDataSource extends ReportIteratorRequest implements ColumnSource {

    // Private members
    private boolean hasPrompts;
    private boolean includeEntries;
    private boolean includeParameters;
    private ArrayList<ColumnDefinition> entries;
    private ServiceDefinition reportDocument;
    
    /**
     * Builds the columns of the report view named by the definition.
     */
    @Override
    public void execute(ReportDefinition definition) throws ReportException {
        this.initialize(definition, true);
        
        // Setup
        this.definition = definition;
        
        // Get the URL for this report using metadata from this view
        String tableName = definition.getValue("TableName");
        
        // Determine what kind of columns to expose
        this.hasPrompts = ConnectionSettings.expandIDTypes(this.connection);
        // Each setting is read from the provider before the columns are built.
        this.includeEntries = ConnectionSettings.expandMultiValues(this.connection);
        this.includeParameters = ConnectionSettings.useSimpleNames(this.connection);
        
        // Get URL for this table
        SoapTableDescriptor tableDescriptor = null;
        try {
            SoapTableDescriptor[] tables = this.connection.getDataSourceProvider().getTableMetadata(this.connection.getCatalog(), "Reports", tableName);
            
            // Make sure we got a response
            if (tables.length == 0) {
                // An unknown report yields no columns rather than an error.
                return;
            }
            
            // Get the report view
            tableDescriptor = tables[0];
        } catch (Exception e) {
            throw ExceptionTranslator.translate((Throwable)e);
        }
        String url = tableDescriptor.getProperty("other:ReportURL");
        if (StringUtils.isEmpty(url)) {
            throw SchemaException.fromMessage(MessageFormatter.builder("Report view [{0}] did not set a report URL.", tableName).getText());
        }
        
        // Read the report XML from RaaS
        String result = null;
        HttpExchange valve = new HttpExchange(buildRequest(url, true, null));
        ResponseReader parser = new ResponseReader();
        try {
            result = parser.readString(valve);
        } catch (Exception ex) {
            // Read failures are marked fatal, so they are not retried.
            throw ExceptionTranslator.wrap((Throwable)ex).setFatal(true);
        } finally {
            // The stream is closed whether or not the read succeeded.
            valve.close();
        }
        
        // Process report XML
        XsdSchemaParser schemaParser = new XsdSchemaParser();
        schemaParser.parse(result);
        this.reportDocument = schemaParser.getSchema();
        
        // Generate columns
        this.entries = new ArrayList<ColumnDefinition>();
        // Row-index columns come first when multi-values are expanded.
        if (this.includeEntries) {
            // Handle MV expansion
            MultiValueExpander.addStandardColumns(definition, this.entries);
        }
        
        // Entry columns
        ElementDefinition entriesElement = this.reportDocument.types.get("Report_EntryType").complexDef;
        
        // Setup the builder
        ReportColumnBuilder columnBuilder = new ReportColumnBuilder(this.definition, this.entries);
        columnBuilder.setObjectIdMode(this.hasPrompts);
        columnBuilder.setSubrepeatMode(this.includeEntries);
        columnBuilder.setUnderscoreNames(this.includeParameters);
        columnBuilder.generateColumns(entriesElement);
        
        // Parameter columns
        ElementDefinition parametersElement = this.reportDocument.types.get("Report_ParametersType").complexDef;
        
        addParameterColumns(parametersElement);
        
        // Dedupe columns
        HashMap existing = new HashMap();
        for (ColumnDefinition row : this.entries) {
            // Handle existing values
            String column = row.getValue("ColumnName");
            column = ReportIteratorRequest.uniqueName(existing, column);
            
            // Process the column
            StringUtils.copyRow(row, definition.getCurrentRow(), false);
            
            // Register column with the rowset definition
            definition.setValue("ColumnName", column);
            definition.setValue("TableName", tableDescriptor.getTableName());
            definition.setValue("BaseSchemaName", tableDescriptor.getSchemaName());
            definition.setValue("BaseCatalogName", tableDescriptor.getCatalogName());
            definition.commit();
        }
    }
    
    /* Build parameters columns for input. */
    private void addParameterColumns(ElementDefinition parametersElement) throws ReportException {
        // If the parameters element doesn't have sub elements then it does not have parameters
        if (parametersElement.contentType == ContentType.TextOnly) {
            // A text-only parameters element has no child prompts, so no prompt columns are added.
            return;
        }

        // Get schemas for all sub elements of parameters
        List<MessageElement> subElements = parametersElement.getChildren();
        
        for (MessageElement schema : subElements) {
            // Generate the column
            boolean isId = !StringUtils.isEmpty(schema.definition.typeName) && schema.definition.typeName.endsWith("ObjectType");
            
            ColumnDefinition column = this.definition.createColumn();
            column.setValue("ColumnName", schema.name + "_Prompt");
            column.setValue("Description", "Pseudo-column used to provide values to the " + schema.name + " prompt");
            column.setValue("IsReadOnly", "true");
            column.setValue("IsStandardColumn", "false");
            column.setValue("other:PromptName", schema.name);
            column.setValue("other:PromptOptional", schema.isRequired() ? "false" : "true");

            if (isId) {
                // This is a prompt id
                column.setValue("DataTypeName",         "string");

                column.setValue("other:PromptType",     schema.isCollection() ? "multipleid" : "singleid");
            }
            else {
                // Make sure this prompt is a simple type
                if (schema.definition.contentType != ContentType.TextOnly) {
                    // Complex, non-ID prompts are skipped and get no column.
                    continue;
                }

                // Get the data type
                String dataType = XsdUtil.toXsdName(schema.definition.simpleType.baseType);

                // Set the data type
                column.setValue("DataTypeName",     dataType);
                column.setValue("other:PromptType", dataType);
            }
            
            // Add the column to the list of columns
            this.entries.add(column);
        }
    }

    /**
     * @see ColumnSource#getName()
     */
    @Override
    public String getName() {
        return null;
    }
}

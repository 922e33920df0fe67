package TeldeVo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/// <summary>
/// Generates a table for each subrequest that is a Get request
/// </summary>
public class CatalogTableLoader extends ColumnTypeChecks implements ColumnSource
{

    private boolean hasSubtypes = false;
    private String tableName;

    @Override
    public String getName()
    {
        return "";
    }

    /**
     * Returns early when no schema names are configured, so no rows are added and the per-call
     * state below stays unset.
     */
    @Override
    public void execute(ReportDefinition rd) throws ReportException
    {

        initialize(rd, false);
        String schemaname = resolveServices(rd.getParameter("schemaname"), connection);
        if (StringUtils.isEmpty(schemaname))
        {
            return;  // Nothing to load
        }

        // When required inputs are allowed, Get operations with required request fields are still
        // loaded; otherwise they are skipped in isGetOperation.
        hasSubtypes = ConnectionSettings.soapAllowRequiredInputs(connection);

        // A non-empty TableName restricts output to that one table; writeTable compares against it
        // case-insensitively.
        tableName = definition.getValue("TableName");
        String[] ports = getPorts(connection);
        // Schema names are a comma-separated list, and each entry is processed independently.
        String[] array = StringUtils.split(schemaname, ',');
        for (String sa : array)
        {
            processTable(sa, ports);
        }
    }

    /// <summary>
    /// Process the given service
    /// </summary>
    /// <param name="fixedTableName">Name of the service to process</param>
    /// <param name="ports">An array of ports to filter output from</param>
    private void processTable(String fixedTableName, final String[] ports) throws ReportException {
        // Entries that normalize to empty, or that are not among the allowed ports, are skipped
        // silently.
        fixedTableName = normalizeService(fixedTableName);
        if (StringUtils.isEmpty(fixedTableName)) return;

        // Filter the ports
        if (!StringUtils.contains( ports, fixedTableName, true)) return;

        // Get the service definition
        final HashMap associated = WsdlRepository.forContext(connection, this).getService(fixedTableName).mappings;
        if (associated.size() == 0) return;

        // One path object is shared by all operations of the service; writeRecord resets it before
        // each use.
        final SourceLocation backupTree = new SourceLocation(XmlSettings.getDefault(), true);
        Enumeration<String> op;
        op = java.util.Collections.enumeration(java.util.Arrays.asList(StringUtils.sortedKeys(associated)));
        while (op.hasMoreElements())
        {
            final NamedOperands tmpService = (NamedOperands)associated.get(op.nextElement());

            writeRecord(fixedTableName, tmpService, backupTree);
        }
    }

    /// <summary>
    /// Write a rule for the given operation to the given dictionary table
    /// </summary>
    /// <param name="fixedTableName">Name of the service the operation belongs to</param>
    /// <param name="op">Operation to write</param>
    /// <param name="backupTree">Path to the element being written</param>
        private void writeRecord(String fixedTableName, NamedOperands op, SourceLocation backupTree) throws ReportException
        {
            // The path is rebuilt from scratch for each operation, so it never carries segments
            // left over from an earlier one.
            if (!isGetOperation(op))
                return;

            // Get the response object
            MessageElement response = SchemaLookup.getData(op.rightOperand.definition);

            // Step into the 'Response_Data' element
            backupTree.reset();
            backupTree.append(op.rightOperand.name);
            backupTree.append("Response_Data");

            // Determine the table name
            String tableNameComputed = toHttpsUrl(op.label);

            // Determine if this table should be skipped
            if (!isAllowedTable(fixedTableName, tableNameComputed))
                return;

            // Loop through the elements and find something interesting to do with them
            for (MessageElement r : response.definition.getChildren())
            {
                if (!r.isComplex())
                    continue;

                // Skip elements other than the one expected for this table
                boolean hasPayee = true;
                // If a tag rename exists for this table, only the child with that exact name is
                // accepted.
                if ( WorkdayXmlPaths.payeeTagRenames.containsKey(tableNameComputed))
                {
                    if (!r.name.equals(WorkdayXmlPaths.payeeTagRenames.get(tableNameComputed)))
                        hasPayee = false;
                }

                if (!hasPayee)
                    continue;

                // Skip known root elements and elements whose children are all complex
                if (!WorkdayXmlPaths.knownRootElements.containsKey(tableNameComputed) && !allSimpleElements( r.definition.getChildren()))
                 {
                    // Determine if this table is a single entry table
                    boolean singleEntryRootName = ConnectionSettings.isSingleEntryTable(connection, tableNameComputed);

                    // Step into grandchild
                    backupTree.append(r.name);
                    // Single-entry tables keep the element as is; others unwrap a Reference/Data
                    // pair down to the data element, extending the path.
                    if (!singleEntryRootName)
                        r = unwrapReference(r, backupTree);

                    // Create the mainTable and save it
                    String operationName = op.leftOperand.name;
                    TableDefinition mainTable = new TableDefinition(tableNameComputed, operationName, r.definition.typeName, backupTree.toString(), r.description);
                    // The main table is written before its columns are collected, so its row
                    // precedes any attribute-table rows.
                    writeTable(mainTable, fixedTableName);

                    // Build a set of candidate columns
                    ArrayList<ColumnCandidate> columnCandidates = new ArrayList<ColumnCandidate>();
                    Hashtable<String, List<ColumnCandidate>> fieldsInUse = new Hashtable<String, List<ColumnCandidate>>();

                    // Collect type name and personal data indicators
                    String typeNameName = null;
                    String personalDataName = null;
                    // The personal data name is looked up only when a type name mapping exists, so
                    // both stay null otherwise.
                    if (WorkdayXmlPaths.typeNameMappings.containsKey(tableNameComputed))
                    {
                        typeNameName = WorkdayXmlPaths.typeNameMappings.get(tableNameComputed);
                        personalDataName = WorkdayXmlPaths.personalDataMappings.get(tableNameComputed);
                    }

                    // Collect a set of candidate elements
                    SchemaLookup.collectElement(r, columnCandidates, fieldsInUse, null, new StringBuilder(), backupTree, typeNameName, personalDataName, false, singleEntryRootName);

                    // Wrap up
                    writeKeyedFields(fieldsInUse, columnCandidates, mainTable, fixedTableName);
                }

                break;
            }
        }

    /// <summary>
    /// Check for a Get operation
    /// </summary>
    /// <param name="op">Operation to check</param>
    /// <returns>True if the operation is a Get whose response has a complex element</returns>
    private boolean isGetOperation(NamedOperands op)
    {
        if (op.leftOperand == null || op.rightOperand == null)
        {
            return false;
        }

        if (op.leftOperand.name.startsWith("Get") == false)
            return false;

        if (!hasSubtypes)
        {
            for (MessageElement t : op.leftOperand.definition.getChildren())
            {
                if (t.isRequired())
                {
                    return false;
                }
            }
        }


        MessageElement response = SchemaLookup.getData(op.rightOperand.definition);
        if (response == null)
            return false;

        boolean isComposite = false;
        for (MessageElement r : response.definition.getChildren())
        {
            if (r.isComplex())
            {
                isComposite = true;
                break;
            }
        }
        return isComposite;
    }

    private MessageElement unwrapReference(MessageElement r, SourceLocation backupTree)
    {
        List<MessageElement> children;

        children = r.definition.getChildren();
        if (children.size() != 2) return r;

        MessageElement data;

        if (isReferenceElement(children.get(0)) && isDataElement(children.get(1)))
        {
            data = children.get(1);
        }
        else if (isReferenceElement(children.get(1)) && isDataElement(children.get(0)))
        {
            data = children.get(0);
        }
        else
        {
            return r;
        }

        r = data;
        backupTree.append(r.name);

        // Stops at the first element that does not have exactly one complex _Data child.
        while (true)
        {
            children = r.definition.getChildren();
            if (children.size() != 1) return r;
            if (!isDataElement(children.get(0))) return r;
            r = children.get(0);
            backupTree.append(r.name);
        }
    }

    private boolean isDataElement(MessageElement r)
    {
        return r.isComplex() && r.name.endsWith("_Data");
    }

    private boolean isReferenceElement(MessageElement r)
    {
        return (r.name.endsWith("_Reference") ||
                r.name.endsWith("_Universal_ID_Data"));
    }

    private static boolean allSimpleElements(List<MessageElement> list)
    {
        for (MessageElement e : list)
        {
            if (!e.isComplex())
                return false;
        }
        return true;
    }

    /// <summary>
    /// True if this table is allowed
    /// </summary>
    /// <param name="category">Name of the service</param>
    /// <param name="reportName">Name of the table</param>
    /// <returns>False for tables that are excluded</returns>
    private boolean isAllowedTable(String category, String reportName)
    {
        // The service name and the table name are both compared case-insensitively.
        if (StringUtils.equalsIgnoreCase(category, "Human_Resources") && (StringUtils.equalsIgnoreCase(reportName, "ChangeWorkContactInformation")))
           return false;
        return true;
    }

    /// <summary>
    /// Avoid same-named attributes, figure out how to represent each candidate within the mainTable
    /// </summary>
    /// <param name="fieldsInUse">Hashtable of field names and the candidate columns that use them</param>
    /// <param name="columnCandidates">Collection of candidate columns to evaluate</param>
    /// <param name="tw">Main table the attribute tables are derived from</param>
    /// <param name="tableName">Schema name the tables are written under</param>
    private void writeKeyedFields(
            Hashtable<String, List<ColumnCandidate>> fieldsInUse,
            List<ColumnCandidate> columnCandidates, TableDefinition tw,
            String tableName) throws ReportException {

        StringBuilder nameSubstituteFrom = new StringBuilder();
        String rootName;
        for (ColumnCandidate candidate : columnCandidates)
		{
            // If we haven't already decided on an alternate name
            if (candidate.uniqueName == null)
			{
				rootName = SchemaLookup.keyOf(candidate, nameSubstituteFrom);

				// Every root name built here is expected to have an entry in fieldsInUse; a
				// missing entry would throw on size().
				List<ColumnCandidate> sameNameColumns = fieldsInUse.get(rootName);

				// as it's only 1, no other columns share a name, leave the name alone
				if (sameNameColumns.size() == 1)
				{
					// Candidates that already have an alternate name keep it, because the
					// collision pass names every member of the group at once.
					candidate.uniqueName = rootName;
				}
				else
				{
                // Create a structure to hold progress on distinguishing colliding names
                // using at least one name element (which brings us to at least one level closer to
                // the root node)
                StringBuilder[] backups = new StringBuilder[sameNameColumns.size()];
                boolean[] uniquenessAchieved = new boolean[sameNameColumns.size()];
                for (int i = 0; i < uniquenessAchieved.length; i++)
                {
                    uniquenessAchieved[i] = false;
                    backups[i] = new StringBuilder();
                }

                // Create a reference structure for candidates in contention
                List<ColumnCandidate> candidates = new ArrayList<ColumnCandidate>(sameNameColumns.size());
                for (int i = 0; i < sameNameColumns.size(); i++)
                    candidates.add(sameNameColumns.get(i));

                //begin resolving names
                boolean allUnique = false;
                Hashtable<String, Boolean> uniqueNames = new Hashtable<String, Boolean>();

                while (allUnique == false)
                {
                    // Start by assuming unique names
                    allUnique = true;

                    // Build the new names for each candidate and record the uniqueness of each new name
                    uniqueNames.clear();
                    for (int i = 0; i < candidates.size(); i++)
                    {
                        if (uniquenessAchieved[i])
                            continue;

                        // Any candidate still unresolved forces another pass. When all are
                        // resolved, the loop ends after one pass that changes nothing.
                        allUnique = false; // At least one name is still unresolved

                        ColumnCandidate cc = candidates.get(i);

                        // Update the alternate name
                        if (backups[i].length() == 0)
                        {
                            backups[i].append(cc.name);
                        }
                        else
                        {
                            // Prepends the ancestor name, for example "Amount" becomes
                            // "Line_Amount", then "Order_Line_Amount".
                            backups[i].insert(0, "_");
                            backups[i].insert(0, cc.name);
                        }

                        // Get name string
                        String pt = backups[i].toString();

                        // If the new alternate name is in use, all occurrences including the new one must be avoided
                        if (uniqueNames.containsKey(pt))
                        {
                            uniqueNames.put(pt, false);
                        }
                        // Otherwise the new alternate name may be okay
                        else
                        {
                            uniqueNames.put(pt, true);
                        }
                    }

                    // Step through the candidates and select a unique name
                    for (int i = 0; (allUnique == false) && (i < candidates.size()); i++)
                    {
                        if (uniquenessAchieved[i])
                            continue;

                        ColumnCandidate cand = candidates.get(i);
                        boolean unique = uniqueNames.get(backups[i].toString()).booleanValue();
                        if (unique)
                        {
                            // The alternate name combines only the current ancestor's name with
                            // the root name, not the whole accumulated path.
                            sameNameColumns.get(i).uniqueName = SchemaLookup.combineNames(cand.name, rootName);
                            uniquenessAchieved[i] = true;
                            continue;
                        }

                        // Not unique, so move up in the tree and try again.
                        cand = cand.parent;
                        candidates.set(i, cand);
                    }
                } // while contention
                //end resolving names
				}
            }

            // Determine if this is a table column or an attribute
            // If it is an attribute, define it
            boolean isAttribute = !SchemaLookup.isTextOnly(candidate.element);
            // ID, *_ID and *_Reference elements never get their own attribute table.
            boolean isNotPri = (!candidate.name.equals("ID") && !candidate.name.endsWith("_ID") && !candidate.name.endsWith("_Reference"));
            if (isAttribute && isNotPri)
                {
                     // Attribute tables are named after the main table, for example "Worker" plus
                     // "Email" gives "Worker_Email".
                     String n = tw.name + "_" + candidate.uniqueName;
                     TableDefinition attrT = new TableDefinition(n, tw.operation, tw.typeName, tw.path, candidate.element.description);
                     attrT.addColumn(candidate.element.definition.typeName, candidate.path);
                     writeTable(attrT, tableName);
                }
         }
    }

    /// <summary>
    /// Derives the table name from the given request message name
    /// </summary>
    /// <param name="name">Name of the request message</param>
    /// <returns>The table name, or null if the message name has no known suffix</returns>
    private String toHttpsUrl(String name)
    {
        String result = null;

		if (name.startsWith("Get_") && name.endsWith("_RequestInputMsg")) {
			// For example, "Get_Pay_Groups_RequestInputMsg" drops 4 leading and 16 trailing
			// characters, leaving "PayGroups" once underscores and hyphens are removed.
			result = name.substring(4, name.length() - 16).replace("_", "")
					.replace("-", "");
		} else if (name.endsWith("GetInputMsg")) {
			// The 11 removed characters are the "GetInputMsg" suffix, and 8 below are "InputMsg".
			// The more specific suffixes are checked first.
			result = name.substring(0, name.length() - 11).replace("_", "")
					.replace("-", "");
		} else if (name.endsWith("InputMsg")) {
			result = name.substring(0, name.length() - 8).replace("_", "")
					.replace("-", "");
		}
		return result;
	}

    /// <summary>
    /// Optionally write the given table
    /// </summary>
    /// <param name="tw">Table to write</param>
    /// <param name="tableName">Schema name the table is written under</param>
    private void writeTable(TableDefinition tw, String tableName) throws ReportException
    {
        if (tw.name.endsWith("Integration_Field_Override_Data"))
            return;

        // The shared row is cleared after each write, so values set on it before this call apply
        // only to the first table written.
        if (StringUtils.isEmpty(this.tableName) || StringUtils.equalsIgnoreCase(this.tableName, tw.name))
        {
            definition.setValue("BaseCatalogName", connection.getCatalog());
            definition.setValue("BaseSchemaName", tableName);
            definition.setValue("IsStandardTable", "true");
            tw.setProperties(definition.getRow());
            definition.commit();
        }
    }
}

/*
 * Finds at most one reference from a table to a related table, using the table's other:ownerTable
 * property or, failing that, its other:parentSliced and other:parentTable properties. The table's
 * column metadata supplies the reference column, marked by other:idkind, and the key columns. The
 * result points at the related table's Id column.
 */
package TeldeVo;

import java.util.ArrayList;

/** A {@link ReferenceResolver} implementation that uses the
 * <code>ownerTable</code> and <code>parentTable</code> metadata properties. */
public class ReferenceLookup extends ReferenceResolver {
  /** Constructs the object and passes the connection to the superclass.
   * @param inconn The connection.
   */
  public ReferenceLookup(WorkdayConnection2 inconn) {
    super(inconn);
  }

  
    @Override
    public java.util.ArrayList<ReferenceResolver.ResolvedReference> resolve(String connName,
        String domain, String catalog, String name) throws ReportException {
    ArrayList<ReferenceResolver.ResolvedReference> refs = new ArrayList<ReferenceResolver.ResolvedReference>();
    // Parse out the name of the connection
    connName = StringUtils.ifEmpty(connName, connection.getTenant());

    SoapTableDescriptor rtmd = null;
    PromptMetadata ptmd = null;
    // If the table or its metadata cannot be loaded, an empty list is returned rather than an
    // error.
    try {
      rtmd = PropertyParser.resolveTable(connection.getDataSourceProvider(), connName, domain, catalog, true, true);
      ptmd = PropertyParser.loadMetadata(connection, rtmd.getName(), rtmd.getSchemaName(), null);
    }
    catch (Exception ex) {
      return refs;
    }
    String childTab = rtmd.getProperty("other:ownerTable");
    boolean sliced = StringUtils.toBoolean(rtmd.getProperty("other:parentSliced"), false);
    // ownerTable takes precedence: parentSliced is acted on only when ownerTable is empty.
    if (!StringUtils.isEmpty(childTab))
    {
      SoapTableDescriptor ntmd = null;
      try {
        // A failure to resolve the related table, unlike the first lookup, is raised as a
        // SchemaException.
        ntmd = PropertyParser.resolveTable(connection.getDataSourceProvider(), null,
          null, childTab, true, true);
      }
      catch (Exception ex) {
        throw SchemaException.wrap((Throwable) ex);
      }
      // The Reference
      String fromRef = null;
      // And the keys
      ArrayList<String> toRef = new ArrayList<String>();
      for (int i = 0; i < ptmd.getColumnCount(); i++)
      {
        boolean isOwner = (StringUtils.matches(ptmd.getAttributeAt(i, 
            "other:idkind"), "owner"));
        boolean isSlicer = StringUtils.toBoolean(ptmd.getAttributeAt(i,
            "other:slicingfilter"), false);
        // If several columns are owners, the last one wins; with none, fromRef stays null.
        if (isOwner)
          fromRef = ptmd.getAliasAt(i);
        else if (isSlicer)
          toRef.add(ptmd.getAliasAt(i));
      }
      // Example: columns A (idkind owner) and B (slicingfilter true) give a reference from A to
      // childTab.Id keyed by [B].
      refs.add(ReferenceResolver.ResolvedReference.create(fromRef,
          FromClause.builder(ntmd.getCatalogName(), ntmd.getSchemaName(), childTab).build(),
              "Id", toRef.toArray(new String[0])));
    }
    else if (sliced)
    {
      // Parent table
      String grchdTab = rtmd.getProperty("other:parentTable");
      SoapTableDescriptor tmd = null;
      try {
        tmd = PropertyParser.resolveTable(connection.getDataSourceProvider(), null,
          null, grchdTab, true, true);
      }
      catch (Exception ex) {
        throw SchemaException.wrap((Throwable) ex);
      }
      // The Reference
      String fromRef = null;
      // And the keys.
      ArrayList<String> toRef = new ArrayList<String>();
      for (int i = 0; i < ptmd.getColumnCount(); i++)
      {
        boolean isOwner = (StringUtils.matches(ptmd.getAttributeAt(i,
            "other:idkind"), "parent"));
        // Here any column with a non-empty other:internalname that is not the parent column
        // becomes a key.
        boolean isMember = (!StringUtils.isEmpty(ptmd.getAttributeAt(i,
            "other:internalname")));
        if (isOwner)
          fromRef = ptmd.getAliasAt(i);
        else if (isMember)
          toRef.add(ptmd.getAliasAt(i));
      }
      refs.add(ReferenceResolver.ResolvedReference.create(fromRef,
          FromClause.builder(tmd.getCatalogName(), tmd.getSchemaName(), grchdTab).build(),
              "Id", toRef.toArray(new String[0])));
    }
    // Empty when neither property applies.
    return refs;
  }

}

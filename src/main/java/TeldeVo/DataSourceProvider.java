/*
 * Supplies catalog metadata (columns, tables, table metadata and procedures) filtered by catalog,
 * schema and name patterns, plus its own name and description; each lookup may throw any checked
 * exception.
 */
package TeldeVo;

public interface DataSourceProvider
{
  ColumnDefinition2[] getColumns(String catalogName, String schemaPattern, String tablePattern)
      throws Exception;

  SoapTableDescriptor[] getTables(String catalogName, String schemaPattern, String tablePattern)
      throws Exception;

  SoapTableDescriptor[] getTableMetadata(String catalogName, String schemaPattern, String tablePattern)
      throws Exception;

  ProcedureDescriptor[] getProcedures(String catalogName,
      String schemaPattern, String procedureNamePattern) throws Exception;

  String getName();

  String getDescription();
}

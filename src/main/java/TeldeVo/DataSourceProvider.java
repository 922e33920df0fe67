package TeldeVo;

/**
 * Supplies catalog metadata; each lookup takes a catalog name and schema and object patterns.
 */
public interface DataSourceProvider
{
  ColumnDefinition2[] getSchemas(String catalogName, String schemaPattern, String tablePattern)
      throws Exception;

  SoapTableDescriptor[] getTables(String catalogName, String schemaPattern, String tablePattern)
      throws Exception;

  SoapTableDescriptor[] getViews(String catalogName, String schemaPattern, String tablePattern)
      throws Exception;

  ProcedureDescriptor[] getProcedures(String catalogName,
      String schemaPattern, String procedureNamePattern) throws Exception;

  String getName();

  String getDescription();
}

/*
 * Fills catalog rows for a report from its connection. A non-empty connection type name yields one
 * committed row of tenant and that name, and stops there; otherwise type id 3 hands off to
 * WebServiceCatalogDiscoverer, 2 to BaseCatalogDiscoverer, and any other id writes nothing.
 */
package TeldeVo;

public class CatalogDiscoveryDispatcher implements ColumnSource {

  @Override
  public void execute(ReportDefinition report) throws ReportException {
    WorkdayConnection2 conn = ConnectionSettings.getConnection(report);
    String connectionTypeName = ConnectionSettings.getConnectionTypeName(conn);
    if (!StringUtils.isEmpty(connectionTypeName)) {
      report.setValue("BaseCatalogName", conn.getTenant());
      report.setValue("BaseSchemaName", connectionTypeName);
      report.commit();
      return;
    }

    int connectionTypeId = ConnectionSettings.getConnectionTypeId(conn);
    if (connectionTypeId == 3)
      new WebServiceCatalogDiscoverer().execute(report);
    else if (connectionTypeId == 2)
      new BaseCatalogDiscoverer().execute(report);
  }

  @Override
  public String getName() {
    return "";
  }
}

/*
 * Contract for a query that binds parameters from a FROM clause, holds its columns, produces SQL
 * and loads a ResultSet.
 */
package TeldeVo;

import java.sql.ResultSet;

public interface PreparedQuery {
  void bindParameters(FromClause from) throws Exception;
  void setColumns(ColumnDefinition2[] p);
  ColumnDefinition2[] getColumns();
  String getSql() throws Exception;
  void loadFrom(ResultSet rs) throws Exception;
}

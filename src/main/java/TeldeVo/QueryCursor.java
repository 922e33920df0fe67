/*
 * Query cursor that is opened, then stepped with hasNext while exposing a statement, columns,
 * primary keys and prompt metadata. getError returns an error instead of throwing it.
 */
package TeldeVo;

import java.util.List;

public interface QueryCursor {
  void open() throws Exception;

  boolean hasNext() throws Exception;

  String getStatement() throws Exception;

  List<ColumnDefinition> getColumns() throws Exception;

  List<ColumnDefinition> getPrimaryKeys() throws Exception;

  PromptMetadata getMetadata() throws Exception;

  Exception getError();

}

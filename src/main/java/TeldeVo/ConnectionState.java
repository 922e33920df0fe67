/*
 * Contract for a closable state object that ties a connection context to a position, a readiness
 * flag, its current result and an owning table.
 */
package TeldeVo;

public interface ConnectionState extends Lifecycle {
  ConnectionContext getState();
  
  String getLabel();
  
  int getIndex();
  
  void setIndex(int index);
  
  boolean isReady();
  
  void setReady(boolean ready);
  
  ResultMetadata getMetadata();
  
  QueryResult getResult();
  
  void setResult(QueryResult result);
  
  @Override
  void close() throws Exception;
  
  void addOption(String name, String value);
  
  ScopedTable getOwner();
}

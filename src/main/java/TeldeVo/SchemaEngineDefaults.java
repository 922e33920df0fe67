/*
 * Wraps a SchemaEngine, sets four defaults on it at construction and passes each MessageSink
 * callback it implements on to an optional listener, doing nothing when none was given. b(String)
 * reads a setting from the engine by name through aU.
 */
package TeldeVo;

public class SchemaEngineDefaults implements MessageSink {
  private SchemaEngine engine = null;
  private MessageSink listener = null;

  public SchemaEngineDefaults() {
    this(null);
  }

  public SchemaEngineDefaults(MessageSink n) {
    this(n, null);
  }

  public SchemaEngineDefaults(MessageSink n, Object ex) {
    listener = n;
    try {
      // The engine reports to this wrapper; its second argument is ex when given, otherwise the
      // wrapper itself.
      engine = new SchemaEngine(this, ex != null ? ex : this);
      // initializing is true only while the defaults run and is cleared after the try even when a
      // setter throws; a throwing setter skips the setters after it.
      engine.initializing = true;
      engine.e(false);
      engine.b(0);
      engine.b("");
      engine.c("");
    } catch (ErrorCodeException e) {
      // defaults that cannot be applied are ignored
    }
    engine.initializing = false;
  }

  /**
   * No throws clause is declared, so ErrorCodeException must be an unchecked exception.
   */
  public String b(String name) {
    try {
      // An engine error is passed on in a new ErrorCodeException, with its code and message.
      return engine.aU(name);
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  /**
   * Without a listener this and the other callbacks do nothing, so the wrapper can be built with
   * no sink.
   */
  @Override
  public void reportEntry(String schemaName, String tableName, int recordCount, String exceptionText) {
    if (listener != null) listener.reportEntry(schemaName, tableName, recordCount, exceptionText);
  }

  @Override
  public void reportTriple(String schemaName, String tableName, String booleanOption) {
    if (listener != null) listener.reportTriple(schemaName, tableName, booleanOption);
  }

  @Override
  public void flush() {
    if (listener != null) listener.flush();
  }

  @Override
  public void reportWarning(String schemaName, String tableName, int recordCount, String exceptionText) {
    if (listener != null) listener.reportWarning(schemaName, tableName, recordCount, exceptionText);
  }

  @Override
  public void reportCode(int value, String valueC) {
    if (listener != null) listener.reportCode(value, valueC);
  }

  @Override
  public void reportPair(String schemaName, String tableName) {
    if (listener != null) listener.reportPair(schemaName, tableName);
  }

  @Override
  public void reportQuad(String tableName, String columnName, String conds, String orderBy) {
    if (listener != null) listener.reportQuad(tableName, columnName, conds, orderBy);
  }

  @Override
  public void reportNotice(String schemaName, String value, String ID) {
    if (listener != null) listener.reportNotice(schemaName, value, ID);
  }

  @Override
  public void reportError(String tableName, String columnName, String condition) {
    if (listener != null) listener.reportError(tableName, columnName, condition);
  }

  @Override
  public void reportMessage(String ID) {
    if (listener != null) listener.reportMessage(ID);
  }

  @Override
  public void reportDetail(String tableName, String columnName, String conds, String instanceIdWhen) {
    if (listener != null) listener.reportDetail(tableName, columnName, conds, instanceIdWhen);
  }

  /**
   * All eight arguments are passed on in the same order.
   */
  @Override
  public void reportFailure(int p1, String statusText, int variables, String param1, String param2, String param3, String param4, int timeoutInSeconds) {
    if (listener != null) listener.reportFailure(p1, statusText, variables, param1, param2, param3, param4, timeoutInSeconds);
  }
}

package TeldeVo;

/**
 * Applies schema engine defaults and forwards each callback to the optional listener.
 */
public class SchemaEngineDefaults implements SchemaEngineCallback {
  private SchemaEngine engine = null;
  private SchemaListener listener = null;

  public SchemaEngineDefaults() {
    this(null);
  }

  public SchemaEngineDefaults(SchemaListener n) {
    this(n, null);
  }

  public SchemaEngineDefaults(SchemaListener n, Object ex) {
    listener = n;
    try {
      // When no extra object is given, this instance is passed in its place.
      engine = new SchemaEngine(this, ex != null ? ex : this);
      // The initializing flag is cleared after the try block, even when a default cannot be
      // applied.
      engine.initializing = true;
      engine.e(false);
      engine.b(0);
      engine.b("");
      engine.c("");
    } catch (ErrorCodeException e) {
      // defaults that cannot be applied are ignored
    }
    // If the SchemaEngine constructor throws, engine is still null here and this line throws
    // NullPointerException.
    engine.initializing = false;
  }

  public String b(String name) {
    try {
      // Checked engine errors are rethrown unchecked.
      return engine.aU(name);
    } catch (ErrorCodeException e) {
      throw new UncheckedErrorCodeException(e);
    }
  }

  @Override
  public void b(String schemaName, String tableName, int recordCount, String exceptionText) {
    // The callback's b maps to the listener's a, and the two are swapped again below; keep this
    // mapping when adding callbacks.
    if (listener != null) listener.a(schemaName, tableName, recordCount, exceptionText);
  }

  @Override
  public void c(String schemaName, String tableName, String booleanOption) {
    if (listener != null) listener.a(schemaName, tableName, booleanOption);
  }

  @Override
  public void a() {
    if (listener != null) listener.a();
  }

  @Override
  public void a(String schemaName, String tableName, int recordCount, String exceptionText) {
    // Every callback does nothing when no listener is set.
    if (listener != null) listener.b(schemaName, tableName, recordCount, exceptionText);
  }

  @Override
  public void a(int value, String valueC) {
    if (listener != null) listener.a(value, valueC);
  }

  @Override
  public void a(String schemaName, String tableName) {
    if (listener != null) listener.a(schemaName, tableName);
  }

  @Override
  public void b(String tableName, String columnName, String conds, String orderBy) {
    // The four-string b callback goes to the listener's a overload.
    if (listener != null) listener.a(tableName, columnName, conds, orderBy);
  }

  @Override
  public void b(String schemaName, String value, String ID) {
    if (listener != null) listener.b(schemaName, value, ID);
  }

  @Override
  public void a(String tableName, String columnName, String condition) {
    if (listener != null) listener.c(tableName, columnName, condition);
  }

  @Override
  public void a(String ID) {
    if (listener != null) listener.a(ID);
  }

  @Override
  public void a(String tableName, String columnName, String conds, String instanceIdWhen) {
    // The four-string a callback goes to the listener's b overload.
    if (listener != null) listener.b(tableName, columnName, conds, instanceIdWhen);
  }

  @Override
  public void a(int p1, String statusText, int variables, String param1, String param2, String param3, String param4, int timeoutInSeconds) {
    if (listener != null) listener.a(p1, statusText, variables, param1, param2, param3, param4, timeoutInSeconds);
  }
}

/*
 * Owns a ConnectionImpl, which it creates by passing itself in, and exposes that connection's
 * settings, parameter and index metadata and text actions through plain methods. It also relays
 * every XmlEventHandler callback it receives to an optional listener, and drops the callback when
 * none is set. The constructors apply default settings before use and swallow errors from them.
 * Errors from the public actions are rethrown as new ErrorCodeExceptions.
 */
package TeldeVo;

/**
 * Wraps a {@link ConnectionImpl} and passes its callbacks on to an optional listener.
 */
public class ForwardingConnection implements XmlEventHandler {

  /**
   * Assigned only in the constructor, and every delegating method reads it.
   */
  private ConnectionImpl connection = null;

  /**
   * May be null, in which case each callback below is ignored.
   */
  private XmlEventHandler listener = null;

  public ForwardingConnection() {
    this(null);
  }

  public ForwardingConnection(XmlEventHandler listener) {
    this(listener, null);
  }

  /**
   * A null helper is replaced by this object. So the no-argument constructor ends up building
   * ConnectionImpl(this, this) with no listener.
   */
  public ForwardingConnection(XmlEventHandler listener, Object helper) {
    this.listener = listener;
    try {
      connection = new ConnectionImpl(this, helper == null ? this : helper);
      connection.initializing = true;

      // Defaults are tracing off, auto-commit on, buffered, read-only and an empty catalog. The
      // public setters can change auto-commit, read-only and catalog afterwards.
      connection.setTracing(false);
      connection.setAutoCommit(true);
      connection.setBuffered(true);
      connection.setReadOnly(true);

      connection.setCatalog("");
    } catch (ErrorCodeException e) {
      // initialization errors are ignored
    }
    // Runs after the catch, so the initializing flag is cleared whether the defaults all succeeded
    // or an ErrorCodeException cut them short.
    connection.initializing = false;
  }

  /**
   * The public setters and actions pass an ErrorCodeException of the reader on in a new one, which
   * keeps its code and message.
   */
  public void setAutoCommit(boolean autoCommit) {
    try {
      connection.setAutoCommit(autoCommit);
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  public void setReadOnly(boolean readOnly) {
    try {
      connection.setReadOnly(readOnly);
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  /**
   * Callers pass indexes from 0 to getParamCount() - 1, and each getter reads the connection's
   * current parameter list on every call.
   */
  public int getParamCount() {
    return connection.getParams().size();
  }

  public String getParamName(int index) {
    return connection.getParams().get(index).getName();
  }

  public String getParamType(int index) {
    return connection.getParams().get(index).getType();
  }

  public String getParamMode(int index) {
    return connection.getParams().get(index).getMode();
  }

  /**
   * Indexes follow the same pattern: a count, then name, table and column looked up by position.
   */
  public int getIndexCount() {
    return connection.getIndexes().size();
  }

  public String getIndexName(int index) {
    return connection.getIndexes().get(index).getName();
  }

  public String getIndexTable(int index) {
    return connection.getIndexes().get(index).getTable();
  }

  public String getIndexColumn(int index) {
    return connection.getIndexes().get(index).getColumn();
  }

  public String getCatalog() {
    return connection.getCatalog();
  }

  public String getSchema() {
    return connection.getSchema();
  }

  public String getTableName() {
    return connection.getTableName();
  }

  public void setCatalog(String catalog) {
    try {
      connection.setCatalog(catalog);
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  public String getRemarks() {
    return connection.getRemarks();
  }

  public String getTableType() {
    return connection.getTableType();
  }

  public String getOwner() {
    return connection.getOwner();
  }

  /**
   * Hands the connection len characters of cbuf starting at off.
   */
  public void writeChars(char[] cbuf, int off, int len) {
    try {
      connection.writeChars(cbuf, off, len);
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  public String escapeName(String in) {
    try {
      return connection.escapeName(in);
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  public String unescapeName(String in) {
    try {
      return connection.unescapeName(in);
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  public void flushBuffer() {
    try {
      connection.flushBuffer();
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  public boolean isKeyword(String str) {
    try {
      return connection.isKeyword(str);
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  public void setPath(String path) {
    try {
      connection.setPath(path);
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  public void finish() {
    try {
      connection.finish();
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  public void closeConnection() {
    try {
      // Skips the close when no connection exists.
      if (connection != null) {
        connection.close();
      }
    } catch (ErrorCodeException e) {
      throw new ErrorCodeException(e);
    }
  }

  /**
   * The callbacks from here on only relay: nothing is recorded in this class, and an event with no
   * listener is lost.
   */
  @Override
  public void onText(String info) {
    if (listener != null) {
      listener.onText(info);
    }
  }

  @Override
  public void onDocumentStart(String query) {
    if (listener != null) {
      listener.onDocumentStart(query);
    }
  }

  @Override
  public void onStartElement(String className, String methodName, String query, boolean hasParams) {
    if (listener != null) {
      listener.onStartElement(className, methodName, query, hasParams);
    }
  }

  @Override
  public void onDocumentEnd(String query) {
    if (listener != null) {
      listener.onDocumentEnd(query);
    }
  }

  @Override
  public void onError(int param, String value) {
    if (listener != null) {
      listener.onError(param, value);
    }
  }

  @Override
  public void onAttributes(String name, String[] args) {
    if (listener != null) {
      listener.onAttributes(name, args);
    }
  }

  @Override
  public void onComment(String message) {
    if (listener != null) {
      listener.onComment(message);
    }
  }

  @Override
  public void onCdata(String message) {
    if (listener != null) {
      listener.onCdata(message);
    }
  }

  @Override
  public void onEntity(String message) {
    if (listener != null) {
      listener.onEntity(message);
    }
  }

  @Override
  public void onAttribute(String methodName, String str) {
    if (listener != null) {
      listener.onAttribute(methodName, str);
    }
  }

  @Override
  public void onEndElement(String append, String args, String url, boolean str) {
    if (listener != null) {
      listener.onEndElement(append, args, url, str);
    }
  }

  @Override
  public void onNamespace(String methodName, String str) {
    if (listener != null) {
      listener.onNamespace(methodName, str);
    }
  }
}

package TeldeVo;

/**
 * Defines the sink interface for events concerning the status of the
 * order of events surrounding a data source processing request.
 *
 */
public interface EventSink2
  {
  /**
   * Signals that the connection has requested.
   */
  void onStart();
  /**
   * Signals that the connection has completed the request.
   */
  void onEnd();
  /**
   * Signals that the connection has suffered an exception.
   * @param code The error code.
   * @param message The error message.
   */
  void onErrorCode( int code, String message );
  /**
   * Signals that the connection has logged some information.
   * @param message The log message.
   */
  void onLog( String message );
  /**
   * Signals that the connection has logged some tracing information.
   * @param message The trace message.
   */
  void onTrace( String message );
  /**
   * Signals that the connection has logged some debugging information.
   * @param message The debug message.
   */
  void onDebug( String message );
  /**
   * Signals that the connection has logged some informational information.
   * @param message The info message.
   */
  void onInfo( String message );
  /**
   * Signals that the connection has logged some warning information.
   * @param message The warning message.
   */
  void onWarning( String message );
  }

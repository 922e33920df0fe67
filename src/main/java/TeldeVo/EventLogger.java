/*
 * Declares the logging calls that components write to: leveled entries, details, warnings with a
 * severity, numeric codes, key/value pairs, traces, plain lines, full and error records,
 * per-operation records, and flush. Only the signatures are fixed here; how each call is formatted
 * or stored depends on the implementation.
 */
package TeldeVo;

public interface EventLogger {
    
    void logEntry(String source, String category, int level, String message);
    
    void logDetail(String value, String label, String message);
    
    void flush();
    
    void logWarning(String value, String context, int severity, String message);
    
    void logCode(int component, String error);
    
    void logPair(String key, String value);
    
    void logFull(String label, String source, String action, String outcome);
    
    void logNote(String source, String category, String message);
    
    void logTrace(String code, String message, String details);
    
    void logLine(String message);
    
    void logError(String label, String source, String action, String outcome);
    
    void logRecord(int componentId, String operation, int status, String type, String target, String user, String details, int durationMs);
}

/*
 * Declares the tracing sink for protocol traffic: requests, responses, events, warnings, errors,
 * rows and free text. Most calls are keyed by a uid and an address.
 */
package TeldeVo;

public interface ProtocolTracer {	
	void traceRequest(String uid, String address, int level, String message);
	void traceResponse(String uid, String address, String message);
	void flush();
	void traceEvent(String uid, String address, int severity, String message);
	void traceCode(int severity, String message);
	void traceMessage(String uid, String message);
	void traceDetail(String uid, String address, String url, String message);
	void traceWarning(String uid, String address, String message);
	void traceRow(String uid, String address, String url, String message);
	void traceError(String uid, String address, String message);
	void traceText(String message);
	/**
	 * Takes the connection id, the client host and port, the charset, the route command and the
	 * flags of a session in one call.
	 */
	void traceSession(int connectionId, String hostIp, int clientPort, String uid, String message, String charset, String routeCmd, int flags);
}

/*
 * Callback interface that is handed a ConnectionContext through accept.
 */
package TeldeVo;

public interface ValueSink {
	
	void accept(ConnectionContext conn);
}

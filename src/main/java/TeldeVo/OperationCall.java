/*
 * Read-only holder for the details of one call: connection port, result metadata, binding, mode,
 * value, kind, statement type and parameters. All fields are set once in the constructor. The
 * parameters table kept is the caller's own instance.
 */
package TeldeVo;

import java.util.Hashtable;

public class OperationCall {
	private final ConnectionState port;
	private final ResultMetadata metadata;
	private final QueryResult binding;
	private final int mode;
	private final Object value;
	private final int kind;
	private final StatementType operation;
	private final Hashtable parameters;
	
	public OperationCall(ConnectionState _port, ResultMetadata _meta, QueryResult _binding, int _mode, Object _value, int _kind, StatementType _operation, Hashtable _parameters) {
		port = _port;
		metadata = _meta;
		binding = _binding;
		mode = _mode;
		value = _value;
		kind = _kind;
		operation = _operation;
		parameters = _parameters;
	}
	
	/**
	 * Builds a call for a named operation. The name becomes the value; port, metadata and binding
	 * are null, mode is 0, kind is -1 and the statement type is EXECUTE.
	 */
	public static OperationCall forOperation(String _operation, Hashtable _params) {
		return new OperationCall(null, null, null, 0, _operation, -1, StatementType.EXECUTE, _params);
	}
	
	public ResultMetadata getMetadata() { return metadata; }
	
	public ConnectionState getPort() { return port; }

	public QueryResult getBinding() { return binding; }
	
	public int getMode() { return mode; }
	
	public Object getValue() { return value; }
	
	public int getKind() { return kind; }
	
	public Hashtable getParameters() { return parameters; }
}

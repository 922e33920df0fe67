/*
 * Adapts engine callbacks to an error listener. Only data progress is forwarded, as total bytes
 * and bytes read, and only when a delegate is set. Every other callback is ignored.
 */
package TeldeVo;

class ListenerAdapter implements EngineListener {	
	ErrorListener delegate;

	public ListenerAdapter(ErrorListener delegate) {
		this.delegate = delegate;	
	}

	@Override
	public void onData(byte[] data, String encoding, long totalBytes, int bytesRead) {
		if (this.delegate != null) {
			this.delegate.onProgress(totalBytes, bytesRead);
		}
	}

	@Override
	public void onModules(String[] names, boolean[] isText) {	
	}

	@Override
	public void onColumnError(String names, int rowCount, int column, String encoding, boolean[] isText) {	
	}

	@Override
	public void onError(int columnIndex, boolean[] isText) {
	}

	@Override
	public void onProgress(int column) {
	}
}

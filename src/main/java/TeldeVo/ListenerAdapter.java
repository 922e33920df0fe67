package TeldeVo;

/**
 * Forwards only byte-progress updates to the delegate; all other callbacks are ignored. A null
 * delegate is allowed.
 */
class ListenerAdapter implements ProgressListener {	
	ProgressDelegate delegate;

	public ListenerAdapter(ProgressDelegate delegate) {
		this.delegate = delegate;	
	}

	@Override
	public void onBytesRead(byte[] data, String encoding, long totalBytes, int bytesRead) {
		if (this.delegate != null) {
			this.delegate.update(totalBytes, bytesRead);
		}
	}

	@Override
	public void onNames(String[] names, boolean[] isText) {	
	}

	@Override
	public void onRow(String names, int rowCount, int column, String encoding, boolean[] isText) {	
	}

	@Override
	public void onFlags(int columnIndex, boolean[] isText) {
	}

	@Override
	public void onCount(int column) {
	}
}

package TeldeVo;

/**
 * This is a buffer for limiting the number of bytes in a stream.
 */
class ByteLimiter {
	private ByteArrayBuilder buffer = new ByteArrayBuilder();
	private int remaining;
	private int consumed;

	public ByteLimiter() {
		reset();
	}

	public void reset() {
		buffer.clear();
		this.remaining = 0;
		this.consumed = 0;
	}

	public boolean isDone() {
		return this.remaining == 0;
	}

	public void setLimit(int len) {
		this.remaining = len;
	}

	public int consume( byte[] buff, int lenPos, int len ) {
		// lenPos is only the starting point of the count; the return value is just the number of
		// bytes used by this call.
		int init = lenPos;
		int lenLeft = init;
		
		// All input is buffered first, and chunks are then cut from the buffered bytes.
		buffer.append(buff, len);
		
		// while there is a limit and input left....
		while ( this.remaining > 0 && len > 0 ) {
			// Bytes buffered but not yet handed to onChunk.
			int usableBytes = buffer.length() - this.consumed;
			
			// if the remaining is greater than the buffer....
			if ( this.remaining > usableBytes ) {
				// use the full buffer...
				lenLeft += len;
				len = 0;
				break;
			}
			// if the remaining is less than or equal to the buffer... 
			else {
				// this is the full sum of bytes that were used up 
				int fullLen = len + this.remaining + this.consumed - buffer.length();
				// increase the bytes for this call..
				lenLeft += fullLen;
				// This call's share of the chunk is whatever the earlier buffered bytes did not
				// cover.
				len = len - fullLen;
			}
			
			// process this event.. 
			int toProcess = this.remaining;
			onChunk( this.buffer.buffer(), this.consumed, toProcess );

			// we have processed this many bytes now..
			this.consumed += toProcess;
		}
		
		return ( lenLeft - init );
	}
	
	/**
	 * Override to receive each chunk once it is complete.
	 */
	public void onChunk( byte[] buff, int pos, int len ) {
		// no-op
	}
}

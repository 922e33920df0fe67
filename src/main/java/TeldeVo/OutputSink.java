package TeldeVo;

/**
 * Receives bytes as they are, past any compression (ChunkBuffer's chunks).
 */
interface OutputSink
{
	/**
	 * Only bytes offset to offset + size - 1 of the array count.
	 */
	void writeRawBytes(byte[] bytes, int offset, int size);
}

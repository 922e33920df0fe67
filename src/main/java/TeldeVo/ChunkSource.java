package TeldeVo;

/**
 * The source of a ChunkedInputStream: readInto appends the next chunk's bytes to the buffer, and
 * appends nothing once the data has ended.
 */
interface ChunkSource
{
	/**
	 * Appending nothing is the only end signal; no flag or count is returned.
	 */
	void readInto(ByteArrayBuilder buffer);
}

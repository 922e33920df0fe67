package TeldeVo;

/**
 * Receives the events of ArchiveCoder: a(position).
 */
interface ArchiveCoderListener
{
	/**
	 * Called with a position. ArchiveCoder keeps whichever listener it is given.
	 */
	void a(int value);
}

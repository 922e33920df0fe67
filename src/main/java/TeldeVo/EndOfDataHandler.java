package TeldeVo;

/**
 * Told when a BitInputStream has read all of its data.
 */
interface EndOfDataHandler
{
	/**
	 * Takes no arguments, so the handler must know which stream it watches.
	 */
	void onEndOfData();
}

package TeldeVo;

/**
 * Steps through values: advance moves to the next one and says whether there was one, current
 * gives it.
 */
interface Cursor
{
	boolean advance();

	/**
	 * Read only after advance has returned true.
	 */
	Object current();
}

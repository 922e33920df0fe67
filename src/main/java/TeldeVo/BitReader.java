package TeldeVo;

/**
 * A source of bit-packed data that BitInputStream reads from.
 */
interface BitReader
{
	/**
	 * True when readBits has no more bits to give from this source.
	 */
	boolean isExhausted();

	/**
	 * The next count bits, as an int.
	 */
	int readBits(int count);
}

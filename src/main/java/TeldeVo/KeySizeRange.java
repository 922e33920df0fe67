package TeldeVo;

/**
 * The legal sizes in bits of an algorithm's key or block: from minSize to maxSize in steps of
 * skipSize (0 where there is one size).
 */
class KeySizeRange
{
	public final int minSize;
	public final int maxSize;
	/**
	 * Example: 128 to 256 in steps of 64 allows 128, 192 and 256.
	 */
	public final int skipSize;

	KeySizeRange(int minSize, int maxSize, int skipSize)
	{
		this.minSize = minSize;
		this.maxSize = maxSize;
		this.skipSize = skipSize;
	}
}

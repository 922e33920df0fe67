package TeldeVo;

/**
 * A segment of a store: its length in bytes and the type code of what it holds.
 */
class Segment
{
	/**
	 * An int length keeps a segment below 2^31 bytes.
	 */
	int length;
	long typeCode;
}

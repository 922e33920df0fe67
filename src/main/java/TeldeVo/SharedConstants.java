package TeldeVo;

/**
 * Values shared by the library's records.
 */
class SharedConstants
{
	/** The empty byte array that a record's bytes hold until set. */
	static final byte[] DEFAULT_BYTES = new byte[0];
}

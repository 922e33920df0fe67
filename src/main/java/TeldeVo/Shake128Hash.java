package TeldeVo;

/**
 * SHAKE128 (a 32-byte value), the JDK's.
 */
class Shake128Hash extends MessageDigestHash
{
	Shake128Hash()
	{
		// The output has a fixed length; the class comment gives 32 bytes.
		super("SHAKE128");
	}
}

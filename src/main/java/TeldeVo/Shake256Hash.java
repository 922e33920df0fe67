package TeldeVo;

/**
 * SHAKE256 (a 64-byte value), the JDK's.
 */
class Shake256Hash extends MessageDigestHash
{
	Shake256Hash()
	{
		// The output has a fixed length; the class comment gives 64 bytes.
		super("SHAKE256");
	}
}

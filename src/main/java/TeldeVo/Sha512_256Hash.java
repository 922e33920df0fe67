package TeldeVo;

/**
 * SHA-512/256, the JDK's.
 */
class Sha512_256Hash extends MessageDigestHash
{
	Sha512_256Hash()
	{
		// The slash is part of the standard algorithm name, not a path.
		super("SHA-512/256");
	}
}

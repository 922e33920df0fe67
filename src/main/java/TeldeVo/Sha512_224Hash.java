package TeldeVo;

/**
 * SHA-512/224, the JDK's.
 */
class Sha512_224Hash extends MessageDigestHash
{
	Sha512_224Hash()
	{
		// The slash is part of the standard algorithm name, not a path.
		super("SHA-512/224");
	}
}

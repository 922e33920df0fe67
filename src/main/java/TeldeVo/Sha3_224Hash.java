package TeldeVo;

/**
 * SHA3-224, the JDK's.
 */
class Sha3_224Hash extends MessageDigestHash
{
	Sha3_224Hash()
	{
		// SHA3 names take no hyphen after SHA, unlike the SHA-2 names.
		super("SHA3-224");
	}
}

package TeldeVo;

/**
 * SHA3-256, the JDK's.
 */
class Sha3_256Hash extends MessageDigestHash
{
	Sha3_256Hash()
	{
		// SHA3 names take no hyphen after SHA, unlike the SHA-2 names.
		super("SHA3-256");
	}
}

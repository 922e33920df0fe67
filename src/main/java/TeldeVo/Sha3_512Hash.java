package TeldeVo;

/**
 * SHA3-512, the JDK's.
 */
class Sha3_512Hash extends MessageDigestHash
{
	Sha3_512Hash()
	{
		// SHA3 names take no hyphen after SHA, unlike the SHA-2 names.
		super("SHA3-512");
	}
}

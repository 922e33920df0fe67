package TeldeVo;

/**
 * SHA3-384, the JDK's.
 */
class Sha3_384Hash extends MessageDigestHash
{
	Sha3_384Hash()
	{
		// SHA3 names take no hyphen after SHA, unlike the SHA-2 names.
		super("SHA3-384");
	}
}

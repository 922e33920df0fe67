package TeldeVo;

/**
 * SHA-1, the JDK's.
 */
class Sha1Hash extends MessageDigestHash
{
	Sha1Hash()
	{
		// The standard JDK algorithm name, spelled exactly as the provider expects.
		super("SHA-1");
	}
}

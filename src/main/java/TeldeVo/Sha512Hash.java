package TeldeVo;

/**
 * SHA-512, the JDK's.
 */
class Sha512Hash extends MessageDigestHash
{
	Sha512Hash()
	{
		// The standard JDK algorithm name, spelled exactly as the provider expects.
		super("SHA-512");
	}
}

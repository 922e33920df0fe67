package TeldeVo;

/**
 * SHA-256, the JDK's.
 */
class Sha256Hash extends MessageDigestHash
{
	Sha256Hash()
	{
		// The standard JDK algorithm name, spelled exactly as the provider expects.
		super("SHA-256");
	}
}

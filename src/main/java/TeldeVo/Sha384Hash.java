package TeldeVo;

/**
 * SHA-384, the JDK's.
 */
class Sha384Hash extends MessageDigestHash
{
	Sha384Hash()
	{
		// The standard JDK algorithm name, spelled exactly as the provider expects.
		super("SHA-384");
	}
}

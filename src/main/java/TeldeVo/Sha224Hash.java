package TeldeVo;

/**
 * SHA-224, the JDK's.
 */
class Sha224Hash extends MessageDigestHash
{
	Sha224Hash()
	{
		// The standard JDK algorithm name, spelled exactly as the provider expects.
		super("SHA-224");
	}
}

package TeldeVo;

/**
 * MD4, Bouncy Castle's.
 */
class Md4Hash extends MessageDigestHash
{
	Md4Hash()
	{
		// The JDK has no MD4, so CryptoUtils finds it in Bouncy Castle.
		super("MD4");
	}
}

package TeldeVo;

/**
 * MD2, the JDK's.
 */
class Md2Hash extends MessageDigestHash
{
	Md2Hash()
	{
		// A standard JDK name, looked up through CryptoUtils like the others.
		super("MD2");
	}
}

package TeldeVo;

/**
 * HMAC-RIPEMD160, Bouncy Castle's.
 */
class HmacRipemd160 extends KeyedHashAlgorithm
{
	HmacRipemd160()
	{
		// The JDK providers have no HMAC-RIPEMD160, so this name needs a provider such as Bouncy
		// Castle registered.
		super("HmacRIPEMD160");
	}
}

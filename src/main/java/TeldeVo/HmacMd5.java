package TeldeVo;

/**
 * HMAC-MD5, the JDK's.
 */
class HmacMd5 extends KeyedHashAlgorithm
{
	HmacMd5()
	{
		super("HmacMD5");
	}
}

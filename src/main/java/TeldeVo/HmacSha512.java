package TeldeVo;

/**
 * HMAC-SHA512, the JDK's.
 */
class HmacSha512 extends KeyedHashAlgorithm
{
	HmacSha512()
	{
		super("HmacSHA512");
	}
}

package TeldeVo;

/**
 * CAST5 (CAST-128), Bouncy Castle's.
 */
class Cast128Cipher extends CipherAlgorithm
{
	Cast128Cipher()
	{
		super("CAST5", null, 40, 128, 8, 64);
	}
}

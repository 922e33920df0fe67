package TeldeVo;

/**
 * TEA, Bouncy Castle's.
 */
class TeaCipher extends CipherAlgorithm
{
	TeaCipher()
	{
		// TEA has a single 128-bit key size and 64-bit blocks.
		super("TEA", null, 128, 128, 0, 64);
	}
}

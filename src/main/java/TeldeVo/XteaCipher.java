package TeldeVo;

/**
 * XTEA, Bouncy Castle's.
 */
class XteaCipher extends CipherAlgorithm
{
	XteaCipher()
	{
		// XTEA takes a 128-bit key and 64-bit blocks.
		super("XTEA", null, 128, 128, 0, 64);
	}
}

package TeldeVo;

/**
 * Rijndael with 128-bit blocks (AES), the JDK's.
 */
class RijndaelCipher extends CipherAlgorithm
{
	RijndaelCipher()
	{
		super("Rijndael", null, 128, 256, 64, 128);
	}
}

package TeldeVo;

/**
 * Blowfish, the JDK's.
 */
class BlowfishCipher extends CipherAlgorithm
{
	BlowfishCipher()
	{
		// Blowfish keys run from 32 to 448 bits; its blocks are 8 bytes.
		super("Blowfish", null, 32, 448, 8, 64);
	}
}

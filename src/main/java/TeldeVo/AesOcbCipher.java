package TeldeVo;

/**
 * AES in OCB mode, Bouncy Castle's; the IV is the nonce.
 */
class AesOcbCipher extends CipherAlgorithm
{
	AesOcbCipher()
	{
		// These are the same four bounds as the other AES ciphers; only the transformation
		// differs.
		super("AES", "AES/OCB/NoPadding", 128, 256, 64, 128);
	}
}

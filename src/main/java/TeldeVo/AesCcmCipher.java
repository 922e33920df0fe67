package TeldeVo;

/**
 * AES in CCM mode, Bouncy Castle's; the IV is the nonce.
 */
class AesCcmCipher extends CipherAlgorithm
{
	AesCcmCipher()
	{
		// These are the same four bounds as the other AES ciphers; only the transformation
		// differs.
		super("AES", "AES/CCM/NoPadding", 128, 256, 64, 128);
	}
}

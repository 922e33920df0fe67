package TeldeVo;

/**
 * The Salsa20 stream cipher, Bouncy Castle's; the IV is the 8-byte nonce.
 */
class Salsa20Cipher extends CipherAlgorithm
{
	Salsa20Cipher()
	{
		// Salsa20 takes keys of 128 or 256 bits.
		super("Salsa20", "Salsa20", 128, 256, 128, 8);
	}
}

package TeldeVo;

/**
 * AES, the JDK's.
 */
class AesCipher extends CipherAlgorithm
{
	AesCipher()
	{
		// The transformation is null here, unlike in the CCM, GCM and OCB ciphers.
		super("AES", null, 128, 256, 64, 128);
	}
}

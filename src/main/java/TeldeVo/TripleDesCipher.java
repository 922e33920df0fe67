package TeldeVo;

/**
 * Triple DES (DESede), the JDK's.
 */
class TripleDesCipher extends CipherAlgorithm
{
	TripleDesCipher()
	{
		// DESede takes 192-bit keys, three DES keys, and 64-bit blocks.
		super("DESede", null, 192, 192, 0, 64);
	}
}

package TeldeVo;

/**
 * A block cipher that decrypts in the modes of BlockCipherBase; its subclass runs the cipher
 * forward where the mode needs it (OFB, CFB, CTR).
 */
abstract class BlockTransform extends BlockCipherBase
{
	protected BlockTransform(byte[] iv, int blockSize, int outputSize, int mode, int padding, int feedback)
	{
		// true makes BlockCipherBase decrypt: CBC order, CFB feedback and unpadding follow.
		super(iv, blockSize, outputSize, mode, padding, feedback, true);
	}
}

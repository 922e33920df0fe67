package TeldeVo;

/**
 * Encrypts or decrypts: process takes the data as it comes (whole blocks where the mode needs
 * them) and finalBlock the rest, with the padding.
 */
interface CryptoTransform
{
	/**
	 * True once finalBlock has given the last output with its padding.
	 */
	boolean isFinished();

	/**
	 * The size in bytes of the blocks taken.
	 */
	int getBlockSize();

	/**
	 * The size in bytes of the blocks given.
	 */
	int getOutputSize();

	/**
	 * Writes the output of length bytes of input from offset to output from outputOffset, and
	 * returns how many bytes it wrote.
	 */
	int process(byte[] input, int offset, int length, byte[] output, int outputOffset) throws Exception;

	/**
	 * The output of the last size bytes of input from offset; the transform is then finished.
	 */
	byte[] finalBlock(byte[] input, int offset, int size) throws Exception;
}

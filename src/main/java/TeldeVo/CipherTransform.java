package TeldeVo;

import javax.crypto.Cipher;

/**
 * A transform on an initialized javax.crypto.Cipher: process is its update, finalBlock its
 * doFinal.
 */
class CipherTransform implements CryptoTransform
{
	private final Cipher cipher;
	private boolean finished;

	CipherTransform(Cipher cipher)
	{
		this.cipher = cipher;
	}

	@Override
	public boolean isFinished()
	{
		return finished;
	}

	@Override
	public int getBlockSize()
	{
		return CryptoUtils.getInputBlockSize(cipher);
	}

	@Override
	public int getOutputSize()
	{
		return CryptoUtils.getOutputBlockSize(cipher);
	}

	@Override
	public int process(byte[] input, int offset, int length, byte[] output, int outputOffset) throws Exception
	{
		// Returns the bytes written; a block cipher may hold back input until a block fills.
		return cipher.update(input, offset, length, output, outputOffset);
	}

	@Override
	public byte[] finalBlock(byte[] input, int offset, int size) throws Exception
	{
		// Set before doFinal, so the transform counts as finished even if doFinal throws.
		finished = true;
		return cipher.doFinal(input, offset, size);
	}
}

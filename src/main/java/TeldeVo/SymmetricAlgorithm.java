package TeldeVo;

/**
 * Base of the symmetric algorithms that the crypto provider makes: sizes in bits, the mode (1 CBC,
 * 2 ECB, 3 OFB, 4 CFB, 5 CTS, 6 CTR; the feedback size 8 makes OFB and CFB work a byte at a time),
 * the padding (1 none, 2 PKCS #7), the key and IV, and the transforms that encrypt and decrypt.
 */
abstract class SymmetricAlgorithm
{
	protected KeySizeRange[] legalKeySizes;
	protected KeySizeRange[] legalBlockSizes;
	protected int blockSize;
	protected int feedbackSize;
	protected int keySize;
	/**
	 * New instances start as CBC with no padding.
	 */
	protected int mode = 1;
	protected int padding = 1;
	protected byte[] key;
	protected byte[] iv;

	public abstract CryptoTransform createEncryptor(byte[] key, byte[] iv) throws ValidationException;

	public abstract CryptoTransform createDecryptor(byte[] key, byte[] iv) throws ValidationException;

	/**
	 * Sets a random key of keySize bits.
	 */
	public void generateKey() throws ValidationException
	{
		// keySize 256 gives 32 random bytes; bits beyond a multiple of 8 are dropped.
		setKey(CryptoUtils.randomBytes(keySize / 8));
	}

	/**
	 * Sets a random IV of one block.
	 */
	public void generateIv() throws ValidationException
	{
		// blockSize 128 gives 16 bytes.
		setIv(CryptoUtils.randomBytes(blockSize / 8));
	}

	public void setKey(byte[] key) throws ValidationException
	{
		// Copied, so later changes to the caller's array do not reach the key.
		this.key = key.clone();
		// keySize follows the key given: 24 bytes make 192.
		keySize = key.length * 8;
	}

	public void setIv(byte[] iv) throws ValidationException
	{
		this.iv = iv.clone();
	}
}

package TeldeVo;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A symmetric algorithm on a javax.crypto.Cipher (the JDK's, or Bouncy Castle's where the JDK has
 * none): the algorithm in the mode and padding set, or a transformation of its own for a stream
 * or authenticated cipher.
 */
class CipherAlgorithm extends SymmetricAlgorithm
{
	private static final String[] MODES = { "", "CBC", "ECB", "OFB", "CFB", "CTS", "CTR" };
	private static final String[] PADDINGS = { "", "NoPadding", "PKCS5Padding" };

	private final String algorithm;
	private final String transformation;

	/**
	 * An algorithm with keys from minKey to maxKey bits (in steps of skipKey; maxKey by default) and
	 * blocks of block bits; transformation is null where the mode and padding make it.
	 */
	CipherAlgorithm(String algorithm, String transformation, int minKey, int maxKey, int skipKey, int block)
	{
		this.algorithm = algorithm;
		this.transformation = transformation;
		legalKeySizes = new KeySizeRange[] { new KeySizeRange(minKey, maxKey, skipKey) };
		legalBlockSizes = new KeySizeRange[] { new KeySizeRange(block, block, 0) };
		keySize = maxKey;
		blockSize = block;
		feedbackSize = block;
	}

	@Override
	public CryptoTransform createEncryptor(byte[] key, byte[] iv) throws ValidationException
	{
		return createTransform(Cipher.ENCRYPT_MODE, key, iv);
	}

	@Override
	public CryptoTransform createDecryptor(byte[] key, byte[] iv) throws ValidationException
	{
		return createTransform(Cipher.DECRYPT_MODE, key, iv);
	}

	/**
	 * The parameters that an IV gives the cipher.
	 */
	protected AlgorithmParameterSpec getParameters(byte[] iv)
	{
		return new IvParameterSpec(iv);
	}

	private CryptoTransform createTransform(int direction, byte[] key, byte[] iv) throws ValidationException
	{
		String name = transformation;
		if (name == null)
		{
			boolean narrow = (mode == 3 || mode == 4) && feedbackSize != blockSize;
			name = algorithm + "/" + MODES[mode] + (narrow ? String.valueOf(feedbackSize) : "") + "/" + PADDINGS[padding];
		}
		Cipher cipher = CryptoUtils.getInstance(Cipher::getInstance, name);
		try
		{
			// A mode of this class given no IV starts from a zero one, so that what it encrypts can be decrypted.
			if (transformation == null && (iv == null || iv.length == 0))
				iv = new byte[blockSize / 8];
			boolean noIv = iv == null || iv.length == 0 || (transformation == null && mode == 2);
			cipher.init(direction, new SecretKeySpec(key, algorithm), noIv ? null : getParameters(iv));
		}
		catch (GeneralSecurityException | IllegalArgumentException e)
		{
			throw new ValidationException(ErrorCodeException.describe(e));
		}
		return new CipherTransform(cipher);
	}
}

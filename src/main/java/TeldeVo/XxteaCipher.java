package TeldeVo;

/**
 * XXTEA (Corrected Block TEA), which encrypts the whole data as one block of little-endian 32-bit
 * words: its transforms keep what process gives them and encrypt or decrypt it all in finalBlock.
 * The data is a multiple of 4 bytes and at least 8; the key is 16 bytes, and there is no IV.
 */
class XxteaCipher extends SymmetricAlgorithm
{
	private static final int DELTA = 0x9E3779B9;

	XxteaCipher()
	{
		legalKeySizes = new KeySizeRange[] { new KeySizeRange(128, 128, 0) };
		legalBlockSizes = new KeySizeRange[] { new KeySizeRange(64, 64, 0) };
		keySize = 128;
		blockSize = 64;
		feedbackSize = 64;
	}

	@Override
	public CryptoTransform createEncryptor(byte[] key, byte[] iv)
	{
		return new Transform(key, true);
	}

	@Override
	public CryptoTransform createDecryptor(byte[] key, byte[] iv)
	{
		return new Transform(key, false);
	}

	private static class Transform implements CryptoTransform
	{
		private final int[] key;
		private final boolean encrypt;
		private final ByteArrayBuilder data = new ByteArrayBuilder();
		private boolean finished;

		Transform(byte[] key, boolean encrypt)
		{
			// The key must be 16 bytes, since mx indexes words 0 to 3.
			this.key = toWords(key);
			this.encrypt = encrypt;
		}

		@Override
		public boolean isFinished()
		{
			return finished;
		}

		@Override
		public int getBlockSize()
		{
			return 4;
		}

		@Override
		public int getOutputSize()
		{
			return 4;
		}

		@Override
		public int process(byte[] input, int offset, int length, byte[] output, int outputOffset)
		{
			data.append(input, offset, offset + length);
			// Nothing comes out before finalBlock; all input is buffered.
			return 0;
		}

		@Override
		public byte[] finalBlock(byte[] input, int offset, int size) throws ValidationException
		{
			// Set first, so the transform counts as finished even when the data is rejected.
			finished = true;
			data.append(input, offset, offset + size);
			// toWords needs a multiple of 4 bytes; XXTEA needs at least two words.
			if (data.length() < 8 || data.length() % 4 != 0)
				throw new ValidationException("XXTEA data must be a multiple of 4 bytes, at least 8.");
			int[] v = toWords(data.toArray());
			if (encrypt)
				encrypt(v, key);
			else
				decrypt(v, key);
			byte[] output = new byte[v.length * 4];
			for (int i = 0; i < output.length; i++)
				output[i] = (byte)(v[i / 4] >>> (8 * (i % 4)));
			return output;
		}
	}

	static void encrypt(int[] v, int[] key)
	{
		int n = v.length;
		int sum = 0;
		int z = v[n - 1];
		// 8 bytes (n = 2) get 32 rounds; 64 bytes (n = 16) get 9.
		for (int rounds = 6 + 52 / n; rounds > 0; rounds--)
		{
			sum += DELTA;
			int e = (sum >>> 2) & 3;
			for (int p = 0; p < n; p++)
			{
				int y = v[(p + 1) % n];
				// z carries the word just updated into the next step.
				z = v[p] += mx(sum, y, z, p, e, key);
			}
		}
	}

	static void decrypt(int[] v, int[] key)
	{
		int n = v.length;
		int rounds = 6 + 52 / n;
		// Int overflow wraps, so this equals sum after encrypt's last round.
		int sum = rounds * DELTA;
		int y = v[0];
		for (; rounds > 0; rounds--, sum -= DELTA)
		{
			int e = (sum >>> 2) & 3;
			for (int p = n - 1; p >= 0; p--)
			{
				int z = v[(p + n - 1) % n];
				y = v[p] -= mx(sum, y, z, p, e, key);
			}
		}
	}

	private static int mx(int sum, int y, int z, int p, int e, int[] key)
	{
		return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (key[(p & 3) ^ e] ^ z));
	}

	/**
	 * The bytes as little-endian 32-bit words.
	 */
	private static int[] toWords(byte[] bytes)
	{
		int[] words = new int[bytes.length / 4];
		for (int i = 0; i < bytes.length; i++)
			words[i / 4] |= (bytes[i] & 0xFF) << (8 * (i % 4));
		return words;
	}
}

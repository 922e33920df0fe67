package TeldeVo;

import java.util.Arrays;

/**
 * The modes of a block cipher whose subclass transforms one block in place (processBlock on
 * block): ECB, CBC, OFB and CFB (by whole blocks, or a byte at a time where the feedback size is
 * 8), CTR, and PKCS #7 padding in finalBlock. It encrypts; BlockTransform decrypts.
 */
abstract class BlockCipherBase extends BlockCipherMode
{
	/** The block that processBlock transforms. */
	protected byte[] block;
	/** Set by the subclass once its key schedule is built. */
	protected boolean initialized;
	/**
	 * Set by the subclass once a key is given; process throws while this or initialized is false.
	 */
	protected boolean keyLoaded;
	/**
	 * Set only through BlockTransform; it changes the CBC order, the CFB feedback byte and whether
	 * finalBlock pads or unpads.
	 */
	private final boolean decrypting;
	/** The key stream of the OFB, CFB and CTR modes, and how much of it is used. */
	private final byte[] stream;
	private int used;
	/** What process left short of a whole block, for the next process or finalBlock. */
	private byte[] rest = new byte[0];

	protected BlockCipherBase(byte[] iv, int blockSize, int outputSize, int mode, int padding, int feedback)
	{
		this(iv, blockSize, outputSize, mode, padding, feedback, false);
	}

	BlockCipherBase(byte[] iv, int blockSize, int outputSize, int mode, int padding, int feedback, boolean decrypting)
	{
		super(iv, blockSize, outputSize, mode, padding, feedback);
		this.decrypting = decrypting;
		block = new byte[blockSize];
		stream = new byte[blockSize];
		// A used-up key stream, so the first byte of OFB, CFB or CTR runs the cipher for a fresh
		// block.
		used = blockSize;
		// The IV fills the feedback register; bytes past one block are ignored, and a shorter IV
		// leaves the rest zero.
		if (_iv != null)
			System.arraycopy(_iv, 0, _feedback_buffer, 0, Math.min(_iv.length, blockSize));
	}

	/**
	 * Encrypts or decrypts block in place.
	 */
	protected abstract void processBlock() throws Exception;

	@Override
	public int process(byte[] input, int offset, int length, byte[] output, int output_offset) throws Exception
	{
		if (!initialized || !keyLoaded)
			throw new Exception("The cipher's key is not set.");
		byte[] data = withRest(input, offset, length);
		int whole = data.length;
		// Decrypting with PKCS #7 padding outside modes 3 and 4, the last block is always held
		// back for finalBlock, which strips its padding. With 16-byte blocks, 32 bytes give whole
		// = 31 / 16 * 16 = 16; 16 bytes wait.
		if (decrypting && _padding == 2 && _mode != 3 && _mode != 4 && !_bypass)
			whole = (whole - 1) / _block_size * _block_size;
		int size = super.process(data, 0, whole, output, output_offset);
		// CTS holds back its last blocks itself; rest keeps what is short of a whole block, and the
		// last block where its padding is to be removed.
		rest = HexUtil.slice(data, Math.max(size, whole / _block_size * _block_size), data.length);
		return size;
	}

	/** ECB. */
	@Override
	protected void encryptBlock(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception
	{
		// Whole blocks only: size must be a multiple of the block size.
		for (int i = 0; i < size; i += _block_size)
		{
			System.arraycopy(input, offset + i, block, 0, _block_size);
			processBlock();
			System.arraycopy(block, 0, output, output_offset + i, _block_size);
		}
	}

	/** CBC. */
	@Override
	protected void decryptBlock(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception
	{
		for (int i = 0; i < size; i += _block_size)
		{
			System.arraycopy(input, offset + i, block, 0, _block_size);
			// The ciphertext block is saved as the next feedback before the output is written, so
			// input and output may be the same array.
			if (decrypting)
			{
				processBlock();
				xor(block, _feedback_buffer);
				System.arraycopy(input, offset + i, _feedback_buffer, 0, _block_size);
			}
			else
			{
				xor(block, _feedback_buffer);
				processBlock();
				System.arraycopy(block, 0, _feedback_buffer, 0, _block_size);
			}
			System.arraycopy(block, 0, output, output_offset + i, _block_size);
		}
	}

	/** OFB. */
	@Override
	protected void encryptFeedback(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception
	{
		for (int i = 0; i < size; i++)
		{
			if (used == _block_size)
			{
				nextStream();
				// The register takes the key stream, so each block is the cipher of the one
				// before.
				System.arraycopy(stream, 0, _feedback_buffer, 0, _block_size);
			}
			output[output_offset + i] = (byte)(input[offset + i] ^ stream[used++]);
		}
	}

	/** OFB a byte at a time. */
	@Override
	protected void decryptFeedback(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception
	{
		for (int i = 0; i < size; i++)
		{
			// The whole cipher runs for every byte; only its first byte is used, and that byte is
			// also shifted into the register.
			nextStream();
			shift(stream[0]);
			output[output_offset + i] = (byte)(input[offset + i] ^ stream[0]);
		}
	}

	/** CFB. */
	@Override
	protected void encryptCounter(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception
	{
		for (int i = 0; i < size; i++)
		{
			if (used == _block_size)
				nextStream();
			byte in = input[offset + i];
			byte out = (byte)(in ^ stream[used]);
			// The ciphertext byte fills the register in place: the input when decrypting, the
			// output when encrypting. Once full, nextStream encrypts it.
			_feedback_buffer[used++] = decrypting ? in : out;
			output[output_offset + i] = out;
		}
	}

	/** CFB a byte at a time. */
	@Override
	protected void decryptCounter(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception
	{
		for (int i = 0; i < size; i++)
		{
			nextStream();
			byte in = input[offset + i];
			byte out = (byte)(in ^ stream[0]);
			shift(decrypting ? in : out);
			output[output_offset + i] = out;
		}
	}

	/** CTR: the IV is the counter. */
	@Override
	protected void processCounterMode(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception
	{
		for (int i = 0; i < size; i++)
		{
			if (used == _block_size)
			{
				nextStream();
				// Incremented after use, so the first key stream block is the cipher of the IV
				// itself.
				incrementCounter(_feedback_buffer);
			}
			output[output_offset + i] = (byte)(input[offset + i] ^ stream[used++]);
		}
	}

	@Override
	protected void processBypass(byte[] input, int offset, int size, byte[] output, int output_offset)
	{
		System.arraycopy(input, offset, output, output_offset, size);
	}

	/**
	 * The output of the last bytes, padded (encrypting) or unpadded (decrypting) where the padding
	 * is PKCS #7 and the mode works on whole blocks. CTS throws: it is not supported.
	 */
	@Override
	public byte[] finalBlock(byte[] input, int offset, int size) throws Exception
	{
		if (_mode == 5)
			throw new Exception("Ciphertext stealing is not supported.");
		_finished = true;
		byte[] data = withRest(input, offset, size);
		size = data.length;
		boolean padded = _padding == 2 && _mode != 3 && _mode != 4 && !_bypass;
		if (padded && !decrypting)
		{
			// Always 1 to blockSize bytes. With 8-byte blocks, 13 bytes get 3 bytes of 3; 16 bytes
			// get a whole block of 8s.
			int pad = _block_size - size % _block_size;
			data = Arrays.copyOf(data, size + pad);
			Arrays.fill(data, size, data.length, (byte)pad);
		}
		byte[] output = new byte[data.length];
		if (_bypass)
			processBypass(data, 0, data.length, output, 0);
		else
			processBlocks(data, 0, data.length, output, 0);
		if (padded && decrypting && output.length > 0)
			output = HexUtil.copyOf(output, 0, output.length - (output[output.length - 1] & 0xFF));
		return output;
	}

	/**
	 * What process left, followed by the length bytes of input from offset.
	 */
	private byte[] withRest(byte[] input, int offset, int length)
	{
		// Held-back bytes come first, then the new input.
		byte[] data = Arrays.copyOf(rest, rest.length + length);
		System.arraycopy(input, offset, data, rest.length, length);
		return data;
	}

	/**
	 * The cipher run over the feedback register: the next block of the key stream.
	 */
	private void nextStream() throws Exception
	{
		System.arraycopy(_feedback_buffer, 0, block, 0, _block_size);
		processBlock();
		System.arraycopy(block, 0, stream, 0, _block_size);
		used = 0;
	}

	/**
	 * Shifts the feedback register a byte to the left, b coming in at the right.
	 */
	private void shift(byte b)
	{
		System.arraycopy(_feedback_buffer, 1, _feedback_buffer, 0, _block_size - 1);
		_feedback_buffer[_block_size - 1] = b;
	}

	private static void xor(byte[] target, byte[] with)
	{
		// with must be at least as long as target.
		for (int i = 0; i < target.length; i++)
			target[i] ^= with[i];
	}
}

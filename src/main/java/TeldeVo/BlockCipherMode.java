/*
 * Drives one block-cipher transform. process checks array bounds, then either passes the data to
 * processBypass or trims the length to whole blocks for the block-only modes and hands it to
 * processBlocks. processBlocks picks one of the subclass's abstract primitives by _mode and, for
 * modes 3 and 4, by _feedback_size. Mode 5 holds up to two blocks of input in _pending between
 * calls, so data must reach one instance in order.
 */
package TeldeVo;

abstract class BlockCipherMode implements CryptoTransform
{
	protected boolean _finished;
	protected boolean _started;
	protected int _block_size;
	protected int _output_size;
	protected int _feedback_size;
	protected byte[] _feedback_buffer;
	protected byte[] _iv;
	protected int _mode;
	protected int _padding;
	protected boolean _bypass;
	protected byte[] _pending;
	protected int _pending_length;
	protected int _pending_offset;

	/**
	 * Fields get defaults first and then the arguments. The IV is cloned, so later changes to the
	 * caller's array do not reach it. _pending holds two blocks, the most that bufferAndProcess
	 * ever keeps back.
	 */
	protected BlockCipherMode(byte[] iv, int block_size, int output_size, int mode, int padding, int feedback)
	{
		_finished = false;
		_started = false;

		_block_size = 0;
		_output_size = 0;
		_feedback_size = 0;
		_feedback_buffer = null;
		_iv = null;
		_mode = 2;
		_padding = 1;
		_bypass = false;
		_pending = null;
		_pending_length = 0;
		_pending_offset = 0;

		_block_size = block_size;
		_output_size = output_size;

		_feedback_size = feedback;
		_mode = mode;
		_padding = padding;
		_iv = ((iv != null) ? iv.clone() : null);

		_feedback_buffer = new byte[_block_size];
		_pending = new byte[(2 * _block_size)];
		_pending_length = 0;
		_pending_offset = 0;
	}

	@Override public boolean isFinished()
	{
		return _finished;
	}

	@Override
	public int getBlockSize()
	{
		return _block_size;
	}

	@Override
	public int getOutputSize()
	{
		return _output_size;
	}

	@Override
	public int process(byte[] input, int offset, int length, byte[] output, int output_offset) throws Exception
	{
		if (offset + length > input.length)
		{
			throw new Exception("Input offset and length combination goes beyond bounds of array.");
		}

		// This check uses the full input length, so output must have room for length bytes even
		// when fewer are written.
		if (output_offset + length > output.length)
		{
			throw new Exception("Output offset and length combination goes beyond bounds of array.");
		}

		if (_bypass)
		{
			processBypass(input,offset, length, output, output_offset);
			return length;
		}

		// Modes 3 and 4, and mode 6 with padding 1, take partial blocks; all others use whole blocks only.

		int size;

		if ((_mode == 4) ||
				(_mode == 3) ||
				((_mode == 6) &&
				 (_padding == 1)))
		{
			size = length;
		}
		else
		{
			// Rounds down to whole blocks. With a 16-byte block and length 40, size is 32, and the
			// returned 32 shows that the last 8 bytes were not taken.
			size = (length / _block_size) * _block_size;
		}

		return processBlocks(input, offset, size, output, output_offset);
	}

	public int processBlocks(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception
	{
		if (_mode == 2)
		{
			encryptBlock(input, offset, size, output, output_offset);
		}
		else if (_mode == 1)
		{
			decryptBlock(input, offset, size, output, output_offset);
		}
		else if (_mode == 3)
		{
			if (_feedback_size == 8)
			{
				decryptFeedback(input, offset, size, output, output_offset);
			}
			else
			{
				encryptFeedback(input, offset, size, output, output_offset);
			}
		}
		else if (_mode == 4)
		{
			if (_feedback_size == 8)
			{
				decryptCounter(input, offset, size, output, output_offset);
			}
			else
			{
				encryptCounter(input, offset, size, output, output_offset);
			}
		}
		else if (_mode == 5)
		{
			size = bufferAndProcess(input, offset, size, output, output_offset);
		}
		else if (_mode == 6)
		{
			processCounterMode(input, offset, size, output, output_offset);
		}
		// For mode 5 this is the count that bufferAndProcess actually decrypted, not the count
		// passed in.
		return size;
	}

	protected int bufferAndProcess(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception
	{
		int unprocessed;
		// unprocessed grows by one block while more than two blocks would remain, so it ends as
		// the whole-block count to decrypt now. With 16-byte blocks, nothing pending and size 48,
		// it stops at 16, and 32 bytes stay held back.
		for (unprocessed = 0; (_pending_length + size) - unprocessed > 2 * _block_size; unprocessed += _block_size)
		{
			// Nothing to do here; unprocessed was already incremented.
		}

		// With two blocks or less in hand nothing is decrypted and the input is only appended,
		// which fits because the total is at most 2 * _block_size.
		if (unprocessed > 0)
		{
			byte[] to_decrypt = new byte[(_pending_length + size)];

			System.arraycopy(_pending, 0, to_decrypt, 0, _pending_length);
			System.arraycopy(input, offset, to_decrypt, _pending_length, size);

			decryptBlock(to_decrypt, 0, unprocessed, output, output_offset);

			// The bytes after the decrypted part, never more than two blocks, become the new
			// pending data.
			_pending_length = (to_decrypt.length - unprocessed);

			System.arraycopy(to_decrypt, unprocessed, _pending, 0, _pending_length);
		}
		else
		{
			System.arraycopy(input, offset, _pending, _pending_length, size);
			_pending_length += size;
		}
		return unprocessed;
	}

	protected void incrementCounter(byte[] counter)
	{
		// Adds one to the counter as a big-endian number, carrying from the last byte: {0x00,
		// 0xFF} becomes {0x01, 0x00}, and all 0xFF bytes wrap to all zeros.
		for (int i = counter.length - 1; i >= 0; i--)
		{
			counter[i] = (byte)((0xFF) & (counter[i] + (byte) 0x1));
			if (((0xFF) & counter[i]) != 0)
			{
				break;
			}
		}
	}

	protected abstract void encryptBlock(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception;

	protected abstract void decryptBlock(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception;

	protected abstract void encryptFeedback(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception;

	protected abstract void decryptFeedback(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception;

	protected abstract void encryptCounter(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception;

	protected abstract void decryptCounter(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception;

	protected abstract void processCounterMode(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception;

	protected abstract void processBypass(byte[] input, int offset, int size, byte[] output, int output_offset) throws Exception;

	public abstract byte[] finalBlock(byte[] input, int offset, int size) throws Exception;
}

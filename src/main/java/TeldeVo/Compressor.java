package TeldeVo;

import java.util.zip.Deflater;

/**
 * java.util.zip's Deflater giving raw deflate data (no zlib header or trailer), as DeflatingWriter
 * drives it: after flush, deflate gives out all the input so far, ending on a byte boundary
 * (SYNC_FLUSH, which ends in 00 00 FF FF), until isFlushed.
 */
class Compressor extends Deflater
{
	private boolean flushing = false;
	private boolean levelSet = false;

	Compressor()
	{
		// true selects raw deflate: no zlib header or checksum.
		super(DEFAULT_COMPRESSION, true);
	}

	/**
	 * Deflater applies the level in the next deflate call, which may give nothing and take none of
	 * the input; deflate then goes on at once, as DeflatingWriter takes such a call for a stuck
	 * compressor.
	 */
	@Override
	public void setLevel(int level)
	{
		super.setLevel(level);
		this.levelSet = true;
	}

	public void flush()
	{
		// Only marks the flush; the deflate calls that follow carry it out.
		this.flushing = true;
	}

	public boolean isFlushed()
	{
		return !this.flushing;
	}

	public boolean isFinished()
	{
		return finished();
	}

	@Override
	public int deflate(byte[] output, int offset, int length)
	{
		// Only a call that yields bytes returns here. One that yields none goes on, in the same
		// call, to a normal or flushing deflate.
		if (this.levelSet)
		{
			this.levelSet = false;
			int count = super.deflate(output, offset, length);
			if (count > 0)
				return count;
		}
		if (!this.flushing)
			return super.deflate(output, offset, length);
		// SYNC_FLUSH does not finish the stream, so more input can follow.
		int count = deflate(output, offset, length, SYNC_FLUSH);
		// The flush is complete once its output leaves room in the buffer.
		this.flushing = count == length;
		return count;
	}

	/**
	 * What deflate still gives once the stream is finished.
	 */
	public int deflateRemaining(byte[] output, int offset, int length)
	{
		return deflate(output, offset, length);
	}
}

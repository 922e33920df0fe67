package TeldeVo;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.Checksum;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates a deflate stream of one of StreamCodec's modes (raw deflate, zlib or gzip) read from an
 * input stream. The reader starts at the deflated data: readHeader reads the format's header
 * first where the caller has not taken it in already (StreamCodec does, with a HeaderLimiter). At
 * the end of the data it reads the format's trailer and checks it. Non-blocking, read gives 0
 * when the input has nothing more for now; with autoFlush, read gives each piece as soon as it is
 * inflated rather than filling the buffer.
 */
class DecodingInputStream extends InputStream
{
	private final InputStream in;
	private final int format;
	/**
	 * The inflater is built with nowrap and sees bare deflate data; the zlib and gzip headers and
	 * trailers are handled here.
	 */
	private final Inflater inflater = new Inflater(true);
	private final Checksum checksum;
	private final byte[] input = new byte[4096];
	private int inputLength = 0;
	private final byte[] trailer;
	private int trailerLength = 0;
	private boolean ended = false;
	private boolean autoFlush = false;
	private boolean nonBlocking = false;
	private boolean keepOpen = false;

	public DecodingInputStream(InputStream in)
	{
		this(in, StreamCodec.MODE_PLAIN);
	}

	public DecodingInputStream(InputStream in, int format)
	{
		this.in = in;
		this.format = format;
		this.checksum = HeaderLimiter.checksum(format);
		// Only the trailer's length is needed here. Its bytes are built again at the end, with the
		// real checksum and size.
		this.trailer = new byte[HeaderLimiter.trailer(format, this.checksum, 0).length];
	}

	public void setAutoFlush(boolean autoFlush)
	{
		this.autoFlush = autoFlush;
	}

	public void setNonBlocking(boolean nonBlocking)
	{
		this.nonBlocking = nonBlocking;
	}

	/**
	 * Whether close leaves the input stream open.
	 */
	public void setKeepOpen(boolean keepOpen)
	{
		this.keepOpen = keepOpen;
	}

	/**
	 * Reads the header of the format from the input, a byte at a time, and checks it.
	 */
	public void readHeader() throws IOException
	{
		HeaderLimiter header = new HeaderLimiter(this.format);
		byte[] one = new byte[1];
		// Bytes are read one at a time so that nothing after the header ends up in a buffer the
		// inflater never sees.
		while (!header.isDone())
			header.consume(one, 0, readInput(one, 0, 1));
	}

	@Override
	public int read() throws IOException
	{
		byte[] one = new byte[1];
		return read(one, 0, 1) > 0 ? one[0] & 0xff : -1;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		int count = 0;
		while (count < len && !this.inflater.finished())
		{
			int n;
			try
			{
				n = this.inflater.inflate(b, off + count, len - count);
			}
			catch (DataFormatException e)
			{
				throw new ErrorCodeException(199, "Invalid compressed data: " + e.getMessage());
			}
			// The checksum covers the inflated bytes, which is what the trailer records.
			if (this.checksum != null)
				this.checksum.update(b, off + count, n);
			count += n;
			if (n > 0 && this.autoFlush)
				break;
			// With no output, the loop stops when the inflater is blocked on something other than
			// input, or when fill cannot give input without waiting.
			if (n == 0 && (!this.inflater.needsInput() || !fill(count > 0)))
				break;
		}
		if (count == 0 && this.inflater.finished())
			return readTrailer() ? -1 : 0;
		return count;
	}

	/**
	 * Gives the inflater the next input; false where none is there now and the caller need not wait
	 * for it.
	 */
	private boolean fill(boolean haveOutput) throws IOException
	{
		// When output is already in hand, or in non-blocking mode, never block on the input.
		if ((this.nonBlocking || haveOutput) && this.in.available() <= 0)
			return false;
		this.inputLength = readInput(this.input, 0, this.input.length);
		this.inflater.setInput(this.input, 0, this.inputLength);
		return true;
	}

	/**
	 * Reads the trailer after the deflated data, from what the inflater left of its input and then
	 * from the input, and checks it; false while it waits for input.
	 */
	private boolean readTrailer() throws IOException
	{
		if (this.ended)
			return true;
		if (this.inputLength > 0)
		{
			// Bytes the inflater left unused after the end of the deflated data are the start of
			// the trailer.
			int left = Math.min(this.inflater.getRemaining(), this.trailer.length);
			System.arraycopy(this.input, this.inputLength - this.inflater.getRemaining(), this.trailer, 0, left);
			this.trailerLength = left;
			this.inputLength = 0;
		}
		while (this.trailerLength < this.trailer.length)
		{
			if (this.nonBlocking && this.in.available() <= 0)
				return false;
			this.trailerLength += readInput(this.trailer, this.trailerLength, this.trailer.length - this.trailerLength);
		}
		if (!Arrays.equals(this.trailer, HeaderLimiter.trailer(this.format, this.checksum, this.inflater.getBytesWritten())))
			throw new ErrorCodeException(199, "Invalid compressed data: the checksum does not match.");
		this.ended = true;
		return true;
	}

	private int readInput(byte[] b, int off, int len) throws IOException
	{
		int n = this.in.read(b, off, len);
		if (n < 0)
			throw new EOFException("Unexpected end of compressed data.");
		return n;
	}

	@Override
	public int available() throws IOException
	{
		if (this.ended)
			return 0;
		// Gives 1 while the inflater still holds input, since output may come without another
		// read.
		return this.inflater.needsInput() ? this.in.available() : 1;
	}

	@Override
	public void close() throws IOException
	{
		this.inflater.end();
		if (!this.keepOpen)
			this.in.close();
	}
}

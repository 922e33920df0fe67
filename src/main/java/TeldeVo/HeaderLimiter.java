package TeldeVo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.Adler32;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * Takes in and checks the header ahead of the deflated data of one of StreamCodec's modes: none
 * for raw deflate, two bytes for zlib (RFC 1950), ten and the optional fields its flags name for
 * gzip (RFC 1952); isDone once all of it is in. Also gives the header, checksum and trailer that
 * BufferedOutputFilter writes and DecodingInputStream checks.
 */
class HeaderLimiter extends ByteLimiter
{
	/** The step of a gzip header that the next chunk is: the fixed part, the extra field's length, a byte of a zero-ended name or comment, or bytes to pass over. */
	private static final int FIXED = 0, EXTRA_LENGTH = 1, TEXT = 2, SKIP = 3;

	private final int format;
	private int step = FIXED;
	/** The gzip flags of the optional fields still ahead: FEXTRA 4, FNAME 8, FCOMMENT 16, FHCRC 2. */
	private int flags = 0;

	HeaderLimiter(int format)
	{
		this.format = format;
		// The first limit is the size of the fixed header: 2 bytes for zlib, 10 for gzip, none for
		// raw deflate.
		setLimit(header(format).length);
	}

	@Override
	public void onChunk(byte[] buff, int pos, int len)
	{
		if (this.format == StreamCodec.MODE_FILTERED)
		{
			// CMF's low four bits must be 8 (deflate), CMF * 256 + FLG must be a multiple of 31,
			// and the FDICT bit (0x20) must be clear. For 78 9c: 0x789c = 30876 = 31 * 996.
			int cmf = buff[pos] & 0xff;
			if ((cmf & 0x0f) != 8 || ((cmf << 8) | (buff[pos + 1] & 0xff)) % 31 != 0 || (buff[pos + 1] & 0x20) != 0)
				throw new ErrorCodeException(199, "Invalid zlib header.");
			// A zlib header has no optional fields, so a limit of 0 ends it.
			setLimit(0);
		}
		else if (this.step == FIXED)
		{
			// The gzip magic bytes, then CM 8 for deflate. MTIME, XFL and OS are not checked.
			if (buff[pos] != 0x1f || buff[pos + 1] != (byte)0x8b || buff[pos + 2] != 8)
				throw new ErrorCodeException(199, "Invalid gzip header.");
			// 0x1e keeps FHCRC, FEXTRA, FNAME and FCOMMENT. It drops FTEXT, which adds no bytes,
			// and the reserved high bits.
			this.flags = buff[pos + 3] & 0x1e;
			nextField();
		}
		else if (this.step == EXTRA_LENGTH && (buff[pos] != 0 || buff[pos + 1] != 0))
		{
			this.step = SKIP;
			// XLEN is little-endian: bytes 10 01 give 0x0110, so 272 bytes are passed over. A zero
			// XLEN falls through to the last branch and moves to the next field.
			setLimit((buff[pos] & 0xff) | (buff[pos + 1] & 0xff) << 8);
		}
		else if (this.step != TEXT || buff[pos] == 0)
		{
			// A text byte other than zero keeps the step and the 1-byte limit, so a name or
			// comment is read a byte at a time up to its zero. A finished SKIP also ends up here.
			nextField();
		}
	}

	/**
	 * Sets the limit to the next optional gzip field, in the order of RFC 1952, or to 0 after the
	 * last.
	 */
	private void nextField()
	{
		// The fields come in RFC 1952 order: FEXTRA, FNAME, FCOMMENT, then FHCRC. flag is 0 once
		// none are left.
		int flag = (this.flags & 4) != 0 ? 4 : (this.flags & 8) != 0 ? 8 : (this.flags & 16) != 0 ? 16 : this.flags & 2;
		this.flags &= ~flag;
		this.step = flag == 4 ? EXTRA_LENGTH : flag == 2 ? SKIP : TEXT;
		// Both XLEN and the header CRC16 take 2 bytes, and a text byte takes 1. With no field
		// left, the limit is 0 and the step no longer matters.
		setLimit(flag == 4 || flag == 2 ? 2 : flag == 0 ? 0 : 1);
	}

	static byte[] header(int format)
	{
		if (format == StreamCodec.MODE_FILTERED)
			return new byte[] { 0x78, (byte)0x9c };
		if (format == StreamCodec.MODE_CHUNKED)
			return new byte[] { 0x1f, (byte)0x8b, 8, 0, 0, 0, 0, 0, 0, (byte)0xff };
		return new byte[0];
	}

	/**
	 * The checksum of the uncompressed data: Adler-32 for zlib, CRC-32 for gzip, none for raw
	 * deflate.
	 */
	static Checksum checksum(int format)
	{
		if (format == StreamCodec.MODE_FILTERED)
			return new Adler32();
		// Raw deflate gets null, so callers must handle a missing checksum.
		return format == StreamCodec.MODE_CHUNKED ? new CRC32() : null;
	}

	/**
	 * The trailer after the deflated data: the Adler-32 big-endian for zlib; the CRC-32 and the size
	 * (modulo 2^32) little-endian for gzip.
	 */
	static byte[] trailer(int format, Checksum checksum, long size)
	{
		if (format == StreamCodec.MODE_FILTERED)
			return HexUtil.packLong(checksum.getValue(), 4);
		if (format == StreamCodec.MODE_CHUNKED)
			return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt((int)checksum.getValue()).putInt((int)size).array();
		return new byte[0];
	}
}

package TeldeVo;

import java.util.Arrays;

/**
 * A packet of the MySQL protocol as it came: a 4-byte header (3 bytes of payload length and a
 * sequence id) and the payload. payload holds the whole packet, header included.
 */
final class Packet
{
	public final byte[] payload;
	public final int length;
	public final byte sequenceId;

	private Packet(byte[] payload, byte sequenceId)
	{
		this.payload = payload;
		this.length = payload.length;
		this.sequenceId = sequenceId;
	}

	/**
	 * The packet at the start of the bytes, or null when they do not hold all of it yet; a packet
	 * longer than the largest allowed is refused.
	 */
	public static Packet parse(byte[] bytes, long maxSize)
	{
		return parse(bytes, 0, bytes.length, maxSize);
	}

	static Packet parse(byte[] bytes, int offset, int count, long maxSize)
	{
		if (count < 4)
			return null;
		// The length is 3 bytes little-endian: 05 00 00 means 5 payload bytes, 9 in all.
		int size = (bytes[offset] & 0xFF) | (bytes[offset + 1] & 0xFF) << 8 | (bytes[offset + 2] & 0xFF) << 16;
		// Checked before the rest has arrived, so an oversized packet fails as soon as its header
		// is in.
		if (size > maxSize)
			throw new ErrorCodeException(ErrorFactory.format("The packet of {0} bytes is larger than max_allowed_packet ({1}).", size, maxSize));
		if (count < size + 4)
			return null;
		// The copy keeps the 4-byte header, so length is size + 4.
		return new Packet(Arrays.copyOfRange(bytes, offset, offset + size + 4), bytes[offset + 3]);
	}

	/** The sequence id of the answer to a packet of the given sequence id. */
	public static byte header(byte sequenceId)
	{
		// Byte arithmetic wraps: 127 gives -128, and -1 (0xFF) gives 0.
		return (byte)(sequenceId + 1);
	}
}

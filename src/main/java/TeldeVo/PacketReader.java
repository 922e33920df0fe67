package TeldeVo;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

/**
 * Reads the payload of a packet of the MySQL protocol; numbers are read little-endian, single
 * bytes unsigned.
 */
final class PacketReader
{
	private final byte[] data;
	private int position;

	public PacketReader(byte[] data)
	{
		this.data = data;
	}

	public PacketReader(byte[] data, int position)
	{
		this.data = data;
		this.position = position;
	}

	public boolean hasRemaining()
	{
		return position < data.length;
	}

	public int readByte() throws IOException
	{
		if (position >= data.length)
			throw new EOFException("The packet ends too soon.");
		// Masked so that a byte comes back as 0..255.
		return data[position++] & 0xFF;
	}

	public int readInt16() throws IOException
	{
		// Java evaluates operands left to right, so the first byte read is the low one.
		return readByte() | readByte() << 8;
	}

	public int readInt24() throws IOException
	{
		return readInt16() | readByte() << 16;
	}

	public int readInt32() throws IOException
	{
		// The high half shifted by 16 can set the sign bit, so a 32-bit value may come back
		// negative.
		return readInt16() | readInt16() << 16;
	}

	public long readLong() throws IOException
	{
		// The low half is masked so its sign does not spread into the high 32 bits.
		return (readInt32() & 0xFFFFFFFFL) | (long)readInt32() << 32;
	}

	public byte[] readBytes(int count) throws IOException
	{
		// A negative count or a read past the end throws before position moves, so a failed read
		// consumes nothing.
		if (count < 0 || position + count > data.length)
			throw new EOFException("The packet ends too soon.");
		position += count;
		return Arrays.copyOfRange(data, position - count, position);
	}

	/** The bytes up to a zero byte, which is skipped; all that is left when there is none. */
	public byte[] readUntilZero()
	{
		int start = position;
		while (position < data.length && data[position] != 0)
			position++;
		byte[] bytes = Arrays.copyOfRange(data, start, position);
		if (position < data.length)
			position++;
		return bytes;
	}

	public static float decodeFloat(byte[] bytes) throws IOException
	{
		// Example: bytes 00 00 80 3F give 1.0f.
		return Float.intBitsToFloat(new PacketReader(bytes).readInt32());
	}

	public static double decodeDouble(byte[] bytes) throws IOException
	{
		return Double.longBitsToDouble(new PacketReader(bytes).readLong());
	}
}

package TeldeVo;

import java.io.ByteArrayOutputStream;

/**
 * Builds the payload of a packet of the MySQL protocol; numbers are written little-endian.
 */
final class PacketWriter
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void writeByte(int value)
	{
		// ByteArrayOutputStream.write keeps only the low 8 bits, so shifted ints can be passed as
		// they are.
		out.write(value);
	}

	public void writeInt16(int value)
	{
		writeByte(value);
		writeByte(value >> 8);
	}

	public void writeInt24(int value)
	{
		writeInt16(value);
		writeByte(value >> 16);
	}

	public void writeInt32(int value)
	{
		writeInt16(value);
		writeInt16(value >> 16);
	}

	public void writeLong(long value)
	{
		writeInt32((int)value);
		writeInt32((int)(value >> 32));
	}

	public void writeFloat(float value)
	{
		writeInt32(Float.floatToIntBits(value));
	}

	public void writeDouble(double value)
	{
		writeLong(Double.doubleToLongBits(value));
	}

	public void writeBytes(byte[] bytes)
	{
		out.write(bytes, 0, bytes.length);
	}

	/** A length-encoded integer. */
	public void writeLength(long value)
	{
		// Under 251 takes one byte. Below 0x10000 takes 0xFC plus 2 bytes, below 2^24 takes 0xFD
		// plus 3, and larger takes 0xFE plus 8. 251 and up need a prefix because 0xFB..0xFF are
		// markers.
		if (value < 251)
			writeByte((int)value);
		else if (value < 0x10000)
		{
			writeByte(0xFC);
			writeInt16((int)value);
		}
		else if (value < 0x1000000)
		{
			writeByte(0xFD);
			writeInt24((int)value);
		}
		else
		{
			writeByte(0xFE);
			writeLong(value);
		}
	}

	public byte[] toByteArray()
	{
		return out.toByteArray();
	}
}

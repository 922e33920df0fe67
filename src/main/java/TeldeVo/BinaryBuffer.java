package TeldeVo;

/**
 * A ByteArrayBuilder that is also read from the front: position is the offset of the next byte to
 * read. Numbers are big-endian; reading past the end throws error 601.
 */
class BinaryBuffer extends ByteArrayBuilder
{
	public int position;

	BinaryBuffer()
	{
	}

	BinaryBuffer(byte[] data)
	{
		super(data);
	}

	public int available()
	{
		return length() - position;
	}

	public void rewind()
	{
		position = 0;
	}

	public byte[] readBytes(int count)
	{
		// The check runs before position moves, so a failed read leaves position where it was.
		if (count < 0 || count > available())
			throw new ErrorCodeException(601, "Malformed data.");
		position += count;
		// position - count is the start of the bytes just taken.
		return copyRange(position - count, position);
	}

	public byte readByte()
	{
		return readBytes(1)[0];
	}

	public int readShort()
	{
		// Big-endian, so the bytes 0x01 0x02 give 258.
		return HexUtil.toInt(readBytes(2), 0, 2);
	}

	public int readInt()
	{
		return HexUtil.toInt(readBytes(4), 0, 4);
	}

	/**
	 * Writes the low four bytes of n over the bytes at off, such as a length left open before.
	 */
	public void writeIntAt(int off, long n)
	{
		// off through off + 3 must lie inside buffer(), else arraycopy throws. position does not
		// move.
		System.arraycopy(HexUtil.packLong(n, 4), 0, buffer(), off, 4);
	}
}

package TeldeVo;

import java.nio.charset.StandardCharsets;
import java.util.Stack;

/**
 * DER reader: elements are entered and ended in turn, and values read in order from the current
 * one. Input that ends inside an element, or an element under another tag than the one expected,
 * throws ErrorCodeException 445.
 */
class ByteReader
{
	private final byte[] data;
	private int pos = 0;
	private int end;
	/**
	 * The ends of the enclosing elements, restored by endElement in reverse order.
	 */
	private final Stack<Integer> ends = new Stack<Integer>();
	private int mark = 0;

	ByteReader(byte[] data)
	{
		this.data = data;
		this.end = data.length;
	}

	/**
	 * The tag, the offset of the content and the content's length of the element at off, or null
	 * where the element does not end by end.
	 */
	static int[] readHeader(byte[] data, int off, int end)
	{
		// A tag byte and a length byte at least.
		if (off + 2 > end)
			return null;
		int pos = off + 1;
		int length = data[pos++] & 0xFF;
		// The indefinite length form is not DER and is refused.
		if (length == 0x80)
			return null;
		if (length > 0x80)
		{
			// Long form: the low bits count the length bytes that follow, at most 4. E.g. 82 01 00
			// gives 256.
			int count = length & 0x7F;
			if (count > 4 || pos + count > end)
				return null;
			for (length = 0; count > 0; count--)
				length = (length << 8) | (data[pos++] & 0xFF);
		}
		// Four length bytes with the top bit set turn negative, e.g. 84 80 00 00 00; the content
		// must also end by end.
		if (length < 0 || length > end - pos)
			return null;
		return new int[] { data[off] & 0xFF, pos, length };
	}

	/**
	 * Reads the tag and length of the next element, whose tag must be tag unless tag is -1, and
	 * returns the length; the position is then at the content.
	 */
	private int readHeader(int tag)
	{
		// Called first, so reading past the element's end throws "no more elements" rather than a
		// header error.
		int found = peekTag();
		int[] header = readHeader(data, pos, end);
		if (header == null)
			throw new ErrorCodeException(445, "ByteReader: the data ends inside an element");
		if (tag != -1 && found != tag)
			throw new ErrorCodeException(445, "ByteReader: expected tag " + tag + ", found " + found);
		pos = header[1];
		return header[2];
	}

	private byte[] readContent(int tag)
	{
		int length = readHeader(tag);
		pos += length;
		return HexUtil.copyOf(data, pos - length, length);
	}

	/**
	 * Enters the next element, which must have the given tag; its values are read up to
	 * endElement.
	 */
	public void beginElement(int tag)
	{
		int length = readHeader(tag);
		// The inner end never passes the outer one, since readHeader checks the length against
		// end.
		ends.push(end);
		end = pos + length;
	}

	/**
	 * Leaves the current element, passing over what is left of it.
	 */
	public void endElement()
	{
		// Unread content is skipped; without a matching beginElement the stack is empty and pop
		// throws.
		pos = end;
		end = ends.pop();
	}

	public void beginSequence()
	{
		beginElement(48);
	}

	public void endSequence()
	{
		endElement();
	}

	public void beginSet()
	{
		beginElement(49);
	}

	public void endSet()
	{
		endElement();
	}

	/**
	 * Whether the current element has values left.
	 */
	public boolean hasMore()
	{
		return pos < end;
	}

	/**
	 * The tag of the next element, which is not read.
	 */
	public int peekTag()
	{
		if (!hasMore())
			throw new ErrorCodeException(445, "ByteReader: no more elements");
		return data[pos] & 0xFF;
	}

	/**
	 * The content of the next element, whatever its tag.
	 */
	public byte[] readBytes()
	{
		return readContent(-1);
	}

	/**
	 * The next element whole: tag, length and content.
	 */
	public byte[] readElementBytes()
	{
		int start = pos;
		int length = readHeader(-1);
		pos += length;
		return HexUtil.copyOf(data, start, pos - start);
	}

	public byte[] readOctetString()
	{
		return readContent(4);
	}

	public byte[] readIntegerBytes()
	{
		return readContent(2);
	}

	/**
	 * An INTEGER that fits in an int.
	 */
	public int readInteger()
	{
		return readNumber(2);
	}

	/**
	 * An ENUMERATED that fits in an int.
	 */
	public int readEnumerated()
	{
		return readNumber(10);
	}

	private int readNumber(int tag)
	{
		byte[] content = readContent(tag);
		if (content.length == 0 || content.length > 4)
			throw new ErrorCodeException(445, "ByteReader: integer of " + content.length + " bytes");
		// The first byte keeps its sign, so the value is two's complement: FF is -1, 00 FF is 255.
		int value = content[0];
		for (int i = 1; i < content.length; i++)
			value = (value << 8) | (content[i] & 0xFF);
		return value;
	}

	/**
	 * A BIT STRING's bits, without the count of unused bits that leads its content.
	 */
	public byte[] readBitString()
	{
		byte[] content = readContent(3);
		if (content.length == 0)
			throw new ErrorCodeException(445, "ByteReader: bit string without content");
		// The unused bits stay in the last byte; callers get no count of them.
		return HexUtil.copyOf(content, 1, content.length - 1);
	}

	/**
	 * What is left of the current element.
	 */
	public byte[] readRemaining()
	{
		byte[] rest = HexUtil.copyOf(data, pos, end - pos);
		pos = end;
		return rest;
	}

	public boolean readBoolean()
	{
		byte[] content = readContent(1);
		// Empty content reads false; any nonzero first byte reads true.
		return content.length > 0 && content[0] != 0;
	}

	/**
	 * An OBJECT IDENTIFIER as dotted text, e.g. 2.5.4.3.
	 */
	public String readOid()
	{
		byte[] content = readContent(6);
		StringBuilder text = new StringBuilder();
		long value = 0;
		for (int i = 0; i < content.length; i++)
		{
			// Base 128: a set high bit means more bytes follow for this arc.
			value = (value << 7) | (content[i] & 0x7F);
			if ((content[i] & 0x80) != 0)
				continue;
			if (text.length() == 0)
			{
				// The first value packs two arcs as 40 * a + b, a at most 2: content 55 04 03
				// gives 85, so 2.5, then 2.5.4.3.
				long first = Math.min(value / 40, 2);
				text.append(first).append('.').append(value - first * 40);
			}
			else
				text.append('.').append(value);
			value = 0;
		}
		return text.toString();
	}

	/**
	 * The next element's content as text: UTF-8 for a UTF8String, UTF-16 for a BMPString, the
	 * dotted text of an OBJECT IDENTIFIER, one character a byte otherwise.
	 */
	public String readString()
	{
		int tag = peekTag();
		if (tag == 6)
			return readOid();
		byte[] content = readContent(-1);
		if (tag == 12)
			return new String(content, StandardCharsets.UTF_8);
		if (tag == 30)
			return new String(content, StandardCharsets.UTF_16BE);
		// Any other tag: one character per byte, all 256 values mapped.
		return new String(content, StandardCharsets.ISO_8859_1);
	}

	/**
	 * Marks the position, for getMarkedBytes.
	 */
	public void mark()
	{
		mark = pos;
	}

	/**
	 * The bytes read since mark.
	 */
	public byte[] getMarkedBytes()
	{
		// mark must come before the reads, inside the same data.
		return HexUtil.copyOf(data, mark, pos - mark);
	}
}

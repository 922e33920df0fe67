package TeldeVo;

/**
 * ASN.1 builder
 */
class AsnBuilder
{
	/**
	 * An element being written: where its content starts and how long it is so far.
	 */
	private static class ElementNode
	{
		ElementNode parent;
		ElementNode child;
		int tag;
		int position;
		long length;
		int lengthMode;
	}

	private ByteArrayBuilder buffer = new ByteArrayBuilder();
	private ElementNode top = null;

	private ElementNode pushElement()
	{// Add this info node
		ElementNode node = new ElementNode();
		if (top == null)
			top = node;
		else
		{
			top.child = node;
			node.parent = top;
			top = node;
		}
		return node;
	}

	private ElementNode popElement()
	{
		if (top == null)
			throw new ErrorCodeException(446, 
				"CAsnBuilder: no more element to pop.");
		ElementNode node = top;
		top = top.parent;
		if (top != null)
			top.child = null;
		return node;
	}

	private void writeByte(int i)
	{
		buffer.appendByte((byte) (i & 0xFF));
		addToLengths(1);
	}

	private void writeContent(byte[] content)
	{
		buffer.append(content);
		addToLengths(content.length);
	}

	private void appendBytes(byte[] content, int stringPosition)
	{
		buffer.insert(content, stringPosition);
		addToLengths(content.length);
	}

	private void addToLengths(int length)
	{
		for (ElementNode node = top; node != null; node = node.parent)
			node.length += length;
	}

	private byte[] encodeLength(long length)
	{
		if (length < 0x80)
			return new byte[] { (byte) (length & 0xFF) };

		byte[] temp = new byte[9];
		int i = 8;
		while (length > 0)
		{
			temp[i] = (byte) (length & 0xFF);
			length = length >> 8;
			i--;
		}
		temp[i] = (byte) (0x80 | (8 - i));

		return HexUtil.copyOf(temp, i, 9 - i);
	}

	/**
	 * Begins an element with the given tag.
	 */
	public void beginElement(int tag)
	{
		writeByte(tag);
		ElementNode node = pushElement();
		node.tag = tag;
		node.position = buffer.length();
	}

	/**
	 * Ends the current element and writes its length.
	 */
	public void endElement()
	{// Pop out this info node
		ElementNode node = popElement();
		if (node.lengthMode == -1)
		{
			writeContent(new byte[] {});
		}
		else
		{
			byte[] len = encodeLength(node.length);
			appendBytes(len, node.position);
		}
	}
	
	/**
	 * Begins a sequence.
	 */
	public void beginSequence()
	{
		beginElement(48);
	}

	/**
	 * Ends a sequence.
	 */
	public void endSequence()
	{
		if (top != null && top.tag != 48)
			throw new ErrorCodeException(445, 
				"CAsnBuilder: expect Sequence tag to end");
		endElement();
	}

	/**
	 * Begins a set.
	 */
	public void beginSet()
	{
		beginElement(49);
	}

	/**
	 * Ends a set.
	 */
	public void endSet()
	{
		if (top != null && top.tag != 49)
			throw new ErrorCodeException(445, 
				"CAsnBuilder: expect Set tag to end");
		endElement();
	}

	/**
	 * Writes a tagged blob of content.
	 * @param tag tag byte.
	 * @param blob content bytes.
	 */
	public void writeTagAndValue(int tag,byte[] blob)
	{
		writeByte(tag);
		byte[] length = encodeLength(blob.length);
		writeContent(length);
		writeContent(blob);
	}

	/**
	 * Puts all that is written so far inside one element with the given tag.
	 */
	public void wrap(int tag)
	{
		appendBytes(encodeLength(buffer.length()), 0);
		appendBytes(new byte[] { (byte) tag }, 0);
	}

	/**
	 * Writes raw content, presumably containing a valid blob of tagged values.
	 * @param blob content bytes.
	 */
	public void writeRaw(byte[] blob)
	{
		writeContent(blob);
	}

	/**
	 * Writes an integer.
	 * @param blob content bytes.
	 */
	public void writeIntegerBytes(byte[] blob)
	{
		writeTagAndValue(2, blob);
	}

	/**
	 * Writes an integer.
	 * @param value int value.
	 */
	public void writeInteger(int value)
	{
		writeTagAndValue(2, encodeInteger(value));
	}

	/**
	 * Writes a boolean.
	 * @param value boolean value.
	 */
	public void writeBoolean(boolean value)
	{
		writeTagAndValue(1, new byte[] { (byte) (value ? 0xFF : 0) });
	}

	/**
	 * Writes an ASN.1 NULL.
	 */
	public void writeNull()
	{
		writeTagAndValue(5, new byte[] {});
	}

	/**
	 * Writes a bit string.
	 * @param blob content bytes.
	 */
	public void writeBitString(byte[] blob)
	{
		writeTagWithPadding(3, blob);
	}

	/**
	 * Writes a tagged blob with an extra 0 prepended.
	 * @param tag tag byte.
	 * @param blob content bytes.
	 */
	public void writeTagWithPadding(int tag,byte[] blob)
	{
		byte[] content = new byte[blob.length + 1];
		content[0] = 0;
		System.arraycopy(blob, 0, content, 1, blob.length);
		writeTagAndValue(tag, content);
	}

	/**
	 * Writes an octet string.
	 * @param blob content bytes.
	 */
	public void writeOctetString(byte[] blob)
	{
		writeTagAndValue(4, blob);
	}

	/**
	 * Writes data as an asn.1 octet string.
	 * @param data data to be converted to bytes.
	 */
	public void writeStringAsOctets(String data)
	{
		writeTagAndValue(4, HexUtil.getBytes(data, "ISO-8859-1"));
	}

	/**
	 * Writes a utf8string.
	 */
	public void writeUtf8String(String data)
	{
		writeTagAndValue(12, HexUtil.getBytes(data, "UTF-8"));
	}

	/**
	 * Writes a ia5 string.
	 */
	public void writeIa5String(String data)
	{
		writeTagAndValue(22, HexUtil.getBytes(data, "ISO-8859-1"));
	}

	/**
	 * Writes a t61 string.
	 */
	public void writeT61String(String data)
	{
		writeTagAndValue(20, HexUtil.getBytes(data, "ISO-8859-1"));
	}

	/**
	 * Writes a bmp String.<br>
	 */
	public void writeBmpString(String data)
	{
		byte[] bytes = new byte[data.length() * 2];
		for (int i = 0; i < data.length(); i++)
		{
			int ch = data.charAt(i) & 0xFFFF;

			bytes[i * 2] = (byte) (((ch >> 8) & 0xFF));
			bytes[i * 2 + 1] = ((byte) (ch & 0xFF));
		}
		writeTagAndValue(30, bytes);
	}

	/**
	 * Writes a printable string.
	 */
	public void writePrintableString(String data)
	{
		if (!isPrintable(data))
			throw new ErrorCodeException(445, 
				"CAsnBuilder: invalid printable string '" + data + "'");
		writeTagAndValue(19, HexUtil.getBytes(data, "ISO-8859-1"));
	}

	/**
	 * Writes a utc time when the string has 13 characters, otherwise a generalized time.
	 */
	public void writeTime(String data)
	{
		if (data.length() == 13)
			writeUtcTime(data);
		else
			writeGeneralizedTime(data);
	}

	/**
	 * Writes a utc time primitive.
	 */
	public void writeUtcTime(String data)
	{
		writeTagAndValue(23, HexUtil.getBytes(data, "ISO-8859-1"));
	}

	/**
	 * Writes a generalized time primitive.
	 */
	public void writeGeneralizedTime(String data)
	{
		writeTagAndValue(24, HexUtil.getBytes(data, "ISO-8859-1"));
	}

	/**
	 * A primitive oID.
	 */
	public void writeOidText(String data)
	{
		writeOid(6, data);
	}

	/**
	 * A primitive oID.
	 */
	public void writeOid(int i,String oidstr)
	{
		String[] strs = StringUtils.split(oidstr, ".");
		long[] values = new long[strs.length];
		try
		{
			for (int i2 = 0; i2 < strs.length; i2++)
				values[i2] = Long.parseLong(strs[i2]);
		}
		catch (Exception e)
		{
			throw new ErrorCodeException(445,
				"CAsnBuilder: invalid OID string \"" + oidstr + "\"");
		}

		ByteArrayBuilder builder = new ByteArrayBuilder();
		builder.appendByte((byte) ((values[0] * 40 + values[1]) & 0xFF));

		for (int j = 2; j < values.length; j++)
		{
			long value = values[j];

			long value2 = value;
			// Highest power of 128 not above the value
			long ratio = 1;
			while ((ratio * 128) <= value2)
				ratio *= 128;
			for (; ratio > 1; ratio /= 128)
			{ // handle multiple digit
				long dec = value2 / ratio;
				builder.appendByte((byte) ((dec | 0x80) & 0xFF));
				value2 -= dec * ratio; // Pass on
			}
			builder.appendByte((byte) (value2 & 0xFF));

		}
		// The OID
		writeTagAndValue(i, builder.toArray());
	}

	/**
	 * Gets resulting ASN blob
	 */
	public byte[] toByteArray()
	{
		return buffer.toArray();
	}

	public static boolean isPrintable(String printableStr)
	{
		for (int i = 0; i < printableStr.length(); i++)
		{
			char ch = printableStr.charAt(i);
			if (!isPrintableChar(ch) && ch != '*' && ch != '&' && ch != '@' && ch != '_')
				return false;
		}
		return true;
	}

	/**
	 * Tells how a given character must be encoded.
	 * 
	 * @param ch the character to be evaluated.
	 * @return true if the given character corresponds to printable string.
	 */
	private static boolean isPrintableChar(char ch)
	{
		return (('a' <= ch && ch <= 'z') || ('A' <= ch && ch <= 'Z')
				|| ('0' <= ch && ch <= '9') || ch == ' ' || ch == '\''
				|| ch == '(' || ch == ')' || ch == '+' || ch == ',' || ch == '.'
				|| ch == '/' || ch == ':' || ch == '=' || ch == '?' || ch == '-');
	}

	/**
	 * Encode an integer
	 */
	private static byte[] encodeInteger(long value)
	{
		byte[] temp = new byte[16];
		if (value < 0)
		{
			for (int i = 0; i < 8; i++)
			{
				temp[i] = (byte) ((value >> ((8 - i - 1) * 8)) & 0xFF);
			}

			int size = 0;
			for (int i = 0; i < 7; i++)
			{
				if (temp[i] != (byte) 0xFF || (temp[i + 1] & (byte) 0x80) != (byte) 0x80)
					break;
				size++;
			}

			return HexUtil.copyOf(temp, size, 8 - size);
		}
		else if (value < 0x80)
			return new byte[] { (byte) (value & 0xFF) };

		int i = 8;
		while (value > 0)
		{
			temp[i] = (byte) (value & 0xFF);
			value = value >> 8;
			i--;
		}

		// Prepend a zero byte when the high bit is set
		if ((temp[i + 1] & 0x80) != 0)
		{
			temp[i] = 0;
			i--;
		}
		return HexUtil.copyOf(temp, i + 1, 8 - i);
	}
}

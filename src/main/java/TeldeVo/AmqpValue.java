package TeldeVo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * An AMQP 1.0 value: an optional descriptor, a format code, and the bytes of a primitive value or
 * the elements of a list, a map (keys and values in turn) or an array. The high four bits of the
 * format code give the width of what follows: 0x4_ nothing, 0x5_ to 0x9_ 1, 2, 4, 8 or 16 bytes,
 * 0xA_ and 0xB_ bytes after a 1- or 4-byte size, 0xC_ and 0xD_ a list or map, 0xE_ and 0xF_ an
 * array, both after a 1- or 4-byte size and count. Encoding takes the 1-byte form where it fits.
 */
class AmqpValue
{
	private static final ObjectMapper JSON = new ObjectMapper();
	/**
	 * The index is (code >> 4) - 4: 0x4_ takes 0 bytes, 0x5_ 1, 0x6_ 2, 0x7_ 4, 0x8_ 8 and 0x9_
	 * 16.
	 */
	private static final int[] WIDTHS = { 0, 1, 2, 4, 8, 16 };

	private AmqpValue descriptor;
	private int formatCode;
	private byte[] data;
	private Vector<AmqpValue> elements;
	private boolean valid;

	public AmqpValue()
	{
		reset();
	}

	/**
	 * Makes this the null value, with no descriptor.
	 */
	public void reset()
	{
		descriptor = null;
		formatCode = 0x40;
		// An empty array rather than null, so getLong and encode work on the null value.
		data = new byte[0];
		elements = new Vector<AmqpValue>();
		valid = true;
	}

	public void copyFrom(AmqpValue value)
	{
		descriptor = value.descriptor;
		formatCode = value.formatCode;
		// The data array and the descriptor are shared, not copied. The element list is a new
		// Vector that holds the same element objects.
		data = value.data;
		elements = new Vector<AmqpValue>(value.elements);
		valid = value.valid;
	}

	public AmqpValue copy()
	{
		AmqpValue value = new AmqpValue();
		value.copyFrom(this);
		return value;
	}

	public void setDescriptor(AmqpValue descriptor)
	{
		this.descriptor = descriptor;
	}

	/**
	 * The numeric descriptor, or -1 for none.
	 */
	public long getDescriptorCode()
	{
		return toLong(descriptor, -1L);
	}

	public void setFormatCode(int formatCode)
	{
		this.formatCode = formatCode;
	}

	public int getType()
	{
		return formatCode;
	}

	/**
	 * Puts an element at a position, with nulls before it where the list is shorter.
	 */
	public void setElement(AmqpValue value, int index)
	{
		// Padding keeps indexes fixed. A null slot reads as the null value and is encoded as 0x40.
		while (elements.size() <= index)
			elements.add(null);
		elements.set(index, value);
	}

	/**
	 * The element at a position; one that is absent reads as the null value.
	 */
	public AmqpValue getElement(int index)
	{
		AmqpValue value = index < elements.size() ? elements.get(index) : null;
		// A fresh null value is made each time, so changing it never changes this value.
		return value == null ? new AmqpValue() : value;
	}

	public boolean hasField(int index)
	{
		return !getElement(index).isNull();
	}

	/**
	 * The number of elements; a map counts its keys and its values.
	 */
	public int size()
	{
		return elements.size();
	}

	static AmqpValue ulongValue(long value)
	{
		// This takes the smallest form that fits: 0x44 with no bytes for zero, 0x53 with one byte
		// for 1 to 255, else 0x80 with eight. Example: 300 becomes 0x80 and eight bytes.
		return number(value == 0 ? 0x44 : value > 0 && value < 256 ? 0x53 : 0x80, value);
	}

	static AmqpValue uintValue(long value)
	{
		// The same as above with 0x43, 0x52 with one byte, and 0x70 with four bytes.
		return number(value == 0 ? 0x43 : value > 0 && value < 256 ? 0x52 : 0x70, value);
	}

	static AmqpValue ushort(int value)
	{
		return number(0x60, value);
	}

	private static AmqpValue number(int formatCode, long value)
	{
		AmqpValue number = new AmqpValue();
		number.formatCode = formatCode;
		// Example: 0x53 >> 4 is 5, which gives WIDTHS[1], one byte; 0x44 gives WIDTHS[0], no
		// bytes.
		number.data = HexUtil.packLong(value, WIDTHS[(formatCode >> 4) - 4]);
		return number;
	}

	static AmqpValue fromBoolean(boolean value)
	{
		AmqpValue b = new AmqpValue();
		b.formatCode = value ? 0x41 : 0x42;
		return b;
	}

	static AmqpValue stringValue(String value)
	{
		return text(0xA1, value);
	}

	static AmqpValue symbolValue(String value)
	{
		return text(0xA3, value);
	}

	private static AmqpValue text(int formatCode, String value)
	{
		AmqpValue text = new AmqpValue();
		text.formatCode = formatCode;
		text.data = value.getBytes(StandardCharsets.UTF_8);
		return text;
	}

	static long toLong(AmqpValue value, long defaultValue)
	{
		return value != null && value.isNumber() ? value.getLong() : defaultValue;
	}

	static int toInt(AmqpValue value, int defaultValue)
	{
		return value != null && value.isNumber() ? value.getInt() : defaultValue;
	}

	static boolean toBoolean(AmqpValue value, boolean defaultValue)
	{
		return value != null && value.isBoolean() ? value.getBoolean() : defaultValue;
	}

	/**
	 * The text of a string or symbol, else the default.
	 */
	static String textOrDefault(AmqpValue value, String defaultValue)
	{
		return value != null && (value.isString() || value.isSymbol()) ? value.getString() : defaultValue;
	}

	/**
	 * The entries of a map, by the text of their keys; empty for any other value.
	 */
	static Hashtable toHashtable(AmqpValue value)
	{
		Hashtable<String, AmqpValue> table = new Hashtable<String, AmqpValue>();
		// Clearing bit 0x10 takes both map forms, 0xC1 and 0xD1.
		if (value != null && (value.formatCode & ~0x10) == 0xC1)
		{
			// Keys and values alternate, and an odd last element is left out. A key that is not a
			// string or symbol throws from getName.
			for (int i = 0; i + 1 < value.size(); i += 2)
				table.put(value.getElement(i).getName(), value.getElement(i + 1));
		}
		return table;
	}

	public boolean isNull()
	{
		return formatCode == 0x40;
	}

	public boolean isBoolean()
	{
		return formatCode == 0x41 || formatCode == 0x42 || formatCode == 0x56;
	}

	public boolean isByte()
	{
		return formatCode == 0x51;
	}

	public boolean isShort()
	{
		return formatCode == 0x61;
	}

	public boolean isInt()
	{
		return formatCode == 0x71 || formatCode == 0x54;
	}

	public boolean isLong()
	{
		return formatCode == 0x81 || formatCode == 0x55;
	}

	public boolean isFloat()
	{
		return formatCode == 0x72;
	}

	public boolean isDouble()
	{
		return formatCode == 0x82;
	}

	public boolean isString()
	{
		return formatCode == 0xA1 || formatCode == 0xB1;
	}

	public boolean isSymbol()
	{
		return formatCode == 0xA3 || formatCode == 0xB3;
	}

	public boolean isBinary()
	{
		return formatCode == 0xA0 || formatCode == 0xB0;
	}

	public boolean isArray()
	{
		return formatCode == 0xE0 || formatCode == 0xF0;
	}

	/**
	 * Whether this is an integer of any width, signed or not.
	 */
	private boolean isNumber()
	{
		switch (formatCode)
		{
			case 0x43: case 0x44: case 0x50: case 0x51: case 0x52: case 0x53: case 0x54: case 0x55:
			case 0x60: case 0x61: case 0x70: case 0x71: case 0x80: case 0x81:
				return true;
			default:
				return false;
		}
	}

	public boolean getBoolean()
	{
		// 0x56 carries its value in one byte, while 0x41 (true) and 0x42 (false) carry no data.
		return formatCode == 0x41 || (formatCode == 0x56 && data[0] != 0);
	}

	public byte getByte()
	{
		return (byte)getLong();
	}

	public short getShort()
	{
		return (short)getLong();
	}

	public int getInt()
	{
		return (int)getLong();
	}

	/**
	 * The integer in the data; byte, short, int, long and timestamp are signed, the rest not.
	 */
	public long getLong()
	{
		long n = bits();
		boolean signed = formatCode == 0x51 || formatCode == 0x54 || formatCode == 0x55 || formatCode == 0x61
			|| formatCode == 0x71 || formatCode == 0x81 || formatCode == 0x83;
		// The sign is extended by shifting the value to the top and back. Example: one byte FF
		// gives shift 56 and -1. Eight bytes (shift 0) and no data (shift 64) are left as they
		// are.
		int shift = 64 - 8 * data.length;
		return signed && shift > 0 && shift < 64 ? (n << shift) >> shift : n;
	}

	private long bits()
	{
		long n = 0;
		// Big-endian: the first byte is the most significant.
		for (byte b : data)
			n = (n << 8) | (b & 0xFF);
		return n;
	}

	public float getFloat()
	{
		return Float.intBitsToFloat((int)bits());
	}

	public double getDouble()
	{
		return Double.longBitsToDouble(bits());
	}

	public String getString()
	{
		return new String(data, StandardCharsets.UTF_8);
	}

	public byte[] getBinary()
	{
		return data;
	}

	public Vector<AmqpValue> getArray()
	{
		return new Vector<AmqpValue>(elements);
	}

	/**
	 * The text of a string or symbol, such as a map's key.
	 */
	public String getName()
	{
		if (!isString() && !isSymbol())
			throw new ErrorCodeException(202, "The value is not a string or symbol.");
		return getString();
	}

	/**
	 * Reads one value, its constructor first, from the read position of in.
	 */
	public void read(BinaryBuffer in)
	{
		reset();
		readData(in, readConstructor(in));
	}

	private int readConstructor(BinaryBuffer in)
	{
		int code = in.readByte() & 0xFF;
		// A zero constructor starts a described value. The descriptor is a whole value of its own,
		// and the real format code follows it.
		if (code == 0)
		{
			descriptor = new AmqpValue();
			descriptor.read(in);
			code = in.readByte() & 0xFF;
		}
		return code;
	}

	private void readData(BinaryBuffer in, int code)
	{
		// 0 was dealt with above, and no other code below 0x40 is a format code.
		if (code < 0x40)
			throw new ErrorCodeException(601, "Malformed data.");
		formatCode = code;
		if (code < 0xA0)
		{
			data = in.readBytes(WIDTHS[(code >> 4) - 4]);
			return;
		}
		// Bit 0x10 chooses a 4-byte size and count over 1-byte ones; for example, 0xA1 has a
		// 1-byte size and 0xB1 a 4-byte one.
		int width = (code & 0x10) == 0 ? 1 : 4;
		int size = HexUtil.toInt(in.readBytes(width), 0, width);
		if (code < 0xC0)
		{
			data = in.readBytes(size);
			return;
		}
		// The size covers the count field and the elements, so the body is read whole and the
		// count is taken from it.
		BinaryBuffer body = new BinaryBuffer(in.readBytes(size));
		int count = HexUtil.toInt(body.readBytes(width), 0, width);
		// An array's elements share one constructor, written before the first.
		AmqpValue type = new AmqpValue();
		// An AmqpValue is used only to read the shared constructor, which can carry a descriptor.
		int elementCode = code >= 0xE0 ? type.readConstructor(body) : 0;
		for (int i = 0; i < count; i++)
		{
			AmqpValue element = new AmqpValue();
			if (code >= 0xE0)
			{
				// All the array's elements share one descriptor object.
				element.descriptor = type.descriptor;
				element.readData(body, elementCode);
			}
			else
				element.read(body);
			elements.add(element);
		}
	}

	public byte[] encode()
	{
		// The body is built first so that its length can choose between the 1-byte and 4-byte
		// forms.
		byte[] body = body();
		int code = formatCode;
		if (code >= 0xA0)
		{
			// For lists, maps and arrays the 1-byte size also covers the 1-byte count, hence the
			// extra 1. Example: a list with 255 bytes of elements needs 256, so it takes the
			// 4-byte form.
			int counted = code >= 0xC0 ? 1 : 0;
			code = body.length + counted <= 255 && elements.size() <= 255 ? code & ~0x10 : code | 0x10;
		}
		BinaryBuffer out = new BinaryBuffer();
		writeConstructor(out, code);
		writeData(out, code, body);
		return out.toArray();
	}

	/**
	 * The elements as they follow the size and count: each whole, or in an array the first one's
	 * constructor and then the data of each.
	 */
	protected byte[] encodeElements()
	{
		BinaryBuffer out = new BinaryBuffer();
		for (int i = 0; i < elements.size(); i++)
		{
			AmqpValue element = getElement(i);
			if (formatCode < 0xE0)
				out.append(element.encode());
			else
			{
				if (i == 0)
					element.writeConstructor(out, element.formatCode);
				element.writeData(out, element.formatCode, element.body());
			}
		}
		return out.toArray();
	}

	private byte[] body()
	{
		// Lists, maps and arrays take their body from the elements and leave data unused.
		return formatCode >= 0xC0 ? encodeElements() : data;
	}

	private void writeConstructor(BinaryBuffer out, int code)
	{
		if (descriptor != null)
		{
			out.appendByte((byte)0);
			out.append(descriptor.encode());
		}
		out.appendByte((byte)code);
	}

	private void writeData(BinaryBuffer out, int code, byte[] body)
	{
		if (code >= 0xA0)
		{
			int width = (code & 0x10) == 0 ? 1 : 4;
			boolean counted = code >= 0xC0;
			// The size counts the count field's own width. Example: a 1-byte list with 3 bytes of
			// elements writes size 4, then the count.
			out.append(HexUtil.packLong(body.length + (counted ? width : 0), width));
			if (counted)
				out.append(HexUtil.packLong(elements.size(), width));
		}
		out.append(body);
	}

	/**
	 * Reads JSON: an object as a map with symbol keys, an array as a list, text as a string,
	 * numbers as long or double. Text that is not JSON leaves the value not valid.
	 */
	public void parseJson(String json)
	{
		reset();
		try
		{
			fromNode(JSON.readTree(json));
		}
		catch (IOException e)
		{
			// Text that is not JSON leaves the null value with valid false, which callers read
			// through isValid.
			valid = false;
		}
	}

	public boolean isValid()
	{
		return valid;
	}

	private void fromNode(JsonNode node)
	{
		// Integers become 8-byte signed longs (0x81), and other numbers become doubles as their
		// IEEE bits (0x82). A JSON null, or any other node, leaves the null value.
		if (node.isObject())
		{
			formatCode = 0xC1;
			for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); )
			{
				Map.Entry<String, JsonNode> field = it.next();
				AmqpValue value = new AmqpValue();
				value.fromNode(field.getValue());
				elements.add(symbolValue(field.getKey()));
				elements.add(value);
			}
		}
		else if (node.isArray())
		{
			formatCode = 0xC0;
			for (JsonNode item : node)
			{
				AmqpValue value = new AmqpValue();
				value.fromNode(item);
				elements.add(value);
			}
		}
		else if (node.isBoolean())
			formatCode = node.asBoolean() ? 0x41 : 0x42;
		else if (node.isIntegralNumber())
			copyFrom(number(0x81, node.asLong()));
		else if (node.isNumber())
			copyFrom(number(0x82, Double.doubleToLongBits(node.asDouble())));
		else if (node.isTextual())
			copyFrom(stringValue(node.asText()));
	}

	/**
	 * The value as JSON, indented or on one line; a descriptor is left out, binary is base64.
	 */
	public String toJson(boolean indent)
	{
		try
		{
			return indent ? JSON.writerWithDefaultPrettyPrinter().writeValueAsString(toNode()) : JSON.writeValueAsString(toNode());
		}
		catch (IOException e)
		{
			throw new ErrorCodeException(e);
		}
	}

	private JsonNode toNode()
	{
		JsonNodeFactory nodes = JsonNodeFactory.instance;
		if (isNull())
			return nodes.nullNode();
		if (isBoolean())
			return nodes.booleanNode(getBoolean());
		// A timestamp (0x83) is written as its signed number.
		if (isNumber() || formatCode == 0x83)
			return nodes.numberNode(getLong());
		if (isFloat())
			return nodes.numberNode(getFloat());
		if (isDouble())
			return nodes.numberNode(getDouble());
		if (isBinary())
			return nodes.binaryNode(data);
		if (isString() || isSymbol())
			return nodes.textNode(getString());
		if ((formatCode & ~0x10) == 0xC1)
		{
			ObjectNode map = nodes.objectNode();
			for (int i = 0; i + 1 < size(); i += 2)
			{
				AmqpValue key = getElement(i);
				// A key that is not text is named by its own JSON text, and a later equal key
				// overwrites the earlier one.
				map.set(textOrDefault(key, key.toNode().asText()), getElement(i + 1).toNode());
			}
			return map;
		}
		// Only lists and arrays get here, since maps were handled above.
		if (formatCode >= 0xC0)
		{
			ArrayNode list = nodes.arrayNode();
			for (int i = 0; i < size(); i++)
				list.add(getElement(i).toNode());
			return list;
		}
		// char, decimal and uuid as the hex of their bytes
		return nodes.textNode(HexUtil.toHex(data, 0, data.length));
	}
}

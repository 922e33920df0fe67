package TeldeVo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;

/**
 * Writes the packets of the MySQL protocol that the remoting daemon sends (greeting parts, OK,
 * EOF, error, column definitions, the answer to COM_STMT_PREPARE) and reads the strings and
 * numbers of those it is sent. A packet is written whole: the header with the payload's length
 * and the sequence id, then the payload.
 */
final class PacketUtil
{
	/** Status flags: autocommit on, more results follow. */
	static final int SERVER_STATUS_AUTOCOMMIT = 0x0002;
	static final int SERVER_MORE_RESULTS_EXISTS = 0x0008;

	/**
	 * One SecureRandom serves every seed.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	private PacketUtil()
	{
	}

	/** The packet of the payload written, with the sequence id given. */
	public static byte[] finish(PacketWriter writer, byte packetId)
	{
		byte[] payload = writer.toByteArray();
		byte[] packet = new byte[payload.length + 4];
		// The length goes in 3 bytes little-endian: 300 gives 2C 01 00.
		packet[0] = (byte)payload.length;
		packet[1] = (byte)(payload.length >> 8);
		packet[2] = (byte)(payload.length >> 16);
		packet[3] = packetId;
		System.arraycopy(payload, 0, packet, 4, payload.length);
		return packet;
	}

	public static void writeNullTerminated(PacketWriter writer, String text, Charset charset)
	{
		// text must not be null. The zero byte written after it ends the string.
		writer.writeBytes(text.getBytes(charset));
		writer.writeByte(0);
	}

	/** A length-encoded string; null is written as NULL (0xFB). */
	public static void writeLengthEncoded(PacketWriter writer, String text, Charset charset)
	{
		if (text == null)
		{
			writer.writeByte(0xFB);
			return;
		}
		byte[] bytes = text.getBytes(charset);
		// The length counts bytes in the charset, not characters.
		writer.writeLength(bytes.length);
		writer.writeBytes(bytes);
	}

	/** A string ended by a zero byte (or by the end of the packet). */
	public static String readString(PacketReader reader, Charset charset, int maxBytesPerChar)
	{
		return new String(reader.readUntilZero(), charset);
	}

	public static long readLengthEncodedInt(PacketReader reader) throws IOException
	{
		// 0..250 is the value itself. 0xFC, 0xFD and 0xFE prefix 2, 3 and 8 bytes: FC 2C 01 is
		// 300.
		int first = reader.readByte();
		if (first < 0xFB)
			return first;
		if (first == 0xFC)
			return reader.readInt16();
		if (first == 0xFD)
			return reader.readInt24();
		if (first == 0xFE)
			return reader.readLong();
		// 0xFB (NULL) and 0xFF both give -1.
		return -1;
	}

	public static String readLengthEncoded(PacketReader reader, Charset charset) throws IOException
	{
		// A NULL marker gives -1 here, and readBytes then throws EOFException.
		return new String(reader.readBytes((int)readLengthEncodedInt(reader)), charset);
	}

	/** The first 8 bytes of a greeting's scramble. */
	public static byte[] newSeedPart1()
	{
		// Together with newSeedPart2 this makes a 20-byte scramble.
		return seed(8);
	}

	/** The other 12 bytes of a greeting's scramble. */
	public static byte[] newSeedPart2()
	{
		return seed(12);
	}

	private static byte[] seed(int count)
	{
		byte[] seed = new byte[count];
		for (int i = 0; i < count; i++)
			seed[i] = (byte)(33 + RANDOM.nextInt(94));
		return seed;
	}

	/** Whether a client's authentication plugin is one the daemon switches to mysql_native_password. */
	public static boolean isUnsupportedPlugin(String plugin)
	{
		// A null or empty plugin counts as supported. Any name but mysql_native_password does not.
		return !StringUtils.isNullOrEmpty(plugin) && !plugin.equals("mysql_native_password");
	}

	public static byte[] buildAuthSwitchRequest(byte packetId, byte[] scramble, String plugin)
	{
		PacketWriter writer = new PacketWriter();
		// Layout: 0xFE, the plugin name with a zero, the scramble, then a zero.
		writer.writeByte(0xFE);
		writeNullTerminated(writer, plugin, CharsetInfo.DEFAULT);
		writer.writeBytes(scramble);
		writer.writeByte(0);
		return finish(writer, packetId);
	}

	public static byte[] buildOkPacket(byte packetId, long affectedRows, long insertId, int warnings, String message,
		boolean moreResults, Charset charset)
	{
		PacketWriter writer = new PacketWriter();
		// Layout: 0x00, affected rows and insert id (both length-encoded), status, warnings, then
		// the message with no length prefix.
		writer.writeByte(0);
		writer.writeLength(affectedRows);
		writer.writeLength(insertId);
		// Autocommit is always reported. The more-results bit tells the client another result
		// follows.
		writer.writeInt16(SERVER_STATUS_AUTOCOMMIT | (moreResults ? SERVER_MORE_RESULTS_EXISTS : 0));
		writer.writeInt16(warnings);
		if (!StringUtils.isNullOrEmpty(message))
			writer.writeBytes(message.getBytes(charset));
		return finish(writer, packetId);
	}

	public static byte[] buildEofPacket(byte packetId, boolean moreResults)
	{
		PacketWriter writer = new PacketWriter();
		// Layout: 0xFE, zero warnings, then the status flags; 5 payload bytes in all.
		writer.writeByte(0xFE);
		writer.writeInt16(0);
		writer.writeInt16(SERVER_STATUS_AUTOCOMMIT | (moreResults ? SERVER_MORE_RESULTS_EXISTS : 0));
		return finish(writer, packetId);
	}

	public static byte[] buildErrorPacket(byte packetId, ServerError error, Charset charset)
	{
		PacketWriter writer = new PacketWriter();
		// Layout: 0xFF, code, '#', state, message. The state uses the default charset and the
		// message uses charset.
		writer.writeByte(0xFF);
		writer.writeInt16(error.getCode());
		writer.writeByte('#');
		writer.writeBytes(error.getState().getBytes(CharsetInfo.DEFAULT));
		writer.writeBytes(StringUtils.nullToEmpty(error.getMessage()).getBytes(charset));
		return finish(writer, packetId);
	}

	/** The definition of a column of a result, in the schema given. */
	public static byte[] buildColumnPacket(byte packetId, String schema, ColumnDefinition column, Charset charset)
	{
		PacketWriter writer = new PacketWriter();
		// The catalog is always def. Null names are written as empty strings, never as the NULL
		// marker.
		writeLengthEncoded(writer, "def", charset);
		writeLengthEncoded(writer, StringUtils.nullToEmpty(schema), charset);
		writeLengthEncoded(writer, StringUtils.nullToEmpty(column.get("Table")), charset);
		writeLengthEncoded(writer, StringUtils.nullToEmpty(column.get("OrgTable")), charset);
		writeLengthEncoded(writer, StringUtils.nullToEmpty(column.get("Label")), charset);
		writeLengthEncoded(writer, StringUtils.nullToEmpty(column.get("OrgName")), charset);
		// 0x0C is the length of the fixed fields that follow: charset 2, length 4, type 1, flags
		// 2, decimals 1, filler 2.
		writer.writeByte(0x0C);
		// A column without a Charset entry gets 33.
		writer.writeInt16(column.getInt("Charset", 33));
		writer.writeInt32(column.getInt("Length", 0));
		writer.writeByte(column.getTypeCode());
		writer.writeInt16(column.getInt("Flags", 0));
		writer.writeByte(column.getInt("Decimals", 0));
		writer.writeInt16(0);
		return finish(writer, packetId);
	}

	/**
	 * The answer to COM_STMT_PREPARE: the statement's id (the set's kind), then the definitions of
	 * its parameters (the set's inputs) and of its result's columns (the outputs), each list ended
	 * by an EOF packet.
	 */
	public static byte[] encodeColumnSet(byte packetId, IndexedColumnSet set, boolean moreResults, Charset charset,
		int charsetId) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PacketWriter writer = new PacketWriter();
		// The counts go outputs first, then inputs, but the definitions below come inputs first.
		writer.writeByte(0);
		writer.writeInt32(set.getKind());
		writer.writeInt16(set.getOutputCount());
		writer.writeInt16(set.getInputCount());
		writer.writeByte(0);
		writer.writeInt16(0);
		// Each packet takes the next id. Starting at 1 with 2 inputs and 3 outputs: header 1,
		// inputs 2-3, EOF 4, outputs 5-7, EOF 8.
		out.write(finish(writer, packetId++));
		for (int i = 0; i < set.getInputCount(); i++)
			out.write(buildColumnPacket(packetId++, "", set.getInput(i), charset));
		// An empty list gets no EOF packet.
		if (set.getInputCount() > 0)
			out.write(buildEofPacket(packetId++, moreResults));
		for (int i = 0; i < set.getOutputCount(); i++)
			out.write(buildColumnPacket(packetId++, "", set.getOutput(i), charset));
		if (set.getOutputCount() > 0)
			out.write(buildEofPacket(packetId++, moreResults));
		return out.toByteArray();
	}

	/** The bytes of a BLOB, as a packet of their own. */
	public static byte[] encodeBlob(byte packetId, BlobSource blob, boolean moreResults, Charset charset, int charsetId) throws Exception
	{
		PacketWriter writer = new PacketWriter();
		// The blob's bytes are the whole payload, with no length or type prefix.
		writer.writeBytes(blob.getBytes());
		return finish(writer, packetId);
	}
}

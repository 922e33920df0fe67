package TeldeVo;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.util.Arrays;

/**
 * A command of a MySQL client: its code (the first byte of the packet's payload), the rest of the
 * payload and, for the commands that carry text (COM_INIT_DB, COM_QUERY, COM_FIELD_LIST,
 * COM_STMT_PREPARE), that text in the connection's character set.
 */
final class ProtocolCommand
{
	private static final String[] NAMES = { "COM_SLEEP", "COM_QUIT", "COM_INIT_DB", "COM_QUERY", "COM_FIELD_LIST",
		"COM_CREATE_DB", "COM_DROP_DB", "COM_REFRESH", "COM_SHUTDOWN", "COM_STATISTICS", "COM_PROCESS_INFO", "COM_CONNECT",
		"COM_PROCESS_KILL", "COM_DEBUG", "COM_PING", "COM_TIME", "COM_DELAYED_INSERT", "COM_CHANGE_USER", "COM_BINLOG_DUMP",
		"COM_TABLE_DUMP", "COM_CONNECT_OUT", "COM_REGISTER_SLAVE", "COM_STMT_PREPARE", "COM_STMT_EXECUTE",
		"COM_STMT_SEND_LONG_DATA", "COM_STMT_CLOSE", "COM_STMT_RESET", "COM_SET_OPTION", "COM_STMT_FETCH", "COM_DAEMON",
		"COM_BINLOG_DUMP_GTID", "COM_RESET_CONNECTION" };

	private final int code;
	private final byte sequenceId;
	private final byte[] data;
	private final String text;

	ProtocolCommand(int code, byte sequenceId, byte[] data, String text)
	{
		this.code = code;
		this.sequenceId = sequenceId;
		this.data = data;
		this.text = text;
	}

	/**
	 * The command of a packet (its 4-byte header included); text that is not valid in the
	 * character set is refused.
	 */
	public static ProtocolCommand parse(byte[] packet, Charset charset) throws EncodingException
	{
		// The code is the first byte after the 4-byte header, read as 0 to 255; a packet with no
		// payload gives code 0 and empty data.
		int code = packet.length > 4 ? packet[4] & 0xFF : 0;
		byte[] data = packet.length > 5 ? Arrays.copyOfRange(packet, 5, packet.length) : new byte[0];
		String text = null;
		// These are COM_INIT_DB, COM_QUERY, COM_FIELD_LIST and COM_STMT_PREPARE by their places in
		// NAMES; other commands get null text.
		if (code == 2 || code == 3 || code == 4 || code == 22)
		{
			// For the other three the text is the whole payload; COM_FIELD_LIST stops at the first
			// zero byte, or at the end when there is none.
			int end = 0;
			// COM_FIELD_LIST ends its table name with a zero byte.
			while (end < data.length && !(code == 4 && data[end] == 0))
				end++;
			try
			{
				// REPORT makes bad bytes throw instead of becoming replacement characters, which
				// is what lets the text be refused.
				text = charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.decode(ByteBuffer.wrap(data, 0, end)).toString();
			}
			catch (CharacterCodingException e)
			{
				throw new EncodingException(ErrorFactory.format("The command is not valid {0} text.", charset.name()));
			}
		}
		// The sequence id is header byte 3; a packet too short to hold it gives 0.
		return new ProtocolCommand(code, packet.length > 3 ? packet[3] : 0, data, text);
	}

	/** The name of a command code, such as COM_QUERY for 3. */
	public static String getName(int code)
	{
		// A code past the table, such as 40, is named by its number: COM_40.
		return code >= 0 && code < NAMES.length ? NAMES[code] : "COM_" + code;
	}

	public int getCode()
	{
		return code;
	}

	/** The sequence id of the packet that carried the command. */
	public byte getSequenceId()
	{
		return sequenceId;
	}

	/** The payload after the code. */
	public byte[] getData()
	{
		return data;
	}

	/** The text of the command, or null for a command that carries none. */
	public String getText()
	{
		return text;
	}
}

package TeldeVo;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * COM_STMT_SEND_LONG_DATA: keeps the data sent for a parameter of a prepared statement until it
 * is executed. It is not answered.
 */
final class StmtSendLongDataHandler extends PreparedStatementHandler
{
	public StmtSendLongDataHandler(CounterCipherBase connection, SessionLog context, PreparedStatementStore pool)
	{
		super(connection, context, pool);
	}

	@Override
	public Response handle(ProtocolCommand command) throws Exception
	{
		PacketReader reader = new PacketReader(command.getData());
		PreparedStatementStore.Prepared prepared = pool.get(reader.readInt32());
		// Parameter index: 2 bytes after the 4-byte statement id.
		int parameter = reader.readInt16();
		// An index beyond the statement's parameters is dropped without an error.
		if (parameter < prepared.longData.length)
		{
			// Chunks for one parameter are appended in arrival order until an execute or reset
			// clears them.
			if (prepared.longData[parameter] == null)
				prepared.longData[parameter] = new ByteArrayOutputStream();
			// The data starts at offset 6, after the 4-byte id and the 2-byte index.
			byte[] data = Arrays.copyOfRange(command.getData(), 6, command.getData().length);
			prepared.longData[parameter].write(data, 0, data.length);
		}
		return new RawReply(null, connection.getParams());
	}
}

package TeldeVo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * A result set the remoting daemon sends a MySQL client: the column count, the columns'
 * definitions and an EOF packet, then the rows (as text, or in the binary protocol for a prepared
 * statement) and an EOF packet. A marked result (a field list) sends only the definitions and the
 * EOF packet. An error while the rows are read ends the result with an error packet.
 */
final class ResultSetResponse implements Response
{
	private final SessionLog context;
	private final CounterCipherBase connection;
	private final ResultRowSet rows;
	private final boolean hasMore;
	private boolean binary;
	/**
	 * Stays -1 until every row is sent, and stays -1 after an error.
	 */
	private long count = -1;

	public ResultSetResponse(SessionLog context, CounterCipherBase connection, ResultRowSet rows, boolean hasMore)
	{
		this.context = context;
		this.connection = connection;
		this.rows = rows;
		this.hasMore = hasMore;
	}

	/** Sends the rows in the binary protocol, the answer to COM_STMT_EXECUTE. */
	public void setBinary(boolean binary)
	{
		this.binary = binary;
	}

	@Override
	public void send() throws RuntimeException
	{
		// Every packet takes the next sequence number as it is built, so the order of nextCounter
		// calls must match the order of writing.
		Charset charset = connection.getCharset();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			int columns = rows.getColumnCount();
			// Rows kept in memory are sent in the binary protocol too, their columns and values as text.
			boolean binaryRows = binary && rows.isStreamed();
			// A field list (marked) has no column count packet and no rows.
			if (!rows.isMarked())
			{
				PacketWriter count = new PacketWriter();
				count.writeLength(columns);
				out.write(PacketUtil.finish(count, connection.nextCounter()));
			}
			for (int i = 0; i < columns; i++)
			{
				ColumnDefinition column = rows.getColumn(i);
				if (binary && !binaryRows)
				{
					column = new ColumnDefinition(column);
					// Changes a copy, so the row set's own column keeps its type. The new type
					// goes with the length-encoded text that binaryTextRow writes.
					column.set("Type", "253");
				}
				out.write(PacketUtil.buildColumnPacket(connection.nextCounter(), rows.getName(), column, charset));
			}
			out.write(PacketUtil.buildEofPacket(connection.nextCounter(), hasMore));
			if (!rows.isMarked())
			{
				long sent = 0;
				// A streamed result is read until hasMoreRows is false, at its current position
				// (-1 for textRow). A result kept in memory is read by index, up to getRowCount.
				for (int r = 0; rows.isStreamed() ? rows.hasMoreRows() : r < rows.getRowCount(); r++, sent++)
					out.write(binaryRows ? binaryRow(charset) : binary ? binaryTextRow(r, charset) : textRow(rows.isStreamed() ? -1 : r, charset));
				out.write(PacketUtil.buildEofPacket(connection.nextCounter(), hasMore));
				// This is the field; the local count above lives only in its block.
				count = sent;
			}
		}
		catch (Exception e)
		{
			// Packets built before the error stay in the buffer. The error packet follows them
			// with the next sequence number.
			context.log(0, connection.getConnectionId(), ErrorCodeException.describe(e));
			byte[] error = PacketUtil.buildErrorPacket(connection.nextCounter(), ServerError.GENERIC_ERROR.withMessage(StringUtils.messageOf(e)), charset);
			out.write(error, 0, error.length);
		}
		finally
		{
			// The rows are closed whether or not sending succeeded.
			rows.close();
		}
		// Nothing reaches the client until the whole answer is built; then it goes out in one
		// write.
		byte[] packets = out.toByteArray();
		connection.getParams().write(packets, 0, packets.length);
	}

	private byte[] textRow(int row, Charset charset) throws Exception
	{
		PacketWriter writer = new PacketWriter();
		for (int i = 0; i < rows.getColumnCount(); i++)
			PacketUtil.writeLengthEncoded(writer, rows.getText(row, i), charset);
		return PacketUtil.finish(writer, connection.nextCounter());
	}

	private byte[] binaryTextRow(int row, Charset charset) throws Exception
	{
		int columns = rows.getColumnCount();
		// The null bitmap skips its first 2 bits. For 7 columns, (7+9)/8 = 2 bytes. Column 0 sets
		// bit 2 of byte 0, and column 6 sets bit 0 of byte 1.
		byte[] nulls = new byte[(columns + 9) / 8];
		PacketWriter values = new PacketWriter();
		for (int i = 0; i < columns; i++)
		{
			// A null value sets its bit and writes nothing into the values.
			if (rows.getText(row, i) == null)
				nulls[(i + 2) / 8] |= 1 << ((i + 2) % 8);
			else
				PacketUtil.writeLengthEncoded(values, rows.getText(row, i), charset);
		}
		PacketWriter writer = new PacketWriter();
		// The row packet starts with a 0 byte, before the bitmap.
		writer.writeByte(0);
		writer.writeBytes(nulls);
		writer.writeBytes(values.toByteArray());
		return PacketUtil.finish(writer, connection.nextCounter());
	}

	private byte[] binaryRow(Charset charset) throws Exception
	{
		int columns = rows.getColumnCount();
		// Uses the same bitmap layout as binaryTextRow.
		byte[] nulls = new byte[(columns + 9) / 8];
		PacketWriter values = new PacketWriter();
		for (int i = 0; i < columns; i++)
		{
			if (rows.getValue(i) == null)
				nulls[(i + 2) / 8] |= 1 << ((i + 2) % 8);
			else
				MysqlColumnTypes.writeBinaryValue(rows.getColumn(i).getTypeCode(), values, charset, i, rows);
		}
		PacketWriter writer = new PacketWriter();
		writer.writeByte(0);
		writer.writeBytes(nulls);
		writer.writeBytes(values.toByteArray());
		return PacketUtil.finish(writer, connection.nextCounter());
	}

	@Override
	public long getResultCount()
	{
		return count;
	}
}

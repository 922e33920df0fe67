package cdata.jdbc.workday;

import TeldeVo.ConnectionHelper;
import TeldeVo.SqlStatement;
import TeldeVo.StandardDialect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A statement parsed once and run with the values bound to its ? parameters, counted from 1.
 * A syntax error is raised when the statement is prepared.
 */
public class WorkdayPreparedStatement extends WorkdayStatement implements PreparedStatement
{
	private final SqlStatement statement;
	private final Object[] values;
	/**
	 * bound is kept apart from values so that a parameter set to SQL NULL, whose value is null,
	 * still counts as bound. runPrepared receives both arrays.
	 */
	private final boolean[] bound;

	public WorkdayPreparedStatement(WorkdayConnection connection, String sql) throws SQLException
	{
		super(connection);
		// Parsing happens here, so a syntax error is raised when the statement is prepared rather
		// than on the first execute.
		SqlStatement parsed = SqlStatement.parse(sql, StandardDialect.getInstance());
		if (parsed.getError() != null)
			throw ConnectionHelper.toSQLException(parsed.getError());
		this.statement = prepare(parsed);
		// The arrays are sized once from the parsed parameter count. With zero parameters, every
		// setter fails its range check.
		int count = statement.getParameters().size();
		this.values = new Object[count];
		this.bound = new boolean[count];
	}

	@Override
	public ResultSet executeQuery() throws SQLException
	{
		// runPrepared reports whether a result set was produced. A statement that produced none is
		// rejected here.
		if (!runPrepared(statement, values, bound))
			throw new SQLException("The statement did not return a result set.");
		return currentResultSet();
	}

	@Override
	public int executeUpdate() throws SQLException
	{
		// Likewise, a statement that yields a result set is refused as an update.
		if (runPrepared(statement, values, bound))
			throw new SQLException("The statement returned a result set.");
		return getUpdateCount();
	}

	@Override
	public boolean execute() throws SQLException
	{
		return runPrepared(statement, values, bound);
	}

	private void set(int index, Object value) throws SQLException
	{
		checkOpen();
		// Indexes are 1-based as in JDBC. With 3 parameters, indexes 1 to 3 are accepted and
		// stored at slots 0 to 2.
		if (index < 1 || index > values.length)
			throw new SQLException("The parameter index " + index + " is out of range; the statement has " + values.length + " parameters.");
		values[index - 1] = value;
		// The slot is marked bound even when value is null, which is how setNull binds.
		bound[index - 1] = true;
	}

	@Override
	public void clearParameters() throws SQLException
	{
		checkOpen();
		// Both arrays are reset together, so a cleared parameter reads as unbound, not as bound to
		// null.
		java.util.Arrays.fill(values, null);
		java.util.Arrays.fill(bound, false);
	}

	@Override
	public void setNull(int parameterIndex, int sqlType) throws SQLException
	{
		set(parameterIndex, null);
	}

	@Override
	public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException
	{
		set(parameterIndex, null);
	}

	@Override
	public void setBoolean(int parameterIndex, boolean x) throws SQLException
	{
		set(parameterIndex, x);
	}

	@Override
	public void setByte(int parameterIndex, byte x) throws SQLException
	{
		set(parameterIndex, (int)x);
	}

	@Override
	public void setShort(int parameterIndex, short x) throws SQLException
	{
		set(parameterIndex, (int)x);
	}

	@Override
	public void setInt(int parameterIndex, int x) throws SQLException
	{
		set(parameterIndex, x);
	}

	@Override
	public void setLong(int parameterIndex, long x) throws SQLException
	{
		set(parameterIndex, x);
	}

	/**
	 * The value is widened to double as setObject does, so both paths bind the same type. For
	 * example, 0.1f becomes 0.10000000149011612.
	 */
	@Override
	public void setFloat(int parameterIndex, float x) throws SQLException
	{
		set(parameterIndex, (double)x);
	}

	@Override
	public void setDouble(int parameterIndex, double x) throws SQLException
	{
		set(parameterIndex, x);
	}

	@Override
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException
	{
		set(parameterIndex, x);
	}

	@Override
	public void setString(int parameterIndex, String x) throws SQLException
	{
		set(parameterIndex, x);
	}

	@Override
	public void setNString(int parameterIndex, String value) throws SQLException
	{
		set(parameterIndex, value);
	}

	/**
	 * The bytes are bound as UTF-8 text, not as binary. Malformed sequences become U+FFFD, so
	 * arbitrary binary data does not round-trip.
	 */
	@Override
	public void setBytes(int parameterIndex, byte[] x) throws SQLException
	{
		set(parameterIndex, x == null ? null : new String(x, StandardCharsets.UTF_8));
	}

	@Override
	public void setDate(int parameterIndex, Date x) throws SQLException
	{
		set(parameterIndex, x);
	}

	@Override
	public void setTime(int parameterIndex, Time x) throws SQLException
	{
		set(parameterIndex, x);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException
	{
		set(parameterIndex, x);
	}

	/**
	 * The Calendar is ignored, and the value is bound as given.
	 */
	@Override
	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException
	{
		set(parameterIndex, x);
	}

	@Override
	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException
	{
		set(parameterIndex, x);
	}

	@Override
	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException
	{
		set(parameterIndex, x);
	}

	/**
	 * Takes the value as it is; Character becomes text, BigInteger a decimal, java.util.Date a
	 * timestamp, and a byte or short an Integer.
	 */
	@Override
	public void setObject(int parameterIndex, Object x) throws SQLException
	{
		// Values are normalized to the types the typed setters bind. For example, setObject(i,
		// (short)5) and setShort(i, (short)5) both store the Integer 5.
		if (x instanceof Character)
			x = x.toString();
		else if (x instanceof BigInteger)
			x = new BigDecimal((BigInteger)x);
		else if (x instanceof Byte || x instanceof Short)
			x = ((Number)x).intValue();
		else if (x instanceof Float)
			x = ((Float)x).doubleValue();
		else if (x instanceof java.util.Date && !(x instanceof Date || x instanceof Time || x instanceof Timestamp))
			x = new Timestamp(((java.util.Date)x).getTime());
		else if (x instanceof byte[])
			x = new String((byte[])x, StandardCharsets.UTF_8);
		set(parameterIndex, x);
	}

	/**
	 * The target SQL type is ignored, and conversion depends only on the Java type of x.
	 */
	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException
	{
		setObject(parameterIndex, x);
	}

	@Override
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException
	{
		setObject(parameterIndex, x);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		// A negative int length stays negative after widening, so the whole stream is read.
		setAsciiStream(parameterIndex, x, (long)length);
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		set(parameterIndex, x == null ? null : new String(read(x, length), StandardCharsets.US_ASCII));
	}

	@Override
	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException
	{
		setAsciiStream(parameterIndex, x, -1L);
	}

	/**
	 * The stream is decoded as UTF-16BE, so length counts bytes, two per character in the basic
	 * plane.
	 */
	@Override
	@Deprecated
	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		set(parameterIndex, x == null ? null : new String(read(x, length), StandardCharsets.UTF_16BE));
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException
	{
		setBinaryStream(parameterIndex, x, (long)length);
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		set(parameterIndex, x == null ? null : new String(read(x, length), StandardCharsets.UTF_8));
	}

	@Override
	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException
	{
		setBinaryStream(parameterIndex, x, -1L);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException
	{
		setCharacterStream(parameterIndex, reader, (long)length);
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException
	{
		set(parameterIndex, reader == null ? null : read(reader, length));
	}

	@Override
	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException
	{
		setCharacterStream(parameterIndex, reader, -1L);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException
	{
		setCharacterStream(parameterIndex, value, length);
	}

	@Override
	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException
	{
		setCharacterStream(parameterIndex, value, -1L);
	}

	// Reads up to length bytes, or all when length is negative.
	private static byte[] read(InputStream in, long length) throws SQLException
	{
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			long left = length < 0 ? Long.MAX_VALUE : length;
			int n;
			// The loop ends at end of stream, on a zero-length read, or when length is used up.
			// The int cast is safe because a chunk never exceeds 8192. With length 10000, it reads
			// at most 8192 and then 1808. The stream is left open.
			while (left > 0 && (n = in.read(buffer, 0, (int)Math.min(buffer.length, left))) > 0)
			{
				out.write(buffer, 0, n);
				left -= n;
			}
			return out.toByteArray();
		}
		catch (IOException e)
		{
			// I/O failures are rethrown as SQLException with the cause kept.
			throw new SQLException(e.getMessage(), e);
		}
	}

	/**
	 * This has the same bounds as the byte version, counting chars instead of bytes. A length of 0
	 * yields an empty string.
	 */
	private static String read(Reader in, long length) throws SQLException
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[8192];
			long left = length < 0 ? Long.MAX_VALUE : length;
			int n;
			while (left > 0 && (n = in.read(buffer, 0, (int)Math.min(buffer.length, left))) > 0)
			{
				sb.append(buffer, 0, n);
				left -= n;
			}
			return sb.toString();
		}
		catch (IOException e)
		{
			throw new SQLException(e.getMessage(), e);
		}
	}

	@Override
	public void setRef(int parameterIndex, Ref x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setRef");
	}

	/**
	 * Blob content is bound as UTF-8 text, like setBytes. Positions start at 1 as in JDBC.
	 */
	@Override
	public void setBlob(int parameterIndex, Blob x) throws SQLException
	{
		set(parameterIndex, x == null ? null : new String(x.getBytes(1, (int)x.length()), StandardCharsets.UTF_8));
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException
	{
		setBinaryStream(parameterIndex, inputStream, length);
	}

	@Override
	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException
	{
		setBinaryStream(parameterIndex, inputStream, -1L);
	}

	@Override
	public void setClob(int parameterIndex, Clob x) throws SQLException
	{
		set(parameterIndex, x == null ? null : x.getSubString(1, (int)x.length()));
	}

	@Override
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException
	{
		setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public void setClob(int parameterIndex, Reader reader) throws SQLException
	{
		setCharacterStream(parameterIndex, reader, -1L);
	}

	@Override
	public void setNClob(int parameterIndex, NClob value) throws SQLException
	{
		setClob(parameterIndex, value);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException
	{
		setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public void setNClob(int parameterIndex, Reader reader) throws SQLException
	{
		setCharacterStream(parameterIndex, reader, -1L);
	}

	@Override
	public void setArray(int parameterIndex, Array x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setArray");
	}

	@Override
	public void setURL(int parameterIndex, URL x) throws SQLException
	{
		set(parameterIndex, x == null ? null : x.toString());
	}

	@Override
	public void setRowId(int parameterIndex, RowId x) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setRowId");
	}

	@Override
	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException
	{
		throw new SQLFeatureNotSupportedException("setSQLXML");
	}

	/**
	 * The columns are known only when the statement runs.
	 */
	@Override
	public ResultSetMetaData getMetaData() throws SQLException
	{
		// This still fails on a closed statement, even though no metadata is ever returned.
		checkOpen();
		return null;
	}

	@Override
	public ParameterMetaData getParameterMetaData() throws SQLException
	{
		throw new SQLFeatureNotSupportedException("getParameterMetaData");
	}

	@Override
	public void addBatch() throws SQLException
	{
		throw new SQLFeatureNotSupportedException("addBatch");
	}

	/**
	 * The inherited SQL-taking forms are refused, so only the SQL given at construction runs.
	 */
	@Override
	public ResultSet executeQuery(String sql) throws SQLException
	{
		throw new SQLException("A prepared statement runs the SQL it was prepared with.");
	}

	@Override
	public int executeUpdate(String sql) throws SQLException
	{
		throw new SQLException("A prepared statement runs the SQL it was prepared with.");
	}

	@Override
	public boolean execute(String sql) throws SQLException
	{
		throw new SQLException("A prepared statement runs the SQL it was prepared with.");
	}
}

/*
 * Serves a java.sql.Clob view over an in-memory char array. length, getSubString, both
 * getCharacterStream forms and getAsciiStream read the array. Every search, write and truncate
 * call throws an SQLException from SqlExceptions. Ranged reads go through checkRange, which maps
 * the 1-based JDBC position to a 0-based index. getAsciiStream encodes the whole text to bytes
 * through SqlValues.
 */
package TeldeVo;

import java.io.ByteArrayInputStream;
import java.io.CharArrayReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

/**
 * Implementation of {@link java.sql.Clob} that is backed by a character array. Most
 * methods are not supported.
 *
 */
public class CharArrayClob implements Clob
{

	/**
	 * Kept by reference as passed in, so changes to the caller's array appear in later reads.
	 */
	private char[] chars;

	public CharArrayClob(char[] chars)
	{
		this.chars = chars;
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Clob#length()
	 */
	public long length() throws SQLException {
		return chars.length;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Clob#getSubString(long, int)
	 */
	public String getSubString(long pos, int length) throws SQLException {
		checkRange(pos, length);
		// Pos 1 is the first character. The String copies the checked slice, so later changes to
		// the array do not affect the returned text.
		return new String(chars, (int) pos - 1, length);
	}


	/**
	 * Not supported.
	 */
	public OutputStream setAsciiStream(long pos) throws SQLException
	{
		throw SqlExceptions.create("setAsciiStream() is not supported.");
	}

	public Reader getCharacterStream() throws SQLException
	{
		// Reads the whole array from the start with no range check, so an empty array gives an
		// empty reader.
		return new CharArrayReader(chars);
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Clob#getAsciiStream()
	 */
	public InputStream getAsciiStream() throws SQLException
	{
		// Builds the full text first; the byte encoding is whatever SqlValues.toBytes produces.
		String text = new String(chars);
		try
		{
			return new ByteArrayInputStream(SqlValues.toBytes(text));
		}
		catch (Exception e)
		{
			// Any exception from the conversion yields null instead of a stream, so callers see no
			// SQLException here and get null.
			return null;
		}
	}


	/**
	 * Not supported.
	 */
	public Writer setCharacterStream(long pos) throws SQLException
	{
		throw SqlExceptions.create("setCharacterStream() is not supported.");
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Clob#position(java.lang.String, long)
	 */
	public long position(String searchstr, long start) throws SQLException
	{
		throw SqlExceptions.create("position() is not supported.");
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Clob#position(java.sql.Clob, long)
	 */
	public long position(Clob searchstr, long start) throws SQLException
	{
		throw SqlExceptions.create("position() is not supported.");
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Clob#setString(long, java.lang.String)
	 */
	public int setString(long pos, String str) throws SQLException
	{
		throw SqlExceptions.create("setString() is not supported.");
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Clob#setString(long, java.lang.String, int, int)
	 */
	public int setString(long pos, String str, int offset, int len) throws SQLException
	{
		throw SqlExceptions.create("setString() is not supported.");
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Clob#truncate(long)
	 */
	public void truncate(long len) throws SQLException
	{
		throw SqlExceptions.create("truncate() is not supported.");
	}


	/**
	 * Releases nothing; the chars stay readable afterward.
	 */
	@Override
	public void free() throws SQLException
	{
	}

	@Override
	public Reader getCharacterStream(long pos, long length) throws SQLException
	{
		checkRange(pos, length);
		// The reader is limited to the checked slice of length characters starting at pos.
		return new CharArrayReader(chars, (int) pos - 1, (int) length);
	}


	/**
	 * The start index must fall inside the array, and index + length must not exceed its size.
	 * With 4 chars, pos 2 and length 3 end at 4 and pass. Pos 2 with length 4 ends at 5 and throws
	 * the length error. An empty array rejects every position.
	 */
	private void checkRange(long pos, long length) throws SQLException
	{
		int index = (int) pos - 1;
		if (index < 0 || index >= chars.length)
			throw SqlExceptions.create(ErrorFactory.format("{0} out of range: The '{1}' must be between {2} and {3}.", "Index", "pos", 1, length()));
		if (index + length > chars.length)
			throw SqlExceptions.create(ErrorFactory.format("{0} out of range: The '{1}' must be less than {2}.", "Length", "length", chars.length));
	}
}

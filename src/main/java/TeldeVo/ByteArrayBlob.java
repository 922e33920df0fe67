/*
 * Serves a java.sql.Blob view over an in-memory byte array. length, getBytes and both
 * getBinaryStream forms read the array. Every search, write and truncate call throws an
 * SQLException built by SqlExceptions. The two ranged reads share checkRange, which turns the
 * 1-based JDBC position into a 0-based index before copying or wrapping the array.
 */
package TeldeVo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

/**
 * Implementation of {@link java.sql.Blob} that is backed by a byte array. Most
 * methods are not supported.
 *
 */
public class ByteArrayBlob implements Blob {

	/**
	 * Held by reference exactly as passed to the constructor, so later changes to the caller's
	 * array show through every read.
	 */
	private byte[] data;

	public ByteArrayBlob(byte[] data) {
		this.data = data;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Blob#length()
	 */
	public long length() throws SQLException {
		return data.length;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Blob#getBytes(long, int)
	 */
	public byte[] getBytes(long pos, int length) throws SQLException {
		checkRange(pos, length);
		// The result has exactly length bytes, because checkRange has already ensured that the
		// slice ends inside data.
		byte[] bytes = new byte[length];
		// JDBC positions start at 1, so pos 1 maps to index 0.
		System.arraycopy(data, (int) pos - 1, bytes, 0, length);
		return bytes;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Blob#getBinaryStream()
	 */
	public InputStream getBinaryStream() throws SQLException {
		return new ByteArrayInputStream(data);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Blob#position(byte[], long)
	 */
	public long position(byte[] pattern, long start) throws SQLException {
		throw SqlExceptions.create("position() is not supported.");
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Blob#position(java.sql.Blob, long)
	 */
	public long position(Blob pattern, long start) throws SQLException {
		throw SqlExceptions.create("position() is not supported.");
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Blob#setBytes(long, byte[])
	 */
	public int setBytes(long pos, byte[] bytes) throws SQLException {
		throw SqlExceptions.create("setBytes() is not supported.");
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Blob#setBytes(long, byte[], int, int)
	 */
	public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
		throw SqlExceptions.create("setBytes() is not supported.");
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Blob#setBinaryStream(long)
	 */
	public OutputStream setBinaryStream(long pos) throws SQLException {
		throw SqlExceptions.create("setBinaryStream() is not supported.");
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.sql.Blob#truncate(long)
	 */
	public void truncate(long len) throws SQLException {
		throw SqlExceptions.create("truncate() is not supported.");
	}

	/**
	 * Nothing is released, so the blob stays readable after free().
	 */
	@Override
	public void free() throws SQLException {
	}

	@Override
	public InputStream getBinaryStream(long pos, long length) throws SQLException {
		checkRange(pos, length);
		// The stream covers only the checked slice, not the whole array, and reads it in place
		// without copying.
		return new ByteArrayInputStream(data, (int) pos - 1, (int) length);
	}

	/**
	 * Rejects a start outside the array, then a slice running past its end. With 5 bytes, pos 3
	 * and length 4 give index 2 and end 6 > 5, so the length error is thrown. Pos 1 and length 5
	 * end exactly at 5 and pass. An empty array fails every call on the index check.
	 */
	private void checkRange(long pos, long length) throws SQLException {
		int index = (int) pos - 1;
		if (index < 0 || index >= data.length)
			throw SqlExceptions.create(
					ErrorFactory.format("{0} out of range: The '{1}' must be between {2} and {3}.", "Index", "pos", 1, length()));
		if (index + length > data.length)
			throw SqlExceptions.create(ErrorFactory.format("{0} out of range: The '{1}' must be less than {2}.", "Length", "length", data.length));
	}
}

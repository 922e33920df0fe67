package TeldeVo;

/**
 * A result that tells where its reader is and what it may do there.
 */
public interface PositionedResult
{
	/** The position of the current row. */
	int getIndex() throws Exception;

	/** Whether the row at the position can be read. */
	boolean isAvailable(int pos) throws Exception;

	int getFlags() throws Exception;

	void setFlags(int flags) throws Exception;

	/** The number of rows. */
	int getCount() throws Exception;

	boolean isNullable() throws Exception;

	boolean isReadOnly() throws Exception;

	/** Whether the current row was changed. */
	boolean isDirty();
}

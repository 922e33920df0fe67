package TeldeVo;

/**
 * What an OK packet of the remoting daemon tells: the rows changed, the id inserted last, the
 * warnings and a message.
 */
final class OkPacket
{
	final long affectedRows;
	final long insertId;
	final int warnings;
	final String message;

	/**
	 * No insert id, no warnings and no message: the OK of a statement that only changes rows.
	 */
	public OkPacket(long affectedRows)
	{
		this(affectedRows, 0, 0, null);
	}

	public OkPacket(long affectedRows, long insertId, int warnings, String message)
	{
		this.affectedRows = affectedRows;
		this.insertId = insertId;
		this.warnings = warnings;
		this.message = message;
	}
}

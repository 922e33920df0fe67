package TeldeVo;

/**
 * The kinds of statement whose rows are fetched.
 */
public enum StatementType
{
	/**
	 * Appending new kinds after EXECUTE keeps the ordinal of each existing kind.
	 */
	SELECT,
	INSERT,
	UPDATE,
	DELETE,
	EXECUTE
}

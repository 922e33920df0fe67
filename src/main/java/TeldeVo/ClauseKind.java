package TeldeVo;

/**
 * The clause a part of a query that stays with the engine came from.
 */
public enum ClauseKind
{
	/**
	 * Names match the SQL clauses WHERE and HAVING.
	 */
	Where,
	Having
}

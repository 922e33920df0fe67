package TeldeVo;

/**
 * The operators that join two predicates.
 */
public enum LogicalOperator
{
	/**
	 * And holds when both predicates hold; Or, when either does.
	 */
	And,
	Or
}

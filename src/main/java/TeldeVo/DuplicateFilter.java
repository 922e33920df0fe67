package TeldeVo;

/**
 * Tells items that repeat an earlier one: check gives 0 for a repeat and -1 otherwise.
 */
public interface DuplicateFilter<T>
{
	/**
	 * The result depends on the items passed before, so an implementation must remember them.
	 */
	int check(T item);
}

package TeldeVo;

/**
 * A scalar subquery in a select list.
 */
public class SubqueryItem extends SelectItem
{
	private final SubqueryHolder subquery;

	public SubqueryItem(String alias, SubqueryHolder subquery)
	{
		// No name; only the alias is given.
		this(null, alias, subquery);
	}

	public SubqueryItem(String name, String alias, SubqueryHolder subquery)
	{
		// The third argument is true only when an alias is given.
		super(name, alias, alias != null);
		this.subquery = subquery;
	}

	@Override
	public Object getContent()
	{
		return subquery;
	}

	@Override
	public String toString()
	{
		// Prints the parenthesized subquery only, without the alias.
		return subquery.toString();
	}
}

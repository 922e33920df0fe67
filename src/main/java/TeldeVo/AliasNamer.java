package TeldeVo;

import java.util.List;
import java.util.Set;

/**
 * Makes up the names AliasRewriter gives sources without one: Subquery0, Subquery1, ...,
 * skipping names the statement already uses.
 */
class AliasNamer extends ExpressionVisitor2
{
	private int count;

	public AliasNamer(ExpressionVisitor2 parent, List<Exception> errors)
	{
		super(parent, errors);
	}

	/**
	 * The next name not among the taken ones (lower case), which it joins.
	 */
	String nextName(Set<String> taken)
	{
		String name;
		// count keeps rising across calls, so a number is never used twice. add gives false for a
		// taken name, which moves on to the next number.
		do
			name = "Subquery" + count++;
		while (!taken.add(name.toLowerCase()));
		return name;
	}
}

package TeldeVo;

import java.util.List;

/**
 * The worker QueryStatementVisitor chains after its column expander, at the end of the chain; its
 * pass is the base worker's, which leaves the statement as it is.
 */
final class SymbolTable extends ExpressionVisitor2
{
	public SymbolTable(ExpressionVisitor2 parent, List<Exception> errors)
	{
		// parent and errors pass to the base unchanged; this class adds no behavior of its own.
		super(parent, errors);
	}
}

package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * An EXEC (EXECUTE) or CALL statement: the stored procedure it runs and its arguments in order,
 * each an expression given by the parameter's name (@name = value) or by position (a null name).
 */
public class ExecStatement extends QueryNode
{
	private final String procedureName;
	/**
	 * names and arguments are parallel lists: index i of each belongs to the same argument.
	 */
	private final List<String> names = new ArrayList<String>();
	private final List<Expression> arguments = new ArrayList<Expression>();

	public ExecStatement(QueryVisitor visitor, String procedureName)
	{
		super(visitor);
		this.procedureName = procedureName;
	}

	public String getProcedureName()
	{
		return procedureName;
	}

	/** Adds an argument; the name may be written with its @, which is not kept. */
	public void addArgument(String name, Expression value)
	{
		// Leading @ signs are stripped, so "@@id" and "@id" both give "id"; a null name stays null
		// for a positional argument.
		names.add(name == null ? null : name.replaceFirst("^@+", ""));
		arguments.add(value);
	}

	/** The parameter names of the arguments, null for those given by position. */
	public List<String> getArgumentNames()
	{
		return names;
	}

	public List<Expression> getArguments()
	{
		return arguments;
	}
}

package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A function call, an aggregate (COUNT, SUM, MIN, MAX, AVG, with DISTINCT) or a CASE. A CASE is
 * the call named CASE whose arguments are the operand (null for a searched CASE), then each WHEN
 * and THEN, then the ELSE if there is one.
 */
public class FunctionCall extends SelectItem
{
	private final NodeList2<Expression> arguments;
	private final boolean distinct;

	public FunctionCall(String name, NodeList2<Expression> arguments)
	{
		this(name, null, arguments, false, false);
	}

	public FunctionCall(String name, String alias, NodeList2<Expression> arguments)
	{
		// Only this constructor sets aliased from its arguments, and only when an alias is given.
		this(name, alias, arguments, alias != null, false);
	}

	public FunctionCall(String name, NodeList2<Expression> arguments, boolean distinct)
	{
		this(name, null, arguments, false, distinct);
	}

	public FunctionCall(String name, boolean distinct, NodeList2<Expression> arguments)
	{
		this(name, null, arguments, false, distinct);
	}

	public FunctionCall(String name, String alias, NodeList2<Expression> arguments, boolean aliased, boolean distinct)
	{
		super(name, alias, aliased);
		// Null arguments become an empty list, so a call with no arguments prints NAME().
		this.arguments = arguments != null ? arguments : new NodeList2<Expression>();
		this.distinct = distinct;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public NodeList2<Expression> getArguments()
	{
		return arguments;
	}

	/**
	 * True for an aggregate over distinct values.
	 */
	public boolean isDistinct()
	{
		return distinct;
	}

	/**
	 * The quantifier of an aggregate: true for DISTINCT.
	 */
	public boolean getModifier()
	{
		return isDistinct();
	}

	/**
	 * A copy with its own argument list.
	 */
	@Override
	public Object clone()
	{
		NodeList2<Expression> args = new NodeList2<Expression>(arguments);
		// getWindow is null here. A WindowFunctionCall comes only from a subclass that returns a
		// window, so the copy keeps that window.
		if (getWindow() != null)
			return new WindowFunctionCall(name, alias, args, aliased, distinct, getWindow());
		return new FunctionCall(name, alias, args, aliased, distinct);
	}

	/**
	 * The window of a window function call; null here.
	 */
	public WindowSpec getWindow()
	{
		return null;
	}

	/**
	 * True for the CASE form.
	 */
	public boolean isCase()
	{
		return "CASE".equalsIgnoreCase(name);
	}

	@Override
	public List<Expression> getChildren()
	{
		List<Expression> list = new ArrayList<Expression>();
		// Nulls are dropped, such as the missing operand of a searched CASE.
		for (Expression e : arguments)
			if (e != null)
				list.add(e);
		return list;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		if (isCase())
		{
			sb.append("CASE");
			if (arguments.size() > 0 && arguments.get(0) != null)
				sb.append(' ').append(arguments.get(0));
			// Arguments after the operand go in WHEN/THEN pairs, and a single one left over is the
			// ELSE. [x, 1, 'a', 'b'] prints CASE x WHEN 1 THEN 'a' ELSE 'b' END; [null, c, 1]
			// prints CASE WHEN c THEN 1 END.
			int i = 1;
			for (; i + 1 < arguments.size(); i += 2)
				sb.append(" WHEN ").append(arguments.get(i)).append(" THEN ").append(arguments.get(i + 1));
			if (i < arguments.size())
				sb.append(" ELSE ").append(arguments.get(i));
			return sb.append(" END").toString();
		}
		// The alias is not printed.
		sb.append(name).append('(');
		if (distinct)
			sb.append("DISTINCT ");
		for (int i = 0; i < arguments.size(); i++)
		{
			if (i > 0)
				sb.append(", ");
			sb.append(arguments.get(i));
		}
		return sb.append(')').toString();
	}
}

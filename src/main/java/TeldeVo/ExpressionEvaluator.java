package TeldeVo;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Evaluates expressions against a RowScope: literals, parameters, columns, arithmetic, CASE,
 * comparisons and predicates with SQL's three-valued logic (null is unknown), subqueries, and the
 * aggregates COUNT, SUM, MIN, MAX, AVG, STDEVP and VARP (population standard deviation and
 * variance) over the rows of the current group. Every other function goes through FunctionLookup.
 */
public class ExpressionEvaluator
{
	/**
	 * Names are matched upper-cased, so count and Count are aggregates too.
	 */
	private static final Set<String> AGGREGATES = new HashSet<String>(java.util.Arrays.asList("COUNT", "SUM", "MIN", "MAX", "AVG", "STDEVP", "VARP"));

	private final QueryEngine engine;
	private final QueryContext context;
	/**
	 * Compiled LIKE patterns, kept for the evaluator's life and growing with each distinct pattern
	 * text.
	 */
	private final Map<String, Pattern> likePatterns = new HashMap<String, Pattern>();

	public ExpressionEvaluator(QueryEngine engine, QueryContext context)
	{
		this.engine = engine;
		this.context = context;
	}

	/**
	 * True for a call of COUNT, SUM, MIN, MAX, AVG, STDEVP or VARP.
	 */
	public static boolean isAggregate(Expression e)
	{
		// A windowed call, such as COUNT(...) OVER, is not an aggregate here.
		return e instanceof FunctionCall && !(e instanceof WindowFunctionCall)
			&& AGGREGATES.contains(((FunctionCall)e).getName().toUpperCase());
	}

	/**
	 * True when the expression holds an aggregate outside any subquery.
	 */
	public static boolean hasAggregate(Expression e)
	{
		if (e == null)
			return false;
		if (isAggregate(e))
			return true;
		// getChildren does not look into subqueries, so their aggregates do not count.
		for (Expression child : e.getChildren())
			if (hasAggregate(child))
				return true;
		return false;
	}

	/**
	 * The truth of a condition: TRUE, FALSE or null for unknown.
	 */
	public Boolean test(Expression e, RowScope scope) throws Exception
	{
		return SqlValues.toBoolean(evaluate(e, scope));
	}

	public Object evaluate(Expression e, RowScope scope) throws Exception
	{
		if (e == null)
			return null;
		if (e instanceof ValueNode)
			return literal(((ValueNode)e).getValue());
		if (e instanceof ColumnRef)
			return scope.read((ColumnRef)e);
		if (e instanceof ParameterItem)
			return context.getParameter(((ParameterItem)e).getIndex());
		// Select items are evaluated by their content.
		if (e instanceof ValueItem || e instanceof CompositeItem)
			return evaluate((Expression)((SelectItem)e).getContent(), scope);
		if (e instanceof SubqueryItem)
			return scalar((SubqueryHolder)((SubqueryItem)e).getContent(), scope);
		if (e instanceof SubqueryHolder)
			return scalar((SubqueryHolder)e, scope);
		if (e instanceof BinaryItem)
		{
			BinaryItem b = (BinaryItem)e;
			// Both sides are evaluated before the operator applies.
			return SqlValues.arithmetic(b.getOperator(), evaluate(b.getLeft(), scope), evaluate(b.getRight(), scope));
		}
		if (e instanceof FunctionCall)
			return call((FunctionCall)e, scope);
		if (e instanceof ComparisonNode)
			return compare((ComparisonNode)e, scope);
		if (e instanceof AndNode)
		{
			AndNode a = (AndNode)e;
			// AND: FALSE on the left returns without evaluating the right side.
			Boolean l = test(a.getLeft(), scope);
			if (a.getOperator() == LogicalOperator.And)
			{
				if (Boolean.FALSE.equals(l))
					return Boolean.FALSE;
				Boolean r = test(a.getRight(), scope);
				if (Boolean.FALSE.equals(r))
					return Boolean.FALSE;
				// TRUE AND unknown gives unknown, while FALSE AND unknown has already given FALSE.
				return l == null || r == null ? null : Boolean.TRUE;
			}
			// OR: TRUE on the left returns at once. FALSE OR unknown gives unknown.
			if (Boolean.TRUE.equals(l))
				return Boolean.TRUE;
			Boolean r = test(a.getRight(), scope);
			if (Boolean.TRUE.equals(r))
				return Boolean.TRUE;
			return l == null || r == null ? null : Boolean.FALSE;
		}
		if (e instanceof NegationNode)
		{
			Boolean b = test(((NegationNode)e).getOperand(), scope);
			// NOT unknown stays unknown.
			return b == null ? null : !b;
		}
		if (e instanceof WrappedCondition)
			return SqlValues.toBoolean(evaluate(((WrappedCondition)e).getOperand(), scope));
		if (e instanceof ExistsNode)
			return !engine.runSubquery(((ExistsNode)e).getSubquery().getStatement(), scope).getRows().isEmpty();
		// A bare * is valid only as the argument of COUNT.
		if (e instanceof WildcardColumn)
			throw ErrorFactory.create(ServiceType.SQL, "Syntax error near [{0}].", e.toString());
		throw ErrorFactory.create(ServiceType.SQL, "Syntax error near [{0}].", e.toString());
	}

	/**
	 * The value of a literal: a Long, BigDecimal or Double for numbers, a Boolean, text, or a
	 * date for a date literal.
	 */
	public static Object literal(ValueHolder value)
	{
		if (value == null)
			return null;
		String text = value.asString(null);
		switch (value.getType())
		{
			case NULL:
				return null;
			case BOOLEAN:
				return Boolean.valueOf(text);
			case NUMBER:
				// An exponent makes a Double and a decimal point a BigDecimal, so 1.5 stays exact
				// and 1e3 becomes 1000.0.
				if (text.indexOf('e') >= 0 || text.indexOf('E') >= 0)
					return Double.valueOf(text);
				if (text.indexOf('.') >= 0)
					return new BigDecimal(text);
				try
				{
					return Long.valueOf(text);
				}
				catch (NumberFormatException ex)
				{
					// A whole number beyond the long range, such as 9223372036854775808, falls
					// back to BigDecimal.
					return new BigDecimal(text);
				}
			case DATETIME:
				try
				{
					// Text with a colon and no hyphen is a time, such as 12:30:00.
					if (text.indexOf('-') < 0 && text.indexOf(':') > 0)
						return SqlTypes.toTime(text);
					// Up to 10 characters is a date (yyyy-MM-dd has 10); longer text is a
					// timestamp.
					return text.length() <= 10 ? SqlTypes.toDate(text) : SqlTypes.toTimestamp(text);
				}
				catch (RuntimeException ex)
				{
					// Date text that fails to parse stays text.
					return text;
				}
			default:
				return text;
		}
	}

	private Object scalar(SubqueryHolder holder, RowScope scope) throws Exception
	{
		ResultTable result = engine.runSubquery(holder.getStatement(), scope);
		// The column count is checked first, even for an empty result.
		if (result.getColumns().length != 1)
			throw ErrorFactory.create(ServiceType.SQL, "The subquery must return exactly one column.");
		// No row gives null, and more than one row is an error.
		if (result.getRows().isEmpty())
			return null;
		if (result.getRows().size() > 1)
			throw ErrorFactory.create(ServiceType.SQL, "The subquery returned more than one row.");
		return result.getRows().get(0)[0];
	}

	private Object call(FunctionCall f, RowScope scope) throws Exception
	{
		if (f.isCase())
			return caseValue(f, scope);
		if (isAggregate(f))
			return aggregate(f, scope);
		List<Object> args = new ArrayList<Object>();
		// All arguments are evaluated before the lookup, so functions see values, not expressions.
		for (Expression arg : f.getArguments())
			args.add(evaluate(arg, scope));
		return FunctionLookup.evaluate(f.getName(), args.toArray(), context);
	}

	private Object caseValue(FunctionCall f, RowScope scope) throws Exception
	{
		NodeList2<Expression> args = f.getArguments();
		// args[0] is the operand (null for a searched CASE), then WHEN/THEN pairs, then an
		// optional ELSE: [x, w1, t1, w2, t2, e] has 6 entries.
		Expression operand = args.size() > 0 ? args.get(0) : null;
		Object value = operand != null ? evaluate(operand, scope) : null;
		int i = 1;
		for (; i + 1 < args.size(); i += 2)
		{
			// A simple CASE compares with SqlValues.equal; an unknown result counts as no match.
			boolean hit = operand != null ? Boolean.TRUE.equals(SqlValues.equal(value, evaluate(args.get(i), scope)))
				: Boolean.TRUE.equals(test(args.get(i), scope));
			if (hit)
				return evaluate(args.get(i + 1), scope);
		}
		// Without an ELSE, no match gives null.
		return i < args.size() ? evaluate(args.get(i), scope) : null;
	}

	private Object aggregate(FunctionCall f, RowScope scope) throws Exception
	{
		String name = f.getName().toUpperCase();
		// Aggregates work only in a grouped scope.
		if (!scope.grouped)
			throw ErrorFactory.create(ServiceType.SQL, "The aggregate function [{0}] cannot be used here.", name);
		List<Object[]> rows = scope.group;
		Expression arg = f.getArguments().isEmpty() ? null : f.getArguments().get(0);
		// COUNT(*) and COUNT() count rows, nulls included.
		if (name.equals("COUNT") && (arg == null || arg instanceof WildcardColumn))
			return (long)rows.size();
		if (arg == null || arg instanceof WildcardColumn)
			throw ErrorFactory.create(ServiceType.SQL, "Syntax error near [{0}].", f.toString());
		List<Object> values = new ArrayList<Object>();
		Set<Object> seen = new HashSet<Object>();
		// The argument is evaluated per row with grouping off, so a nested aggregate fails. The
		// finally restores the row and the flag even on error.
		Object[] saved = scope.row;
		scope.grouped = false;
		try
		{
			for (Object[] row : rows)
			{
				scope.row = row;
				Object v = evaluate(arg, scope);
				// Every aggregate here skips nulls.
				if (v == null)
					continue;
				// DISTINCT keeps only the first value of each SqlValues.key.
				if (f.isDistinct() && !seen.add(SqlValues.key(v)))
					continue;
				values.add(v);
			}
		}
		finally
		{
			scope.row = saved;
			scope.grouped = true;
		}
		switch (name)
		{
			case "COUNT":
				// Counts the non-null values only.
				return (long)values.size();
			case "MIN":
			case "MAX":
			{
				Object best = null;
				for (Object v : values)
				{
					if (best == null)
						best = v;
					else
					{
						int c = SqlValues.compare(v, best);
						// On a tie the earlier value is kept.
						if (name.equals("MIN") ? c < 0 : c > 0)
							best = v;
					}
				}
				return best;
			}
			case "STDEVP":
			case "VARP":
			{
				// No non-null values give null.
				if (values.isEmpty())
					return null;
				double mean = 0;
				// Population formula, with each term divided by n: values 2 and 4 give mean 3,
				// VARP 1 and STDEVP 1.
				for (Object v : values)
					mean += SqlValues.toDecimal(v).doubleValue() / values.size();
				double variance = 0;
				for (Object v : values)
					variance += Math.pow(SqlValues.toDecimal(v).doubleValue() - mean, 2) / values.size();
				return name.equals("VARP") ? variance : Math.sqrt(variance);
			}
			default:
			{
				if (values.isEmpty())
					return null;
				// An Integer first value is widened to Long before summing.
				Object sum = values.get(0) instanceof Integer ? Long.valueOf((Integer)values.get(0)) : values.get(0);
				boolean decimal = sum instanceof BigDecimal;
				// A non-number first value is added to 0L, so SqlValues decides what it becomes or
				// raises the error.
				if (!(sum instanceof Number))
					sum = SqlValues.arithmetic(BinaryOperator.ADD, 0L, sum);
				for (int k = 1; k < values.size(); k++)
				{
					// AVG turns decimal if any value is a BigDecimal.
					decimal |= values.get(k) instanceof BigDecimal;
					sum = SqlValues.arithmetic(BinaryOperator.ADD, sum, values.get(k));
				}
				if (name.equals("SUM"))
					return sum;
				if (decimal)
					return SqlValues.toDecimal(sum).divide(BigDecimal.valueOf(values.size()), MathContext.DECIMAL64);
				// Otherwise the average is a double, so longs 1 and 2 give 1.5, not 1.
				return ((Number)sum).doubleValue() / values.size();
			}
		}
	}

	private Boolean compare(ComparisonNode c, RowScope scope) throws Exception
	{
		ComparisonOperator op = c.getOperator();
		Object left = evaluate(c.getLeft(), scope);
		switch (op)
		{
			// IS and IS NOT test only the left side for null; the right side is never evaluated.
			case IS:
				return left == null;
			case IS_NOT:
				return left != null;
			case IN:
			case NOT_IN:
			{
				Boolean found = in(left, c.getRight(), scope);
				// An unknown IN stays unknown under NOT IN.
				return found == null ? null : (op == ComparisonOperator.IN ? found : !found);
			}
			default:
				break;
		}
		Object right = evaluate(c.getRight(), scope);
		switch (op)
		{
			// Two nulls count as not distinct, and the result is never unknown.
			case IS_DISTINCT_FROM:
				return left == null || right == null ? (left != null || right != null) : SqlValues.compare(left, right) != 0;
			case IS_NOT_DISTINCT_FROM:
				return left == null || right == null ? (left == null && right == null) : SqlValues.compare(left, right) == 0;
			default:
				break;
		}
		// Any other comparison with a null is unknown.
		if (left == null || right == null)
			return null;
		switch (op)
		{
			case EQUAL:
				return SqlValues.compare(left, right) == 0;
			case NOT_EQUAL:
				return SqlValues.compare(left, right) != 0;
			case SMALLER:
				return SqlValues.compare(left, right) < 0;
			case SMALLER_EQUAL:
				return SqlValues.compare(left, right) <= 0;
			case BIGGER:
				return SqlValues.compare(left, right) > 0;
			case BIGGER_EQUAL:
				return SqlValues.compare(left, right) >= 0;
			case LIKE:
				return like(SqlValues.toText(left), SqlValues.toText(right));
			case NOT_LIKE:
				// Both sides are non-null here, so NOT LIKE is never unknown.
				return !like(SqlValues.toText(left), SqlValues.toText(right));
			case CONTAINS:
				// A substring test without letter case, lower-cased in the default locale.
				return SqlValues.toText(left).toLowerCase().contains(SqlValues.toText(right).toLowerCase());
			default:
				throw ErrorFactory.create(ServiceType.SQL, "Syntax error near [{0}].", c.toString());
		}
	}

	// IN: true when a value equals, null when none does but one is null, else false.
	private Boolean in(Object left, Expression right, RowScope scope) throws Exception
	{
		List<Object> values = new ArrayList<Object>();
		if (right instanceof SubqueryHolder)
		{
			// A subquery must give one column; the first value of each row goes in the list.
			ResultTable result = engine.runSubquery(((SubqueryHolder)right).getStatement(), scope);
			if (result.getColumns().length != 1)
				throw ErrorFactory.create(ServiceType.SQL, "The subquery must return exactly one column.");
			for (Object[] row : result.getRows())
				values.add(row[0]);
		}
		else if (right instanceof IdPromptValues)
		{
			for (Expression v : ((IdPromptValues)right).getValues())
				values.add(evaluate(v, scope));
		}
		else
			values.add(evaluate(right, scope));
		// An empty list gives FALSE, even for a null left value.
		if (values.isEmpty())
			return Boolean.FALSE;
		// Against a non-empty list, a null left value is unknown.
		if (left == null)
			return null;
		boolean sawNull = false;
		for (Object v : values)
		{
			if (v == null)
				sawNull = true;
			else if (SqlValues.compare(left, v) == 0)
				return Boolean.TRUE;
		}
		// No match with a null in the list is unknown: 1 IN (2, NULL) is unknown.
		return sawNull ? null : Boolean.FALSE;
	}

	// LIKE: % is any text, _ any one character; case is ignored.
	private boolean like(String text, String pattern)
	{
		// Each pattern text is compiled once.
		Pattern p = likePatterns.get(pattern);
		if (p == null)
		{
			p = SqlValues.likePattern(pattern, null);
			likePatterns.put(pattern, p);
		}
		return p.matcher(text).matches();
	}

	/**
	 * The data type name of an expression's values, or null when only the values can tell.
	 */
	public String typeOf(Expression e, RowScope scope)
	{
		// Any failure while working out a type gives null rather than an error.
		try
		{
			if (e instanceof ColumnRef)
			{
				BoundColumn c = scope.columnOf((ColumnRef)e);
				return c == null ? null : c.typeName;
			}
			if (e instanceof ValueNode)
			{
				ValueHolder v = ((ValueNode)e).getValue();
				return v.getType() == ValueType.NULL ? null : SqlTypes.typeNameOf(literal(v));
			}
			if (e instanceof ValueItem || e instanceof CompositeItem)
				return typeOf((Expression)((SelectItem)e).getContent(), scope);
			if (e instanceof ParameterItem)
			{
				Object v = context.getParameter(((ParameterItem)e).getIndex());
				return v == null ? null : SqlTypes.typeNameOf(v);
			}
			// Every predicate is boolean.
			if (e instanceof ExprNode)
				return "boolean";
			if (e instanceof BinaryItem)
			{
				BinaryItem b = (BinaryItem)e;
				String l = numericKind(typeOf(b.getLeft(), scope));
				String r = numericKind(typeOf(b.getRight(), scope));
				if (l == null || r == null)
					return null;
				// double wins over decimal and decimal over long; long / long gives double.
				if (l.equals("double") || r.equals("double"))
					return "double";
				if (l.equals("decimal") || r.equals("decimal"))
					return "decimal";
				return b.getOperator() == BinaryOperator.DIVIDE ? "double" : "long";
			}
			if (e instanceof FunctionCall)
			{
				FunctionCall f = (FunctionCall)e;
				String name = f.getName().toUpperCase();
				if (f.isCase())
				{
					NodeList2<Expression> args = f.getArguments();
					// The first THEN with a known type decides. With an even count of arguments
					// the last one is the ELSE.
					for (int i = 2; i < args.size(); i += 2)
					{
						String t = typeOf(args.get(i), scope);
						if (t != null)
							return t;
					}
					return args.size() % 2 == 0 ? typeOf(args.get(args.size() - 1), scope) : null;
				}
				if (!isAggregate(f))
					return FunctionLookup.typeOf(name, context);
				if (name.equals("COUNT"))
					return "long";
				if (name.equals("STDEVP") || name.equals("VARP"))
					return "double";
				String arg = f.getArguments().isEmpty() ? null : typeOf(f.getArguments().get(0), scope);
				if (name.equals("MIN") || name.equals("MAX"))
					return arg;
				String kind = numericKind(arg);
				// SUM keeps the kind of its argument; an unknown argument type gives null.
				if (name.equals("SUM"))
					return kind == null ? null : kind.equals("long") ? "long" : kind;
				// AVG is decimal for decimal input and double otherwise, as aggregate computes it.
				return "decimal".equals(kind) ? "decimal" : "double";
			}
		}
		catch (Exception ex)
		{
			return null;
		}
		return null;
	}

	// long, decimal or double for a numeric type name; null for others.
	private static String numericKind(String typeName)
	{
		if (typeName == null)
			return null;
		switch (SqlTypes.toJdbcType(typeName))
		{
			// Booleans and bits count as long.
			case java.sql.Types.INTEGER:
			case java.sql.Types.BIGINT:
			case java.sql.Types.BOOLEAN:
			case java.sql.Types.BIT:
				return "long";
			case java.sql.Types.DECIMAL:
			case java.sql.Types.NUMERIC:
				return "decimal";
			case java.sql.Types.DOUBLE:
			case java.sql.Types.FLOAT:
				return "double";
			// Any other type, text included, gives double.
			default:
				return "double";
		}
	}

	/**
	 * A bound value as a literal, for the WHERE handed to the source.
	 */
	public static ValueHolder toLiteral(Object v)
	{
		if (v == null)
			return ValueHolder.empty();
		if (v instanceof Number)
			return new ValueHolder(ValueType.NUMBER, SqlValues.toText(v instanceof Double || v instanceof Float ? v : SqlValues.toDecimal(v)));
		if (v instanceof Boolean)
			return new ValueHolder(ValueType.BOOLEAN, v.toString());
		// SQL date types use their JDBC text; any other Date becomes a Timestamp first.
		if (v instanceof Timestamp || v instanceof java.sql.Date || v instanceof java.sql.Time)
			return new ValueHolder(ValueType.DATETIME, v.toString());
		if (v instanceof java.util.Date)
			return new ValueHolder(ValueType.DATETIME, new Timestamp(((java.util.Date)v).getTime()).toString());
		// Everything else becomes a string literal of its toString.
		return new ValueHolder(ValueType.STRING, v.toString());
	}
}

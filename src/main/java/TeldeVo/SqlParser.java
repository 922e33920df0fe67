package TeldeVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Parses the tokens of one statement into a QueryNode: SELECT (with joins, subqueries, GROUP BY,
 * HAVING, ORDER BY, LIMIT and UNION), INSERT, UPDATE, DELETE, SET, USE, the transaction
 * keywords, and EXEC or CALL of a stored procedure. The parameter markers are numbered in the order they appear. A statement with no
 * tokens becomes a SkippedTokensStatement.
 */
public class SqlParser
{
	/**
	 * Words that cannot stand unquoted as a name or an alias.
	 */
	private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList(
		"ALL", "AND", "AS", "ASC", "BETWEEN", "BY", "CASE", "CROSS", "DELETE", "DESC", "DISTINCT",
		"ELSE", "END", "EXISTS", "FALSE", "FROM", "FULL", "GROUP", "HAVING", "IN", "INNER", "INSERT",
		"INTO", "IS", "JOIN", "LEFT", "LIKE", "LIMIT", "NATURAL", "NOT", "NULL", "NULLS", "OFFSET", "ON", "OR",
		"ORDER", "OUTER", "OVER", "RIGHT", "SELECT", "SET", "THEN", "TRUE", "UNION", "UPDATE",
		"USING", "VALUES", "WHEN", "WHERE"));

	/**
	 * Names matching this and not reserved are written bare by quote(). For example, order_id
	 * stays bare, while "Order Id" or "order" go in brackets.
	 */
	private static final Pattern PLAIN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_$]*");

	private final SqlTokenizer t;
	private final QueryVisitor dialect;
	/**
	 * One list serves the whole statement, subqueries included. Each marker's index is its
	 * position here, so markers are numbered in text order from 0.
	 */
	private final NodeList2<ParameterItem> parameters = new NodeList2<ParameterItem>();

	public SqlParser(SqlTokenizer tokenizer, QueryVisitor dialect)
	{
		this.t = tokenizer;
		this.dialect = dialect;
	}

	/**
	 * The parameter markers read so far, in order.
	 */
	public NodeList2<ParameterItem> getParameters()
	{
		return parameters;
	}

	/**
	 * Parses the whole stream as one statement.
	 */
	public QueryNode parseStatement() throws Exception
	{
		QueryNode node;
		// Peeking at the end of the stream gives the end token, so first is never null, even for
		// an empty statement.
		SqlToken first = t.peek();
		if (t.atEnd())
			node = new SkippedTokensStatement(t, dialect);
		else if (first.is("SELECT") && t.peek(1).kind == SqlToken.Kind.VARIABLE && (t.peek(2).isUnknown() || t.peek(2).is("LIMIT")))
		{
			// SELECT @@variable or @variable [LIMIT ...], which the remoting daemon answers itself.
			t.next();
			node = new LimitClause(t, dialect);
		}
		else if (first.is("SELECT") || first.is("("))
			node = parseQuery();
		else if (first.is("INSERT"))
			node = parseInsert();
		else if (first.is("UPDATE"))
			node = parseUpdate();
		else if (first.is("DELETE"))
			node = parseDelete();
		else if (first.is("SET"))
			node = new SetStatement(t, dialect);
		else if (first.is("EXEC") || first.is("EXECUTE") || first.is("CALL"))
			node = parseExec();
		else if (first.is("USE"))
			node = new UseClause(t, dialect);
		else if (first.is("BEGIN") || first.is("COMMIT") || first.is("ROLLBACK") || first.is("LOCK")
			|| first.is("UNLOCK") || first.is("END"))
		{
			// The rest of the statement, such as WORK or TABLES t READ, has no effect.
			t.next();
			node = new TransactionKeywordStatement(t, dialect);
			skipRest();
		}
		else if (first.is("START"))
		{
			t.next();
			// START on its own, or START with any other word, is an error.
			t.expect("TRANSACTION");
			node = new TransactionKeywordStatement(t, dialect);
			skipRest();
		}
		else if (first.is("SHOW") || first.is("CREATE") || first.is("DROP") || first.is("ALTER") || first.is("TRUNCATE")
			|| first.is("GRANT") || first.is("REVOKE"))
			node = parseAdmin();
		else
			throw t.unexpected(first);
		// Every branch must use up all tokens. For example, SELECT 1 2 fails here at 2, because a
		// number is never taken as an alias.
		if (!t.atEnd())
			throw t.unexpected(t.peek());
		// Set last, so the node gets every marker read while parsing it.
		node.setParameters(parameters);
		node.setSourceText(t.getText());
		return node;
	}

	/**
	 * The statements of the remoting daemon: SHOW, CREATE DATABASE and USER, DROP DATABASE (or
	 * SCHEMA) and USER, GRANT and REVOKE. Other CREATE, ALTER, DROP and TRUNCATE statements go to
	 * the database as they are written.
	 */
	private QueryNode parseAdmin() throws Exception
	{
		SqlToken first = t.peek();
		SqlToken second = t.peek(1);
		if (first.is("SHOW"))
			return new ShowMetadataStatement(t, dialect);
		if (first.is("GRANT"))
			return new GrantStatement(t);
		if (first.is("REVOKE"))
			return new FromClause2(t);
		if (first.is("CREATE") && (second.is("DATABASE") || second.is("USER")))
		{
			t.next();
			return second.is("USER") ? new CreateUserStatement(t) : new CreateDatabaseStatement(t);
		}
		if (first.is("DROP") && (second.is("DATABASE") || second.is("SCHEMA")))
			return new DropDatabaseStatement(t);
		if (first.is("DROP") && second.is("USER"))
			return new DropUserStatement(t);
		return new DdlStatement(t, dialect);
	}

	private void skipRest()
	{
		while (!t.atEnd())
			t.next();
	}

	/**
	 * EXEC name [arguments] or CALL name[(arguments)]: each argument is an expression, with
	 * "@name =" before it when it names its parameter; the arguments may stand in parentheses.
	 */
	private ExecStatement parseExec() throws Exception
	{
		t.next();
		// Only the last part of a dotted name is kept: dbo.proc becomes proc.
		String name = parseName();
		while (t.accept("."))
			name = parseName();
		ExecStatement exec = new ExecStatement(dialect, name);
		boolean parenthesized = t.accept("(");
		// With a parenthesis, () means no arguments; without one, the end of the statement does.
		if (!(parenthesized ? t.peek().is(")") : t.atEnd()))
		{
			do
			{
				String parameter = null;
				// @p = value names the parameter. The name keeps its @, and the = is skipped.
				if (t.peek().kind == SqlToken.Kind.VARIABLE && t.peek(1).is("="))
				{
					parameter = t.next().text;
					t.next();
				}
				exec.addArgument(parameter, parseExpression());
			}
			while (t.accept(","));
		}
		if (parenthesized)
			t.expect(")");
		return exec;
	}

	// ------------------------------------------------------------------ queries

	/**
	 * A query expression: SELECTs joined by UNION, then ORDER BY and LIMIT.
	 */
	public QueryBlock parseQuery() throws Exception
	{
		// UNION is left-associative: a UNION b UNION ALL c is (a UNION b) UNION ALL c.
		QueryBlock query = parseQueryTerm();
		while (t.peek().is("UNION"))
		{
			t.next();
			boolean all = t.accept("ALL");
			// UNION DISTINCT is the same as a plain UNION (all is false).
			if (!all)
				t.accept("DISTINCT");
			QueryBlock right = parseQueryTerm();
			query = new UnionNode(dialect, query, right, all);
		}
		// ORDER BY and LIMIT apply to the whole union, not to its last SELECT. A term in
		// parentheses can carry its own.
		parseOrderAndLimit(query);
		return query;
	}

	private QueryBlock parseQueryTerm() throws Exception
	{
		if (t.accept("("))
		{
			QueryBlock query = parseQuery();
			t.expect(")");
			return query;
		}
		return parseSelect();
	}

	private SelectNode parseSelect() throws Exception
	{
		t.expect("SELECT");
		SelectNode select = new SelectNode(dialect);
		if (t.accept("DISTINCT"))
			select.setDistinct(true);
		else
			t.accept("ALL");
		do
			select.getColumns().add(parseSelectItem());
		while (t.accept(","));
		// A SELECT without FROM, such as SELECT 1, is allowed.
		if (t.accept("FROM"))
		{
			do
				select.getFromClauses().add(parseFromEntry());
			while (t.accept(","));
		}
		if (t.accept("WHERE"))
			select.setWhere(parseCondition());
		if (t.peek().is("GROUP"))
		{
			t.next();
			t.expect("BY");
			do
				select.getGroupBy().add(parseExpression());
			while (t.accept(","));
		}
		if (t.accept("HAVING"))
			select.setHaving(parseCondition());
		return select;
	}

	private void parseOrderAndLimit(QueryBlock query) throws Exception
	{
		if (t.peek().is("ORDER"))
		{
			t.next();
			t.expect("BY");
			NodeList2<OrderItem> items = new NodeList2<OrderItem>();
			do
				items.add(parseOrderItem());
			while (t.accept(","));
			query.setOrderBy(items);
		}
		if (t.accept("LIMIT"))
		{
			int first = parseCount();
			// LIMIT a, b means skip a and return b: LIMIT 10, 5 gives rows 11 to 15, the same as
			// LIMIT 5 OFFSET 10.
			if (t.accept(","))
			{
				query.setOffset(first);
				query.setLimit(parseCount());
			}
			else
			{
				query.setLimit(first);
				if (t.accept("OFFSET"))
					query.setOffset(parseCount());
			}
		}
		else if (t.accept("OFFSET"))
		{
			query.setOffset(parseCount());
			if (!t.accept("ROWS"))
				t.accept("ROW");
		}
	}

	private OrderItem parseOrderItem() throws Exception
	{
		Expression e = parseExpression();
		String collation = null;
		if (t.accept("COLLATE"))
			collation = parseName();
		// With no ASC or DESC the order is ascending, and with no NULLS clause it is Default.
		SortDirection direction = SortDirection.Asc;
		if (t.accept("DESC"))
			direction = SortDirection.Desc;
		else
			t.accept("ASC");
		NullOrder nulls = NullOrder.Default;
		if (t.accept("NULLS"))
		{
			if (t.accept("FIRST"))
				nulls = NullOrder.First;
			else
			{
				t.expect("LAST");
				nulls = NullOrder.Last;
			}
		}
		return new OrderItem(e, direction, nulls, collation);
	}

	private int parseCount() throws Exception
	{
		SqlToken token = t.next();
		// Only a NUMBER token is accepted, so a leading minus fails here.
		if (token.kind != SqlToken.Kind.NUMBER)
			throw t.unexpected(token);
		try
		{
			// A value outside the int range, such as 3000000000, or one with a fraction, fails to
			// parse and is reported as an unexpected token.
			return Integer.parseInt(token.text);
		}
		catch (NumberFormatException e)
		{
			throw t.unexpected(token);
		}
	}

	private SelectItem parseSelectItem() throws Exception
	{
		if (t.accept("*"))
			return new WildcardColumn();
		// t.* and s.t.*
		if (t.peek().isName() && t.peek(1).is("."))
		{
			int mark = t.mark();
			List<String> parts = new ArrayList<String>();
			parts.add(parseName());
			while (t.accept("."))
			{
				if (t.accept("*"))
					return new WildcardColumn(qualifier(parts, parts.size()));
				// A non-name after the dot, such as t.(, ends the scan, and the name is re-read as
				// an expression.
				if (!t.peek().isName())
					break;
				parts.add(parseName());
			}
			t.reset(mark);
		}
		Expression e = parseExpression();
		String alias = null;
		// After AS a string literal may serve as the alias. Without AS only a quoted name or a
		// non-reserved word counts, so FROM after a column is never taken as an alias.
		if (t.accept("AS"))
			alias = t.peek().kind == SqlToken.Kind.STRING ? t.next().text : parseName();
		else if (isNameToken(t.peek()))
			alias = parseName();
		return toItem(e, alias);
	}

	/**
	 * The select item for an expression with an alias (or none).
	 */
	private static SelectItem toItem(Expression e, String alias)
	{
		boolean aliased = alias != null;
		if (e instanceof ColumnRef)
		{
			ColumnRef c = (ColumnRef)e;
			return new ColumnRef(c.getName(), alias, c.getTable(), aliased);
		}
		// This is tested before FunctionCall, so a call with OVER keeps its window even if it is
		// also a FunctionCall.
		if (e instanceof WindowFunctionCall)
		{
			WindowFunctionCall f = (WindowFunctionCall)e;
			return new WindowFunctionCall(f.getName(), alias, f.getArguments(), aliased, f.isDistinct(), f.getWindow());
		}
		if (e instanceof FunctionCall)
		{
			FunctionCall f = (FunctionCall)e;
			return new FunctionCall(f.getName(), alias, f.getArguments(), aliased, f.isDistinct());
		}
		if (e instanceof BinaryItem)
		{
			BinaryItem b = (BinaryItem)e;
			return new BinaryItem(null, alias, b.getLeft(), b.getOperator(), b.getRight());
		}
		if (e instanceof ParameterItem)
		{
			ParameterItem p = (ParameterItem)e;
			// The parameters list still holds p. The copy takes p's index, so both carry the same
			// number.
			ParameterItem item = new ParameterItem(p.getDataType(), p.getName(), alias, null, aliased);
			item.setIndex(p.getIndex());
			return item;
		}
		if (e instanceof ValueNode)
			return new ValueItem(alias, (ValueNode)e);
		if (e instanceof SubqueryHolder)
			return new SubqueryItem(alias, (SubqueryHolder)e);
		return new CompositeItem(alias, e);
	}

	// ------------------------------------------------------------------ FROM

	private FromClause parseFromEntry() throws Exception
	{
		// Joins chain off the table joined last: a JOIN b JOIN c hangs b on a and c on b. The
		// first table is returned.
		FromClause first = parseTablePrimary();
		FromClause last = first;
		while (true)
		{
			JoinType type;
			if (t.accept("JOIN"))
				type = JoinType.INNER;
			else if (t.accept("INNER"))
			{
				t.expect("JOIN");
				type = JoinType.INNER;
			}
			else if (t.accept("CROSS"))
			{
				t.expect("JOIN");
				type = JoinType.CROSS;
			}
			else if (t.peek().is("LEFT") || t.peek().is("RIGHT") || t.peek().is("FULL"))
			{
				String word = t.next().text.toUpperCase();
				t.accept("OUTER");
				t.expect("JOIN");
				type = word.equals("LEFT") ? JoinType.LEFT : word.equals("RIGHT") ? JoinType.RIGHT : JoinType.FULL;
			}
			else
				break;
			FromClause right = parseTablePrimary();
			ExprNode on = null;
			NodeList2<String> using = null;
			// CROSS JOIN takes no ON or USING, and a plain or INNER JOIN may omit both. LEFT,
			// RIGHT and FULL must have one.
			if (type != JoinType.CROSS)
			{
				if (t.accept("ON"))
					on = parseCondition();
				else if (t.accept("USING"))
				{
					using = new NodeList2<String>();
					t.expect("(");
					do
						using.add(parseName());
					while (t.accept(","));
					t.expect(")");
				}
				else if (type != JoinType.INNER)
					throw t.unexpected(t.peek());
			}
			last.setJoin(new JoinEntry(type, right, on, using));
			last = right;
		}
		return first;
	}

	private FromClause parseTablePrimary() throws Exception
	{
		if (t.accept("("))
		{
			// ( followed by SELECT, or by another ( and SELECT, is a derived table. Any other (
			// opens a join in parentheses.
			if (t.peek().is("SELECT") || (t.peek().is("(") && t.peek(1).is("SELECT")))
			{
				QueryBlock query = parseQuery();
				t.expect(")");
				// The alias may be missing (null). A parenthesis after it lists column aliases, as
				// in (SELECT ...) AS x(a, b).
				FromClause.Builder b = FromClause.forQuery(query).withAlias(parseAlias());
				if (t.peek().is("("))
				{
					NodeList2<String> names = new NodeList2<String>();
					t.next();
					do
						names.add(parseName());
					while (t.accept(","));
					t.expect(")");
					b.withColumnAliases(names);
				}
				return b.build();
			}
			FromClause nested = parseFromEntry();
			t.expect(")");
			return FromClause.forJoin(nested).withAlias(parseAlias()).build();
		}
		return parseTableName();
	}

	/**
	 * A table name with optional catalog and schema, and an optional alias.
	 */
	public FromClause parseTableName() throws Exception
	{
		List<String> parts = new ArrayList<String>();
		parts.add(parseName());
		while (t.accept("."))
			parts.add(parseName());
		// At most catalog.schema.name is allowed; a fourth part is an error.
		if (parts.size() > 3)
			throw t.unexpected(t.current());
		FromClause table = qualifier(parts, parts.size());
		String alias = parseAlias();
		return alias == null ? table : FromClause.builder(table).withAlias(alias).build();
	}

	private String parseAlias() throws Exception
	{
		if (t.accept("AS"))
			return parseName();
		// Without AS only a non-reserved word or a quoted name is an alias, so t WHERE ... leaves
		// t unaliased.
		if (isNameToken(t.peek()))
			return parseName();
		return null;
	}

	/**
	 * The table that the first count names stand for: [[catalog.]schema.]name.
	 */
	private static FromClause qualifier(List<String> parts, int count)
	{
		// count may be less than parts.size(). For example, parseColumn passes [c, s, t, col] with
		// 3, giving catalog c, schema s and table t.
		String name = parts.get(count - 1);
		String schema = count >= 2 ? parts.get(count - 2) : null;
		String catalog = count >= 3 ? parts.get(count - 3) : null;
		return FromClause.builder(catalog, schema, name).build();
	}

	// ------------------------------------------------------------------ writes

	private InsertStatement parseInsert() throws Exception
	{
		t.expect("INSERT");
		t.expect("INTO");
		FromClause table = parseTableName();
		NodeList2<String> columns = new NodeList2<String>();
		// ( followed by SELECT starts the source query, not a column list. An empty column list
		// means none was given.
		if (t.peek().is("(") && !t.peek(1).is("SELECT"))
		{
			t.next();
			do
				columns.add(parseName());
			while (t.accept(","));
			t.expect(")");
		}
		List<NodeList2<Expression>> rows = new ArrayList<NodeList2<Expression>>();
		QueryBlock query = null;
		// VALUES (1, 2), (3, 4) gives two rows of two expressions each.
		if (t.accept("VALUES"))
		{
			do
			{
				t.expect("(");
				NodeList2<Expression> row = new NodeList2<Expression>();
				do
					row.add(parseExpression());
				while (t.accept(","));
				t.expect(")");
				rows.add(row);
			}
			while (t.accept(","));
		}
		else if (t.peek().is("SELECT") || t.peek().is("("))
			query = parseQuery();
		else
			throw t.unexpected(t.peek());
		return new InsertStatement(dialect, table, columns, rows, query);
	}

	private UpdateStatement parseUpdate() throws Exception
	{
		t.expect("UPDATE");
		FromClause table = parseTableName();
		t.expect("SET");
		NodeList2<String> columns = new NodeList2<String>();
		NodeList2<Expression> values = new NodeList2<Expression>();
		do
		{
			String column = parseName();
			// Only the last part of a qualified column is kept: t.col becomes col.
			while (t.accept("."))
				column = parseName();
			t.expect("=");
			columns.add(column);
			values.add(parseExpression());
		}
		while (t.accept(","));
		ExprNode where = t.accept("WHERE") ? parseCondition() : null;
		return new UpdateStatement(dialect, table, columns, values, where);
	}

	private DeleteStatement parseDelete() throws Exception
	{
		t.expect("DELETE");
		t.expect("FROM");
		FromClause table = parseTableName();
		ExprNode where = t.accept("WHERE") ? parseCondition() : null;
		return new DeleteStatement(dialect, table, where);
	}

	// ------------------------------------------------------------------ expressions

	/**
	 * A condition: a predicate, or another expression wrapped as one.
	 */
	public ExprNode parseCondition() throws Exception
	{
		return toCondition(parseExpression());
	}

	/**
	 * The expression as a predicate: itself, or wrapped when it is not one.
	 */
	static ExprNode toCondition(Expression e)
	{
		return e instanceof ExprNode ? (ExprNode)e : new WrappedCondition(e);
	}

	/**
	 * Precedence from loosest to tightest: OR, AND, NOT, a predicate, + and -, then *, / and %,
	 * then a unary sign.
	 */
	public Expression parseExpression() throws Exception
	{
		Expression left = parseAnd();
		while (t.accept("OR"))
			left = new AndNode(toCondition(left), LogicalOperator.Or, toCondition(parseAnd()));
		return left;
	}

	private Expression parseAnd() throws Exception
	{
		Expression left = parseNot();
		while (t.accept("AND"))
			left = new AndNode(toCondition(left), LogicalOperator.And, toCondition(parseNot()));
		return left;
	}

	private Expression parseNot() throws Exception
	{
		if (t.accept("NOT"))
			return new NegationNode(toCondition(parseNot()));
		return parsePredicate();
	}

	private Expression parsePredicate() throws Exception
	{
		if (t.accept("EXISTS"))
		{
			t.expect("(");
			QueryBlock query = parseQuery();
			t.expect(")");
			return new ExistsNode(new SubqueryHolder(query));
		}
		Expression left = parseAdditive();
		SqlToken p = t.peek();
		// Only one comparison is read, so a = b = c fails at the second =.
		ComparisonOperator op = comparisonOperator(p);
		if (op != null)
		{
			t.next();
			return new ComparisonNode(left, op, parseAdditive());
		}
		if (t.accept("IS"))
		{
			// IS [NOT] NULL compares with an empty value. Otherwise IS [NOT] DISTINCT FROM is
			// required.
			boolean not = t.accept("NOT");
			if (t.accept("NULL"))
				return new ComparisonNode(left, not ? ComparisonOperator.IS_NOT : ComparisonOperator.IS, new ValueNode(ValueHolder.empty()));
			t.expect("DISTINCT");
			t.expect("FROM");
			return new ComparisonNode(left, not ? ComparisonOperator.IS_NOT_DISTINCT_FROM : ComparisonOperator.IS_DISTINCT_FROM, parseAdditive());
		}
		boolean not = false;
		// A second token of lookahead means only NOT IN, NOT LIKE and NOT BETWEEN are consumed
		// here.
		if (p.is("NOT") && (t.peek(1).is("IN") || t.peek(1).is("LIKE") || t.peek(1).is("BETWEEN")))
		{
			t.next();
			not = true;
		}
		if (t.accept("IN"))
		{
			t.expect("(");
			Expression right;
			// Only ( directly followed by SELECT is a subquery. ((SELECT ...)) is read as a list
			// whose single item is a subquery.
			if (t.peek().is("SELECT"))
				right = new SubqueryHolder(parseQuery());
			else
			{
				List<Expression> values = new ArrayList<Expression>();
				do
					values.add(parseExpression());
				while (t.accept(","));
				right = new IdPromptValues(values.toArray(new Expression[0]));
			}
			t.expect(")");
			return new ComparisonNode(left, not ? ComparisonOperator.NOT_IN : ComparisonOperator.IN, right);
		}
		if (t.accept("LIKE"))
			return new ComparisonNode(left, not ? ComparisonOperator.NOT_LIKE : ComparisonOperator.LIKE, parseAdditive());
		if (t.accept("BETWEEN"))
		{
			// x BETWEEN a AND b is x >= a AND x <= b; NOT BETWEEN is x < a OR x > b.
			Expression low = parseAdditive();
			t.expect("AND");
			Expression high = parseAdditive();
			if (not)
				return new AndNode(new ComparisonNode(left, ComparisonOperator.SMALLER, low), LogicalOperator.Or,
					new ComparisonNode(left, ComparisonOperator.BIGGER, high));
			return new AndNode(new ComparisonNode(left, ComparisonOperator.BIGGER_EQUAL, low), LogicalOperator.And,
				new ComparisonNode(left, ComparisonOperator.SMALLER_EQUAL, high));
		}
		if (not)
			throw t.unexpected(t.peek());
		return left;
	}

	private static ComparisonOperator comparisonOperator(SqlToken p)
	{
		// Only symbol tokens can be operators; any other token gives null and so no comparison.
		if (p.kind != SqlToken.Kind.SYMBOL)
			return null;
		switch (p.text)
		{
			case "=":
				return ComparisonOperator.EQUAL;
			case "<>":
			case "!=":
				return ComparisonOperator.NOT_EQUAL;
			case "<":
				return ComparisonOperator.SMALLER;
			case "<=":
				return ComparisonOperator.SMALLER_EQUAL;
			case ">":
				return ComparisonOperator.BIGGER;
			case ">=":
				return ComparisonOperator.BIGGER_EQUAL;
			default:
				return null;
		}
	}

	private Expression parseAdditive() throws Exception
	{
		Expression left = parseMultiplicative();
		while (true)
		{
			BinaryOperator op = t.accept("+") ? BinaryOperator.ADD : t.accept("-") ? BinaryOperator.SUBTRACT : null;
			if (op == null)
				return left;
			// The operators are left-associative: a - b - c is (a - b) - c.
			left = new BinaryItem(null, null, left, op, parseMultiplicative());
		}
	}

	private Expression parseMultiplicative() throws Exception
	{
		Expression left = parseUnary();
		while (true)
		{
			BinaryOperator op = t.accept("*") ? BinaryOperator.MULTIPLY : t.accept("/") ? BinaryOperator.DIVIDE
				: t.accept("%") ? BinaryOperator.MODULO : null;
			if (op == null)
				return left;
			left = new BinaryItem(null, null, left, op, parseUnary());
		}
	}

	private Expression parseUnary() throws Exception
	{
		if (t.accept("-"))
		{
			Expression operand = parseUnary();
			ValueHolder v = operand.getValue();
			// A minus before a number literal is folded into it: -5 becomes "-5", and - -5 becomes
			// "5".
			if (operand instanceof ValueNode && v.getType() == ValueType.NUMBER)
			{
				String text = v.asString("0");
				return new ValueNode(new ValueHolder(ValueType.NUMBER, text.startsWith("-") ? text.substring(1) : "-" + text));
			}
			// -x is 0 - x.
			return new BinaryItem(null, null, new ValueNode(new ValueHolder(ValueType.NUMBER, "0")), BinaryOperator.SUBTRACT, operand);
		}
		if (t.accept("+"))
			return parseUnary();
		return parsePrimary();
	}

	private Expression parsePrimary() throws Exception
	{
		SqlToken token = t.peek();
		switch (token.kind)
		{
			case NUMBER:
				t.next();
				return new ValueNode(new ValueHolder(ValueType.NUMBER, token.text));
			case STRING:
				t.next();
				return new ValueNode(new ValueHolder(ValueType.STRING, token.text));
			case PARAMETER:
			{
				t.next();
				ParameterItem parameter = new ParameterItem(null, "?");
				// The index is taken before the add, so the first ? is 0, the second 1, and so on.
				parameter.setIndex(parameters.size());
				parameters.add(parameter);
				return parameter;
			}
			case SYMBOL:
				if (token.is("("))
				{
					t.next();
					if (t.peek().is("SELECT"))
					{
						QueryBlock query = parseQuery();
						t.expect(")");
						return new SubqueryHolder(query);
					}
					Expression e = parseExpression();
					t.expect(")");
					return e;
				}
				throw t.unexpected(token);
			case WORD:
				if (token.is("NULL"))
				{
					t.next();
					return new ValueNode(ValueHolder.empty());
				}
				if (token.is("TRUE") || token.is("FALSE"))
				{
					t.next();
					// The literal is stored in lower case: TRUE becomes "true".
					return new ValueNode(new ValueHolder(ValueType.BOOLEAN, token.text.toLowerCase()));
				}
				if (token.is("CASE"))
					return parseCase();
				// LEFT and RIGHT are also function names.
				if (t.peek(1).is("(") && (!RESERVED.contains(token.text.toUpperCase()) || token.is("LEFT") || token.is("RIGHT")))
					return parseFunction();
				return parseColumn();
			case QUOTED_NAME:
				return parseColumn();
			case VARIABLE:
				// @@ alone, and any @name, fall through to the error.
				if (token.text.startsWith("@@") && token.text.length() > 2)
				{
					// @@[GLOBAL. | SESSION.]name reads a system variable of the remoting daemon.
					t.next();
					String[] parts = StringUtils.split(token.text.substring(2), '.');
					// @@GLOBAL.x gives the arguments ("x", "GLOBAL"). @@x gives ("x", "SESSION").
					String scope = parts.length == 2 ? parts[0].toUpperCase() : "SESSION";
					NodeList2<Expression> args = new NodeList2<Expression>();
					args.add(new ValueNode(new ValueHolder(ValueType.STRING, parts[parts.length - 1])));
					args.add(new ValueNode(new ValueHolder(ValueType.STRING, scope)));
					return new FunctionCall("MYSQL_SYSTEM_VARIABLE", args);
				}
				throw t.unexpected(token);
			default:
				throw t.unexpected(token);
		}
	}

	private Expression parseColumn() throws Exception
	{
		List<String> parts = new ArrayList<String>();
		parts.add(parseName());
		// A dot is taken only when a name follows it, so t.* is left alone here.
		while (t.peek().is(".") && t.peek(1).isName())
		{
			t.next();
			parts.add(parseName());
		}
		// At most catalog.schema.table.column is allowed.
		if (parts.size() > 4)
			throw t.unexpected(t.current());
		String column = parts.get(parts.size() - 1);
		// The table is everything before the column, built by qualifier() from the first size - 1
		// parts.
		FromClause table = parts.size() > 1 ? qualifier(parts, parts.size() - 1) : null;
		return new ColumnRef(column, table);
	}

	private Expression parseFunction() throws Exception
	{
		String name = t.next().text;
		t.expect("(");
		NodeList2<Expression> args = new NodeList2<Expression>();
		boolean distinct = false;
		if (!t.accept(")"))
		{
			if (t.accept("DISTINCT"))
				distinct = true;
			else
				t.accept("ALL");
			// * counts as the argument only when ) follows it directly, as in COUNT(*).
			if (t.peek().is("*") && t.peek(1).is(")"))
			{
				t.next();
				args.add(new WildcardColumn());
			}
			else
			{
				do
					args.add(parseExpression());
				while (t.accept(","));
				// CAST(x AS type): the type is passed as a string argument.
				if (name.equalsIgnoreCase("CAST") && args.size() == 1 && t.accept("AS"))
					args.add(new ValueNode(new ValueHolder(ValueType.STRING, parseTypeName())));
			}
			t.expect(")");
		}
		if (t.accept("OVER"))
			return new WindowFunctionCall(name, args, distinct, parseWindow());
		return new FunctionCall(name, args, distinct);
	}

	/** A column definition of a DDL statement: its name and type. */
	public ColumnClause parseColumnDefinition() throws Exception
	{
		ColumnClause column = new ColumnClause();
		column.name = parseName();
		column.serverType = parseTypeName();
		return column;
	}

	private String parseTypeName() throws Exception
	{
		StringBuilder sb = new StringBuilder(parseName());
		// Type words are joined with spaces, as in DOUBLE PRECISION. The tokens inside the
		// parenthesis are joined without spaces.
		while (t.peek().kind == SqlToken.Kind.WORD && !t.peek().is(")"))
			sb.append(' ').append(t.next().text);
		if (t.accept("("))
		{
			sb.append('(');
			// Stopping at the end token keeps an unclosed parenthesis from looping; expect then
			// reports it.
			while (!t.peek().is(")") && !t.peek().isUnknown())
				sb.append(t.next().text);
			t.expect(")");
			sb.append(')');
		}
		return sb.toString();
	}

	private WindowSpec parseWindow() throws Exception
	{
		t.expect("(");
		NodeList2<Expression> partitionBy = new NodeList2<Expression>();
		NodeList2<OrderItem> orderBy = new NodeList2<OrderItem>();
		if (t.accept("PARTITION"))
		{
			t.expect("BY");
			do
				partitionBy.add(parseExpression());
			while (t.accept(","));
		}
		if (t.peek().is("ORDER"))
		{
			t.next();
			t.expect("BY");
			do
				orderBy.add(parseOrderItem());
			while (t.accept(","));
		}
		// A frame clause is kept as written.
		StringBuilder frame = new StringBuilder();
		// For example, ROWS BETWEEN UNBOUNDED PRECEDING AND CURRENT ROW is kept as one string.
		// With no frame the value is null.
		while (!t.peek().is(")") && !t.peek().isUnknown())
			frame.append(frame.length() > 0 ? " " : "").append(t.next().text);
		t.expect(")");
		return new WindowSpec(partitionBy, orderBy, frame.length() > 0 ? frame.toString() : null);
	}

	private Expression parseCase() throws Exception
	{
		t.expect("CASE");
		// The arguments are laid out as: the operand (null for a searched CASE), then each WHEN
		// and THEN pair, then ELSE if present. An even size therefore means an ELSE is there.
		NodeList2<Expression> args = new NodeList2<Expression>();
		Expression operand = t.peek().is("WHEN") ? null : parseExpression();
		args.add(operand);
		// At least one WHEN is required: CASE x END fails.
		if (!t.peek().is("WHEN"))
			throw t.unexpected(t.peek());
		while (t.accept("WHEN"))
		{
			// A searched CASE reads each WHEN as a condition, while a simple CASE reads it as a
			// value to match.
			args.add(operand == null ? parseCondition() : parseExpression());
			t.expect("THEN");
			args.add(parseExpression());
		}
		if (t.accept("ELSE"))
			args.add(parseExpression());
		t.expect("END");
		return new FunctionCall("CASE", args);
	}

	// ------------------------------------------------------------------ names

	private boolean isNameToken(SqlToken token)
	{
		// A quoted name is always a name, even one spelled like a reserved word.
		return token.kind == SqlToken.Kind.QUOTED_NAME
			|| (token.kind == SqlToken.Kind.WORD && !RESERVED.contains(token.text.toUpperCase()));
	}

	private String parseName() throws Exception
	{
		SqlToken token = t.next();
		if (!isNameToken(token))
			throw t.unexpected(token);
		return token.text;
	}

	// ------------------------------------------------------------------ helpers for the statement classes

	/**
	 * The tokens hold no whitespace or comments, so there is nothing to skip.
	 */
	public static void skipWhitespace(QueryNode node, SqlTokenizer tokenizer)
	{
	}

	/**
	 * The tokens hold no comments, so there is nothing to attach.
	 */
	public static void attachComments(QueryNode node, SqlTokenizer tokenizer)
	{
	}

	/**
	 * Reads an expression from the stream for a statement.
	 */
	public static Expression parseExpression(SqlTokenizer tokenizer, QueryNode node) throws Exception
	{
		// The new parser has its own list, so any markers it reads are numbered from 0 and are not
		// added to the statement's list.
		return new SqlParser(tokenizer, node.getVisitor()).parseExpression();
	}

	/**
	 * Reads a table name, with its alias, from the stream.
	 */
	public static FromClause parseTable(SqlTokenizer tokenizer) throws Exception
	{
		return new SqlParser(tokenizer, null).parseTableName();
	}

	/**
	 * A query as an expression.
	 */
	public static Expression wrapSelect(SqlTokenizer tokenizer, QueryNode query)
	{
		return new SubqueryHolder((QueryBlock)query);
	}

	/**
	 * The name as SQL: as the dialect writes it while ExpressionPrinter writes for one, else as it
	 * is when it is a plain word, else in brackets.
	 */
	public static String quote(String name)
	{
		if (name == null)
			return "";
		String quoted = ExpressionPrinter.quote(name);
		// A null result means no dialect is active, so the plain rules below apply.
		if (quoted != null)
			return quoted;
		if (PLAIN_NAME.matcher(name).matches() && !RESERVED.contains(name.toUpperCase()))
			return name;
		// A closing bracket is doubled: a]b becomes [a]]b].
		return "[" + name.replace("]", "]]") + "]";
	}

	/**
	 * The items as SQL, separated by commas.
	 */
	public static String join(Collection<?> items)
	{
		StringBuilder sb = new StringBuilder();
		for (Object item : items)
		{
			// An empty collection gives an empty string.
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(item);
		}
		return sb.toString();
	}
}

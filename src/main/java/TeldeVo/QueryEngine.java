package TeldeVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs parsed statements. A query reads each table of its FROM through the TableScanner with a
 * single-table SELECT (the columns the statement needs, the WHERE conditions that concern that
 * table alone and, for a plain query of one table, its ORDER BY and LIMIT), converts the text
 * values by the column's data type name, and then does the rest itself: joins, WHERE, GROUP BY
 * with aggregates, HAVING, the select list, DISTINCT, ORDER BY (after which _ROW_NUMBER_ items
 * number the rows), LIMIT and OFFSET, UNION, and subqueries. SET, USE, the transaction keywords
 * and empty statements have no effect. INSERT, UPDATE and DELETE of a table that takes them
 * (IsInsertable, IsUpdateable, IsDeletable) go to the TableScanner, one row of values at a time;
 * other tables are read-only. EXEC and CALL run a stored procedure of the connection and give the rows it returns.
 * The rewrite rules (QueryRewriteChain, and any registered with addRewrite) run over a statement
 * in rewrite(), before it is run.
 */
public class QueryEngine
{
	private final QueryContext context;
	private final ExpressionEvaluator evaluator;
	private final List<StatementCallback> rewrites = new ArrayList<StatementCallback>();

	public QueryEngine(QueryContext context)
	{
		this.context = context;
		this.evaluator = new ExpressionEvaluator(this, context);
		// QueryRewriteChain always runs first; rules from addRewrite run after it, in the order
		// added.
		rewrites.add(new QueryRewriteChain());
	}

	/**
	 * A table of the provider with its columns, in the order the scanner gives values.
	 */
	static final class TableBinding
	{
		final SoapTableDescriptor table;
		final ColumnDefinition2[] columns;

		TableBinding(SoapTableDescriptor table, ColumnDefinition2[] columns)
		{
			this.table = table;
			this.columns = columns;
		}
	}

	/**
	 * Adds a rule to the rewrite chain.
	 */
	public void addRewrite(StatementCallback rule)
	{
		rewrites.add(rule);
	}

	/**
	 * Runs the rewrite chain over a parsed statement, each rule in the order added; this is where
	 * the query rewrite rules run before a statement is planned.
	 */
	public void rewrite(QueryNode statement) throws Exception
	{
		for (StatementCallback rule : rewrites)
			rule.apply(statement, context.getProvider(), RewriteScope.of(statement));
	}

	/**
	 * Runs a statement: a query gives its result, a stored procedure the rows it returns; SET,
	 * USE, the transaction keywords, empty statements and procedures that return no rows give
	 * null.
	 */
	public ResultTable execute(QueryNode statement) throws Exception
	{
		if (statement instanceof ExecStatement)
			return runProcedure((ExecStatement)statement);
		if (statement instanceof QueryBlock)
		{
			// References are gathered only from a top-level query, before any scan, so scanQuery
			// knows which columns to ask for. This class only adds to the context's sets.
			collectReferences(statement);
			return runQuery((QueryBlock)statement, null, null);
		}
		// A statement with no target (SET, USE, transaction keywords, empty) does nothing and
		// gives null.
		FromClause target = statement.getTarget();
		if (target != null)
		{
			TableBinding b = bind(target);
			// Anything that is not an INSERT or UPDATE is checked as a DELETE.
			String allowed = statement instanceof InsertStatement ? "IsInsertable" : statement instanceof UpdateStatement
				? "IsUpdateable" : "IsDeletable";
			// A missing or unreadable attribute counts as false, so the table is read-only.
			if (!StringUtils.toBoolean(b.table.get(allowed), false))
				throw ErrorFactory.create(ServiceType.SQL, "The table [{0}] is read-only.", b.table.getName());
			write(statement, b);
		}
		return null;
	}

	// ------------------------------------------------------------------ writes

	/**
	 * Runs an INSERT (one statement for each row of VALUES), UPDATE or DELETE of a table through
	 * the scanner, its parameters and values as literals. The update count is the sum of the rows
	 * the source reports changed (@affectedrows); the ids it reports are the generated keys.
	 */
	private void write(QueryNode statement, TableBinding b) throws Exception
	{
		// The scope has no columns and an empty row, so values are evaluated without any row of
		// the table.
		RowScope scope = new RowScope(new ArrayList<BoundColumn>(), null, null);
		scope.row = new Object[0];
		FromClause table = statement.getTarget();
		// The WHERE is converted once for all writes, with parameters as literals; a missing WHERE
		// stays null.
		ExprNode where = (ExprNode)forScan(statement.getWhere(), b);
		List<QueryNode> writes = new ArrayList<QueryNode>();
		if (statement instanceof InsertStatement)
		{
			InsertStatement insert = (InsertStatement)statement;
			// INSERT ... SELECT is refused; only VALUES rows are taken.
			if (insert.getQuery() != null)
				throw ErrorFactory.create(ServiceType.SQL, "An INSERT to the [{0}] table takes its values from VALUES.", b.table.getName());
			// Each VALUES row becomes its own INSERT, so three rows make three scanner calls whose
			// counts are added up.
			for (NodeList2<Expression> row : insert.getRows())
				writes.add(new InsertStatement(statement.getVisitor(), table, insert.getColumns(),
					Collections.singletonList(literals(row, scope)), null));
		}
		else if (statement instanceof UpdateStatement)
		{
			UpdateStatement update = (UpdateStatement)statement;
			writes.add(new UpdateStatement(statement.getVisitor(), table, update.getColumns(), literals(update.getValues(), scope), where));
		}
		else
		{
			writes.add(new DeleteStatement(statement.getVisitor(), table, where));
		}
		int count = 0;
		List<Object[]> keys = new ArrayList<Object[]>();
		for (QueryNode write : writes)
		{
			for (ColumnDefinition row : context.getScanner().update(new SqlStatement(write.toString(), write)))
			{
				// Rows without @affectedrows are skipped, along with any Id they carry.
				if (row.get("@affectedrows") == null)
					continue;
				// A count that is not a number adds 0.
				count += StringUtils.toInt(row.get("@affectedrows"), 0);
				if (row.get("Id") != null)
					keys.add(new Object[] { row.get("Id") });
			}
		}
		// The keys always form one string column named Id, which is empty when no ids came back.
		context.setUpdateResult(count, new ResultTable(new ColumnDefinition2[] {
			ResultTable.column(1, "Id", "Id", "string", b.table.getName(), b.table.getSchemaName(), b.table.getCatalogName(), null) }, keys));
	}

	// The values of a row as literals.
	private NodeList2<Expression> literals(NodeList2<Expression> values, RowScope scope) throws Exception
	{
		NodeList2<Expression> literals = new NodeList2<Expression>();
		for (Expression value : values)
			literals.add(new ValueNode(ExpressionEvaluator.toLiteral(evaluator.evaluate(value, scope)), true));
		return literals;
	}

	// ------------------------------------------------------------------ stored procedures

	/**
	 * Runs a stored procedure that the provider lists: the arguments are evaluated and given to
	 * the connection's operation of that name by parameter name (an argument by position takes the
	 * name of the parameter at its place); the rows the operation commits are the result, their
	 * values as text.
	 */
	private ResultTable runProcedure(ExecStatement exec) throws Exception
	{
		ProcedureDescriptor procedure = null;
		// Names compare without case; when several procedures match, the last one is used.
		for (ProcedureDescriptor p : context.getProvider().getProcedures(null, null, exec.getProcedureName()))
		{
			if (p.getName().equalsIgnoreCase(exec.getProcedureName()))
				procedure = p;
		}
		if (procedure == null)
			throw ErrorFactory.create(ServiceType.SQL, "The procedure [{0}] does not exist.", exec.getProcedureName());
		// A procedure with no parameter list takes no arguments, so any argument is then an error.
		ColumnDefinition2[] parameters = procedure.getParameters() != null ? procedure.getParameters() : new ColumnDefinition2[0];
		ColumnDefinition input = new ColumnDefinition();
		RowScope scope = new RowScope(new ArrayList<BoundColumn>(), null, null);
		scope.row = new Object[0];
		for (int i = 0; i < exec.getArguments().size(); i++)
		{
			String name = exec.getArgumentNames().get(i);
			ColumnDefinition2 parameter = null;
			for (int k = 0; k < parameters.length; k++)
			{
				// A positional argument takes the parameter at its own index, even after named
				// ones. A named one takes the parameter of that name, ignoring case.
				if (name == null ? k == i : parameters[k].getName().equalsIgnoreCase(name))
					parameter = parameters[k];
			}
			// A positional argument past the last parameter, such as a third for two, is an error.
			if (parameter == null && name == null)
				throw ErrorFactory.create(ServiceType.SQL, "The procedure [{0}] takes {1} parameters.", procedure.getName(), parameters.length);
			if (parameter == null)
				throw ErrorFactory.create(ServiceType.SQL, "The procedure [{0}] has no parameter [{1}].", procedure.getName(), name);
			Object value = evaluator.evaluate(exec.getArguments().get(i), scope);
			// Values are passed as text; null stays null.
			input.set(parameter.getName(), value == null ? null : String.valueOf(value));
		}

		Object result = context.getConnection().execute(new ExecuteOption(procedure.getName(), input));
		List<ColumnDefinition> rows = new ArrayList<ColumnDefinition>();
		// A result that is not a List counts as no rows, and no rows give null.
		if (result instanceof List)
		{
			for (Object row : (List<?>)result)
				rows.add((ColumnDefinition)row);
		}
		if (rows.isEmpty())
			return null;
		List<String> names = new ArrayList<String>();
		// The columns are the names from all rows in first-seen order, all typed string.
		for (ColumnDefinition row : rows)
		{
			for (String name : row.getNames())
			{
				if (!names.contains(name))
					names.add(name);
			}
		}
		ColumnDefinition2[] columns = new ColumnDefinition2[names.size()];
		for (int i = 0; i < columns.length; i++)
			columns[i] = ResultTable.column(i + 1, names.get(i), names.get(i), "string", null, null, null, null);
		List<Object[]> values = new ArrayList<Object[]>();
		for (ColumnDefinition row : rows)
		{
			Object[] v = new Object[columns.length];
			for (int i = 0; i < v.length; i++)
				v[i] = row.get(names.get(i));
			values.add(v);
		}
		return new ResultTable(columns, values);
	}

	// ------------------------------------------------------------------ queries

	ResultTable runQuery(QueryBlock query, RowScope outer, RowScope.SubqueryRun run) throws Exception
	{
		if (query instanceof UnionNode)
			return runUnion((UnionNode)query, outer, run);
		return runSelect((SelectNode)query, outer, run);
	}

	/**
	 * The result of a subquery evaluated in the scope of an enclosing row; kept for the rest of
	 * the run when it did not read the enclosing row.
	 */
	ResultTable runSubquery(QueryBlock query, RowScope outer) throws Exception
	{
		// The cache is keyed by the identity of the subquery node.
		ResultTable cached = context.subqueryResults.get(query);
		if (cached != null)
			return cached;
		RowScope.SubqueryRun run = new RowScope.SubqueryRun(outer != null ? outer.run : null);
		ResultTable result = runQuery(query, outer, run);
		// Only a result whose run stayed uncorrelated is kept; a correlated one runs again for
		// each enclosing row.
		if (!run.correlated)
			context.subqueryResults.put(query, result);
		return result;
	}

	/**
	 * One output column of a select list: a column of the rows (for * and t.*) or an
	 * expression.
	 */
	private static final class Slot
	{
		SelectItem item;
		Expression expression;
		int column = -1;
		String label;
	}

	/**
	 * A result row with the values it sorts by.
	 */
	static final class Entry
	{
		final Object[] values;
		final Object[] keys;

		Entry(Object[] values, Object[] keys)
		{
			this.values = values;
			this.keys = keys;
		}
	}

	private ResultTable runSelect(SelectNode select, RowScope outer, RowScope.SubqueryRun run) throws Exception
	{
		// Planning comes first so the scans in evalFrom get their conditions, order and limit.
		Pushdown push = plan(select);
		Relation relation = select.getFromClauses().isEmpty() ? Relation.single() : evalFrom(select, outer, run, push);
		RowScope scope = new RowScope(relation.columns, outer, run);
		List<Slot> slots = expand(select, relation);
		List<String> labels = new ArrayList<String>();
		for (Slot s : slots)
			labels.add(s.label);
		// Names are checked before any filtering, so a bad name fails even on an empty table.
		validate(select, slots, labels, scope);

		List<Object[]> rows = relation.rows;
		// Pushed conditions are tested here again in full; pushdown only narrows what the scanner
		// returns.
		if (select.getWhere() != null)
		{
			List<Object[]> kept = new ArrayList<Object[]>();
			for (Object[] row : rows)
			{
				scope.row = row;
				// Only TRUE keeps a row; FALSE and null both drop it.
				if (Boolean.TRUE.equals(evaluator.test(select.getWhere(), scope)))
					kept.add(row);
			}
			rows = kept;
		}

		boolean aggregate = isAggregate(select);
		List<List<Object[]>> groups = new ArrayList<List<Object[]>>();
		// With GROUP BY and no rows, there are no groups and no output. Without GROUP BY, all rows
		// form one group even when empty, so COUNT(*) over nothing gives one row.
		if (aggregate && !select.getGroupBy().isEmpty())
		{
			List<Expression> keys = new ArrayList<Expression>();
			for (Expression g : select.getGroupBy())
				keys.add(groupExpression(g, select, scope));
			// A linked map makes groups come out in the order their first row was seen, which
			// stays the order when there is no ORDER BY.
			Map<SqlValues.RowKey, List<Object[]>> byKey = new LinkedHashMap<SqlValues.RowKey, List<Object[]>>();
			for (Object[] row : rows)
			{
				scope.row = row;
				Object[] values = new Object[keys.size()];
				for (int k = 0; k < keys.size(); k++)
					values[k] = evaluator.evaluate(keys.get(k), scope);
				byKey.computeIfAbsent(SqlValues.rowKey(values), x -> new ArrayList<Object[]>()).add(row);
			}
			groups.addAll(byKey.values());
		}
		else if (aggregate)
			groups.add(rows);

		List<Entry> entries = new ArrayList<Entry>();
		int count = aggregate ? groups.size() : rows.size();
		for (int i = 0; i < count; i++)
		{
			if (aggregate)
			{
				List<Object[]> group = groups.get(i);
				scope.group = group;
				// Columns outside aggregates read the group's first row; an empty group has no
				// row.
				scope.row = group.isEmpty() ? null : group.get(0);
				scope.grouped = true;
			}
			else
				scope.row = rows.get(i);
			Object[] values = new Object[slots.size()];
			for (int k = 0; k < slots.size(); k++)
			{
				Slot s = slots.get(k);
				values[k] = s.column >= 0 ? scope.valueAt(s.column, false) : evaluator.evaluate(s.expression, scope);
			}
			// Set before HAVING so that HAVING and ORDER BY can see the output values by label.
			scope.outputLabels = labels;
			scope.outputValues = values;
			if (select.getHaving() != null && !Boolean.TRUE.equals(evaluator.test(select.getHaving(), scope)))
				continue;
			// This is set only while the ORDER BY keys are computed, and cleared before the next
			// row.
			scope.aliasesFirst = true;
			Object[] keys = new Object[select.getOrderBy().size()];
			for (int k = 0; k < keys.length; k++)
			{
				Expression e = select.getOrderBy().get(k).getExpression();
				// A number in ORDER BY takes the output value at that position: ORDER BY 2 reads
				// values[1].
				int position = position(e, slots.size());
				keys[k] = position >= 0 ? values[position] : evaluator.evaluate(e, scope);
			}
			scope.aliasesFirst = false;
			entries.add(new Entry(values, keys));
		}

		// DISTINCT compares output values only and runs before sorting, keeping the first row of
		// each set with its sort keys.
		if (select.isDistinct())
			entries = distinct(entries);
		sort(entries, select.getOrderBy());
		// Numbering comes after sorting and before paging, so with OFFSET 10 the first row
		// returned is numbered 11.
		numberRows(entries, slots);
		entries = page(entries, select.getLimit(), select.getOffset());

		List<Object[]> result = new ArrayList<Object[]>();
		for (Entry e : entries)
			result.add(e.values);
		return new ResultTable(describe(slots, relation, scope, result), result);
	}

	private ResultTable runUnion(UnionNode union, RowScope outer, RowScope.SubqueryRun run) throws Exception
	{
		// Both sides run with the same outer scope and run.
		ResultTable left = runQuery(union.getLeft(), outer, run);
		ResultTable right = runQuery(union.getRight(), outer, run);
		// Only the column counts must agree; names and types come from the left query.
		if (left.getColumns().length != right.getColumns().length)
			throw ErrorFactory.create(ServiceType.SQL, "The queries of a UNION must have the same number of columns.");
		ColumnDefinition2[] columns = left.getColumns();
		List<Entry> entries = new ArrayList<Entry>();
		List<Object[]> all = new ArrayList<Object[]>(left.getRows());
		all.addAll(right.getRows());
		NodeList2<OrderItem> order = union.getOrderBy();
		int[] keyColumns = new int[order.size()];
		for (int k = 0; k < keyColumns.length; k++)
		{
			Expression e = order.get(k).getExpression();
			// A UNION sorts by position or by a left column's label. Any other expression is an
			// error, because its rows hold only output values.
			int position = position(e, columns.length);
			if (position < 0 && e instanceof ColumnRef)
				for (int c = 0; c < columns.length && position < 0; c++)
					if (((ColumnRef)e).getName().equalsIgnoreCase(columns[c].label))
						position = c;
			if (position < 0)
				throw ErrorFactory.create(ServiceType.SQL, "No column found with column name matching: {0}.", String.valueOf(e));
			keyColumns[k] = position;
		}
		for (Object[] row : all)
		{
			Object[] keys = new Object[keyColumns.length];
			for (int k = 0; k < keys.length; k++)
				keys[k] = row[keyColumns[k]];
			entries.add(new Entry(row, keys));
		}
		// Without ALL, duplicates are removed over the combined rows, including those within one
		// side.
		if (!union.isAll())
			entries = distinct(entries);
		sort(entries, order);
		entries = page(entries, union.getLimit(), union.getOffset());
		List<Object[]> result = new ArrayList<Object[]>();
		for (Entry e : entries)
			result.add(e.values);
		return new ResultTable(columns, result);
	}

	/**
	 * Looks up every column the SELECT names outside its subqueries, so that an unknown or
	 * ambiguous name is an error even when there are no rows.
	 */
	private static void validate(SelectNode select, List<Slot> slots, List<String> labels, RowScope scope) throws ReportException
	{
		validate(select.getWhere(), scope);
		for (Slot s : slots)
			validate(s.expression, scope);
		for (Expression g : select.getGroupBy())
			validate(groupExpression(g, select, scope), scope);
		scope.outputLabels = labels;
		validate(select.getHaving(), scope);
		scope.aliasesFirst = true;
		for (OrderItem o : select.getOrderBy())
			validate(o.getExpression(), scope);
		scope.aliasesFirst = false;
		// Both are reset so that runSelect starts from a clean scope.
		scope.outputLabels = null;
	}

	private static void validate(Expression e, RowScope scope) throws ReportException
	{
		if (e == null)
			return;
		if (e instanceof ColumnRef)
			scope.resolve((ColumnRef)e);
		for (Expression child : e.getChildren())
			validate(child, scope);
	}

	private static boolean isAggregate(SelectNode select)
	{
		// GROUP BY alone makes a grouped query, and so does an aggregate in HAVING or ORDER BY, so
		// ORDER BY COUNT(*) turns the rows into one group.
		if (!select.getGroupBy().isEmpty())
			return true;
		for (SelectItem item : select.getColumns())
			if (ExpressionEvaluator.hasAggregate(item))
				return true;
		if (ExpressionEvaluator.hasAggregate(select.getHaving()))
			return true;
		for (OrderItem o : select.getOrderBy())
			if (ExpressionEvaluator.hasAggregate(o.getExpression()))
				return true;
		return false;
	}

	/**
	 * The number an integer literal stands for, or -1 for other expressions.
	 */
	private static int number(Expression e)
	{
		// Only whole NUMBER literals count; 1.5, or a number past the int range, gives -1.
		if (!(e instanceof ValueNode) || ((ValueNode)e).getValue().getType() != ValueType.NUMBER)
			return -1;
		try
		{
			return Integer.parseInt(((ValueNode)e).getText());
		}
		catch (NumberFormatException ex)
		{
			return -1;
		}
	}

	/**
	 * The select list position (from 0) a number stands for in ORDER BY, or -1 for other
	 * expressions.
	 */
	private static int position(Expression e, int size) throws ReportException
	{
		int n = number(e);
		if (n < 0)
			return -1;
		// Positions run from 1: ORDER BY 0, or ORDER BY 3 with two items, is an error.
		if (n < 1 || n > size)
			throw ErrorFactory.create(ServiceType.SQL, "The ORDER BY position [{0}] is not in the select list.", n);
		return n - 1;
	}

	/**
	 * A GROUP BY item: a number stands for the select item at that position, and a name that is
	 * not a column for the select item with that alias.
	 */
	private static Expression groupExpression(Expression g, SelectNode select, RowScope scope) throws ReportException
	{
		NodeList2<SelectItem> items = select.getColumns();
		int n = number(g);
		if (n >= 0)
		{
			// A position that points at * or t.* is refused, as it is not a single expression.
			if (n < 1 || n > items.size() || items.get(n - 1) instanceof WildcardColumn)
				throw ErrorFactory.create(ServiceType.SQL, "The GROUP BY position [{0}] is not in the select list.", n);
			return items.get(n - 1);
		}
		// An alias is used only for an unqualified name that no FROM column has, so a real column
		// wins over an alias.
		if (g instanceof ColumnRef && ((ColumnRef)g).getTable() == null && scope.lookup((ColumnRef)g) < 0)
		{
			for (SelectItem item : items)
				if (item.hasAlias() && item.getAlias().equalsIgnoreCase(((ColumnRef)g).getName()))
					return item;
		}
		return g;
	}

	/**
	 * The output columns of a select list, with * and t.* spread into the columns they stand for.
	 */
	private List<Slot> expand(SelectNode select, Relation relation) throws ReportException
	{
		List<Slot> slots = new ArrayList<Slot>();
		for (SelectItem item : select.getColumns())
		{
			if (item instanceof WildcardColumn)
			{
				FromClause table = ((WildcardColumn)item).getTable();
				int before = slots.size();
				for (int i = 0; i < relation.columns.size(); i++)
				{
					BoundColumn c = relation.columns.get(i);
					// A plain * skips the hidden right columns of USING and pseudo columns; t.*
					// skips only pseudo ones.
					if (table == null ? (c.hidden || c.pseudo) : (!c.matches(table) || c.pseudo))
						continue;
					Slot s = new Slot();
					s.item = item;
					s.column = i;
					s.label = c.name;
					slots.add(s);
				}
				// A t.* that finds no column is an error; a plain * over no columns just adds
				// nothing.
				if (slots.size() == before && table != null)
					throw ErrorFactory.create(ServiceType.SQL, "Could not find table: {0}", table.toQualifier());
				continue;
			}
			Slot s = new Slot();
			s.item = item;
			s.expression = item;
			if (item.getAlias() != null)
				s.label = item.getAlias();
			else if (item instanceof ColumnRef)
				s.label = ((ColumnRef)item).getName();
			else
				s.label = item.toString();
			slots.add(s);
		}
		return slots;
	}

	/**
	 * The result columns: name, label and type, and where a column comes from. A type the
	 * expression does not tell is taken from the first value that is not null.
	 */
	private ColumnDefinition2[] describe(List<Slot> slots, Relation relation, RowScope scope, List<Object[]> rows)
	{
		ColumnDefinition2[] columns = new ColumnDefinition2[slots.size()];
		for (int k = 0; k < slots.size(); k++)
		{
			Slot s = slots.get(k);
			BoundColumn source = null;
			if (s.column >= 0)
				source = relation.columns.get(s.column);
			else if (s.expression instanceof ColumnRef)
			{
				try
				{
					source = scope.columnOf((ColumnRef)s.expression);
				}
				catch (ReportException e)
				{
					source = null;
				}
			}
			// The type comes from the source column, then the evaluator, then the first non-null
			// value, with string as the last resort.
			String type = source != null ? source.typeName : evaluator.typeOf(s.expression, scope);
			if (type == null)
			{
				for (Object[] row : rows)
					if (row[k] != null)
					{
						type = SqlTypes.typeNameOf(row[k]);
						break;
					}
			}
			if (type == null)
				type = "string";
			// The name is the source column's name; the label stays the alias.
			String name = source != null ? source.name : s.label;
			String table = null;
			String schema = null;
			String catalog = null;
			ColumnDefinition2 definition = null;
			if (source != null)
			{
				definition = source.definition;
				if (source.table != null)
				{
					table = source.table.getName();
					schema = source.table.getSchemaName();
					catalog = source.table.getCatalogName();
				}
				else if (definition != null)
				{
					table = definition.getAttribute("TableName");
					schema = definition.getAttribute("SchemaName");
					catalog = definition.getAttribute("CatalogName");
				}
			}
			columns[k] = ResultTable.column(k + 1, name, s.label, type, table, schema, catalog, definition);
		}
		return columns;
	}

	private static List<Entry> distinct(List<Entry> entries)
	{
		Set<SqlValues.RowKey> seen = new HashSet<SqlValues.RowKey>();
		List<Entry> kept = new ArrayList<Entry>();
		// The first row of each set of equal values is kept, in order.
		for (Entry e : entries)
			if (seen.add(SqlValues.rowKey(e.values)))
				kept.add(e);
		return kept;
	}

	/**
	 * Sorts by the ORDER BY items; nulls come first in ascending order and last in descending
	 * order unless NULLS FIRST or NULLS LAST says otherwise. Rows that compare equal keep their
	 * order.
	 */
	static void sort(List<Entry> entries, final NodeList2<OrderItem> order)
	{
		if (order.isEmpty())
			return;
		// Collections.sort is stable, so rows with equal keys keep their order.
		Collections.sort(entries, new Comparator<Entry>()
		{
			@Override
			public int compare(Entry a, Entry b)
			{
				for (int k = 0; k < order.size(); k++)
				{
					OrderItem item = order.get(k);
					Object x = a.keys[k];
					Object y = b.keys[k];
					boolean desc = item.getDirection() == SortDirection.Desc;
					if (x == null || y == null)
					{
						if (x == null && y == null)
							continue;
						boolean nullsFirst = item.getNullOrder() == NullOrder.First
							|| (item.getNullOrder() == NullOrder.Default && !desc);
						// With ASC and the default null order, a null key sorts before any value.
						return (x == null) == nullsFirst ? -1 : 1;
					}
					// DESC flips only value comparisons; null placement was settled above.
					int c = SqlValues.compare(x, y);
					if (c != 0)
						return desc ? -c : c;
				}
				return 0;
			}
		});
	}

	/**
	 * Gives the select items that are _ROW_NUMBER_() (the rewrite of ROW_NUMBER() OVER (ORDER
	 * BY ...)) the position of each row in the sorted rows, counted from 1 before LIMIT and
	 * OFFSET.
	 */
	private static void numberRows(List<Entry> entries, List<Slot> slots)
	{
		for (int k = 0; k < slots.size(); k++)
		{
			Expression e = slots.get(k).expression;
			// Only a top-level select item named _ROW_NUMBER_ is numbered here.
			if (!(e instanceof FunctionCall) || !"_ROW_NUMBER_".equalsIgnoreCase(((FunctionCall)e).getName()))
				continue;
			for (int i = 0; i < entries.size(); i++)
				entries.get(i).values[k] = Integer.valueOf(i + 1);
		}
	}

	private static List<Entry> page(List<Entry> entries, int limit, int offset)
	{
		// A negative offset counts as 0, and one past the end gives no rows. The sum is taken in
		// long because offset 5 plus a limit of Integer.MAX_VALUE would overflow int.
		int from = Math.min(Math.max(offset, 0), entries.size());
		int to = limit >= 0 ? (int)Math.min((long)from + limit, entries.size()) : entries.size();
		return new ArrayList<Entry>(entries.subList(from, to));
	}

	// ------------------------------------------------------------------ FROM and joins

	private Relation evalFrom(SelectNode select, RowScope outer, RowScope.SubqueryRun run, Pushdown push) throws Exception
	{
		Relation result = null;
		for (FromClause f : select.getFromClauses())
		{
			Relation r = evalEntry(f, outer, run, push);
			// Comma-separated entries are cross joined left to right.
			result = result == null ? r : join(result, r, null, outer, run);
		}
		return result;
	}

	private Relation evalEntry(FromClause f, RowScope outer, RowScope.SubqueryRun run, Pushdown push) throws Exception
	{
		Relation relation = evalPrimary(f, outer, run, push);
		// Each joined table holds the next join, so a JOIN b JOIN c joins a with b, then that
		// result with c.
		for (JoinEntry j = f.getJoin(); j != null; j = j.getTable().getJoin())
			relation = join(relation, evalPrimary(j.getTable(), outer, run, push), j, outer, run);
		return relation;
	}

	private Relation evalPrimary(FromClause f, RowScope outer, RowScope.SubqueryRun run, Pushdown push) throws Exception
	{
		if (f.isNested())
			return evalEntry(f.getNested(), outer, run, push);
		if (f.isDerived())
		{
			ResultTable result = runQuery(f.getSubquery(), outer, run);
			ColumnDefinition2[] columns = result.getColumns();
			NodeList2<String> aliases = f.getColumnAliases();
			// Column names, when given, must match the subquery's column count.
			if (aliases.size() > 0 && aliases.size() != columns.length)
				throw ErrorFactory.create(ServiceType.SQL, "The derived table [{0}] has {1} columns but {2} column names.",
					f.getAlias(), columns.length, aliases.size());
			List<BoundColumn> bound = new ArrayList<BoundColumn>();
			for (int i = 0; i < columns.length; i++)
			{
				String name = aliases.size() > 0 ? aliases.get(i) : columns[i].label;
				// Derived columns carry only the alias as qualifier, with no schema, catalog or
				// table.
				bound.add(new BoundColumn(f.getAlias(), null, null, name, columns[i].type, null, columns[i]));
			}
			return new Relation(bound, new ArrayList<Object[]>(result.getRows()));
		}
		return scan(f, push);
	}

	/**
	 * Joins two relations; a null join is a cross join (the comma of FROM).
	 */
	private Relation join(Relation left, Relation right, JoinEntry join, RowScope outer, RowScope.SubqueryRun run) throws Exception
	{
		int nl = left.columns.size();
		int nr = right.columns.size();
		List<BoundColumn> columns = new ArrayList<BoundColumn>();
		for (BoundColumn c : left.columns)
			columns.add(c.copy());
		for (BoundColumn c : right.columns)
		{
			BoundColumn copy = c.copy();
			// Right columns follow the left ones, so their coalesce index moves by the left width.
			if (copy.coalesceWith >= 0)
				copy.coalesceWith += nl;
			columns.add(copy);
		}
		JoinType type = join == null ? JoinType.CROSS : join.getType();
		ExprNode condition = join == null ? null : join.getCondition();
		List<int[]> using = new ArrayList<int[]>();
		if (join != null)
		{
			for (String name : join.getUsing())
			{
				int li = find(left.columns, name);
				int ri = find(right.columns, name);
				// The right USING column is hidden from *, and coalesceWith links the left one to
				// it. With three left columns and the name at right index 1, the pair is {li, 4}.
				columns.get(nl + ri).hidden = true;
				columns.get(li).coalesceWith = nl + ri;
				using.add(new int[] { li, nl + ri });
			}
		}
		RowScope scope = new RowScope(columns, outer, run);
		// The ON condition is checked once, even when a side has no rows.
		validate(condition, scope);
		List<Object[]> rows = new ArrayList<Object[]>();
		boolean[] rightMatched = new boolean[right.rows.size()];
		// Every left row is tried with every right row, so 100 by 50 rows make 5000 tests.
		for (Object[] l : left.rows)
		{
			boolean matched = false;
			for (int r = 0; r < right.rows.size(); r++)
			{
				Object[] row = concat(l, right.rows.get(r), nl, nr);
				if (matches(row, using, condition, scope))
				{
					rows.add(row);
					matched = true;
					rightMatched[r] = true;
				}
			}
			// Unmatched left rows are padded with nulls right away; unmatched right rows come
			// after all left rows.
			if (!matched && (type == JoinType.LEFT || type == JoinType.FULL))
				rows.add(concat(l, null, nl, nr));
		}
		if (type == JoinType.RIGHT || type == JoinType.FULL)
			for (int r = 0; r < right.rows.size(); r++)
				if (!rightMatched[r])
					rows.add(concat(null, right.rows.get(r), nl, nr));
		return new Relation(columns, rows);
	}

	private boolean matches(Object[] row, List<int[]> using, ExprNode condition, RowScope scope) throws Exception
	{
		// USING needs a TRUE equality, so null keys never match.
		for (int[] pair : using)
			if (!Boolean.TRUE.equals(SqlValues.equal(row[pair[0]], row[pair[1]])))
				return false;
		if (condition == null)
			return true;
		scope.row = row;
		return Boolean.TRUE.equals(evaluator.test(condition, scope));
	}

	private static Object[] concat(Object[] left, Object[] right, int nl, int nr)
	{
		Object[] row = new Object[nl + nr];
		// A null side leaves its half of the row null.
		if (left != null)
			System.arraycopy(left, 0, row, 0, nl);
		if (right != null)
			System.arraycopy(right, 0, row, nl, nr);
		return row;
	}

	// The one visible column of that name, for USING.
	private static int find(List<BoundColumn> columns, String name) throws ReportException
	{
		int found = -1;
		for (int i = 0; i < columns.size(); i++)
		{
			BoundColumn c = columns.get(i);
			if (c.hidden || !c.name.equalsIgnoreCase(name))
				continue;
			if (found >= 0)
				throw ErrorFactory.create(ServiceType.SQL, "Column '{0}' is ambiguous.", name);
			found = i;
		}
		if (found < 0)
			throw ErrorFactory.create(ServiceType.SQL, "No column found with column name matching: {0}.", name);
		return found;
	}

	// ------------------------------------------------------------------ tables

	/**
	 * The provider's table a FROM entry names, with its columns.
	 */
	TableBinding bind(FromClause f) throws Exception
	{
		// Null parts appear as the text null, so t and s.t are cached under different keys.
		String key = (f.getCatalog() + "|" + f.getSchema() + "|" + f.getName()).toLowerCase();
		TableBinding binding = context.tables.get(key);
		if (binding != null)
			return binding;
		DataSourceProvider provider = context.getProvider();
		SoapTableDescriptor table = null;
		SoapTableDescriptor[] found = provider.getTables(f.getCatalog(), f.getSchema(), f.getName());
		if (found != null)
		{
			for (SoapTableDescriptor t : found)
			{
				// The provider may return more than was asked for. The name must match, and schema
				// and catalog are compared only when both sides give one.
				if (t == null || !f.getName().equalsIgnoreCase(t.getName()))
					continue;
				if (f.getSchema() != null && t.getSchemaName() != null && !f.getSchema().equalsIgnoreCase(t.getSchemaName()))
					continue;
				if (f.getCatalog() != null && t.getCatalogName() != null && !f.getCatalog().equalsIgnoreCase(t.getCatalogName()))
					continue;
				table = t;
				// The first table that fits is used.
				break;
			}
		}
		if (table == null)
			throw ErrorFactory.create(ServiceType.SQL, "Could not find table: {0}", f.toQualifier());
		// The provider's names win over those written in the statement.
		String catalog = table.getCatalogName() != null ? table.getCatalogName() : f.getCatalog();
		String schema = table.getSchemaName() != null ? table.getSchemaName() : f.getSchema();
		ColumnDefinition2[] all = provider.getColumns(catalog, schema, table.getName());
		List<ColumnDefinition2> columns = new ArrayList<ColumnDefinition2>();
		if (all != null)
		{
			for (ColumnDefinition2 c : all)
			{
				// Columns of other tables are dropped; a column with no TableName is kept.
				String owner = c.getAttribute("TableName");
				if (owner == null || owner.equalsIgnoreCase(table.getName()))
					columns.add(c);
			}
		}
		binding = new TableBinding(table, columns.toArray(new ColumnDefinition2[0]));
		context.tables.put(key, binding);
		return binding;
	}

	/**
	 * Reads a table through the scanner, with the single-table SELECT the plan gives it; the
	 * same SELECT is read once per run.
	 */
	private Relation scan(FromClause f, Pushdown push) throws Exception
	{
		TableBinding b = bind(f);
		// With an alias, the columns carry only the alias, with no schema or catalog.
		String qualifier = f.getAlias() != null ? f.getAlias() : f.getName();
		String schema = f.getAlias() != null ? null : b.table.getSchemaName();
		String catalog = f.getAlias() != null ? null : b.table.getCatalogName();
		List<BoundColumn> columns = new ArrayList<BoundColumn>();
		for (ColumnDefinition2 c : b.columns)
		{
			BoundColumn bc = new BoundColumn(qualifier, schema, catalog, c.getName(), c.type, b.table, c);
			bc.pseudo = StringUtils.toBoolean(c.getAttribute("IsPseudoColumn"), false);
			columns.add(bc);
		}
		SelectNode query = scanQuery(f, b, push);
		String text = query.toString();
		// The same SELECT text is read once per context, even when it comes from two FROM entries.
		List<Object[]> rows = context.scans.get(text);
		if (rows == null)
		{
			rows = new ArrayList<Object[]>();
			Iterator<String[]> it = context.getScanner().scan(new SqlStatement(text, query));
			// A null iterator gives no rows.
			while (it != null && it.hasNext())
			{
				String[] values = it.next();
				Object[] row = new Object[b.columns.length];
				for (int i = 0; i < row.length; i++)
					row[i] = values != null && i < values.length ? SqlTypes.convert(values[i], b.columns[i].type) : null;
				rows.add(row);
			}
			context.scans.put(text, rows);
		}
		return new Relation(columns, rows);
	}

	/**
	 * The single-table SELECT for a table: the columns the statement refers to (or * when it
	 * selects all), the conditions the plan gives the table with parameters replaced by their
	 * values, and ORDER BY and LIMIT for a plain query of the table (LIMIT then counts the OFFSET
	 * rows too, as OFFSET is applied again here).
	 */
	private SelectNode scanQuery(FromClause f, TableBinding b, Pushdown push) throws Exception
	{
		SelectNode query = new SelectNode(StandardDialect.getInstance());
		// * is asked for when a wildcard covers this entry or the provider lists no columns.
		if (context.allColumns.contains(f) || b.columns.length == 0)
			query.getColumns().add(new WildcardColumn());
		else
		{
			// A name counts when it is used anywhere in the statement, with any table or none.
			for (ColumnDefinition2 c : b.columns)
				if (context.referencedColumns.contains(c.getName().toLowerCase()))
					query.getColumns().add(new ColumnRef(c.getName()));
			// At least one column is always asked for, so a query referring to no column of t
			// still reads t's first column.
			if (query.getColumns().isEmpty())
				query.getColumns().add(new ColumnRef(b.columns[0].getName()));
		}
		// The FROM uses the provider's names, never the alias, which is why forScan drops
		// qualifiers.
		query.setFrom(FromClause.builder(b.table.getCatalogName(), b.table.getSchemaName(), b.table.getName()).build());
		ExprNode where = null;
		List<ExprNode> conditions = push != null ? push.conditions.get(f) : null;
		if (conditions != null)
			for (ExprNode c : conditions)
			{
				// Conditions are joined by AND in the order they were pushed.
				ExprNode copy = (ExprNode)forScan(c, b);
				where = where == null ? copy : new AndNode(where, LogicalOperator.And, copy);
			}
		query.setWhere(where);
		// Compared by identity, so only the plan's one plain table gets ORDER BY and LIMIT.
		if (push != null && push.plainTable == f)
		{
			query.setOrderBy(push.order);
			query.setLimit(push.limit);
		}
		return query;
	}

	/**
	 * A condition as the scanner gets it: columns unqualified, parameters as their values.
	 */
	private Expression forScan(Expression e, TableBinding b) throws Exception
	{
		if (e instanceof ColumnRef)
		{
			String name = ((ColumnRef)e).getName();
			for (ColumnDefinition2 c : b.columns)
				if (c.getName().equalsIgnoreCase(name))
					return new ColumnRef(c.getName());
			return new ColumnRef(name);
		}
		if (e instanceof ParameterItem)
			return new ValueNode(ExpressionEvaluator.toLiteral(context.getParameter(((ParameterItem)e).getIndex())), true);
		if (e instanceof ComparisonNode)
		{
			ComparisonNode c = (ComparisonNode)e;
			return new ComparisonNode(forScan(c.getLeft(), b), c.getOperator(), forScan(c.getRight(), b));
		}
		if (e instanceof AndNode)
		{
			AndNode a = (AndNode)e;
			return new AndNode(forScan(a.getLeft(), b), a.getOperator(), forScan(a.getRight(), b));
		}
		if (e instanceof NegationNode)
			return new NegationNode(forScan(((NegationNode)e).getOperand(), b));
		if (e instanceof WrappedCondition)
			return new WrappedCondition(forScan(((WrappedCondition)e).getOperand(), b));
		if (e instanceof IdPromptValues)
		{
			Expression[] values = ((IdPromptValues)e).getValues();
			Expression[] copies = new Expression[values.length];
			for (int i = 0; i < values.length; i++)
				copies[i] = forScan(values[i], b);
			return new IdPromptValues(copies);
		}
		// Other nodes are returned as they are; pushable lets only the kinds above through.
		return e;
	}

	// ------------------------------------------------------------------ planning

	/**
	 * What a SELECT hands to the scans of its tables: the WHERE conditions that concern one
	 * table alone (not for a table whose rows an outer join may fill with nulls), and for a
	 * plain query of one table, its ORDER BY and LIMIT.
	 */
	static final class Pushdown
	{
		final Map<FromClause, List<ExprNode>> conditions = new IdentityHashMap<FromClause, List<ExprNode>>();
		FromClause plainTable;
		NodeList2<OrderItem> order = new NodeList2<OrderItem>();
		int limit = -1;
	}

	private Pushdown plan(SelectNode select) throws Exception
	{
		Pushdown push = new Pushdown();
		List<FromClause> tables = new ArrayList<FromClause>();
		Set<FromClause> nullable = Collections.newSetFromMap(new IdentityHashMap<FromClause, Boolean>());
		// A one-element array serves as a flag the recursion can set. Any derived table in FROM
		// stops unqualified names from getting an owner.
		boolean[] derived = new boolean[1];
		for (FromClause f : select.getFromClauses())
			collectTables(f, false, tables, nullable, derived);
		List<ExprNode> conjuncts = new ArrayList<ExprNode>();
		split(select.getWhere(), conjuncts);
		int pushed = 0;
		for (ExprNode c : conjuncts)
		{
			// A condition left out here is still applied by runSelect.
			if (!pushable(c))
				continue;
			List<ColumnRef> refs = new ArrayList<ColumnRef>();
			columnRefs(c, refs);
			FromClause owner = null;
			// A condition with no column, such as 1 = 1, has no owner and is not pushed.
			boolean ok = !refs.isEmpty();
			for (ColumnRef r : refs)
			{
				FromClause t = ownerOf(r, tables, derived[0]);
				if (t == null || (owner != null && owner != t))
				{
					ok = false;
					break;
				}
				owner = t;
			}
			// A condition on a table that an outer join may pad with nulls is not pushed.
			// Filtering before the join would turn removed rows into null-padded ones.
			if (!ok || nullable.contains(owner))
				continue;
			push.conditions.computeIfAbsent(owner, x -> new ArrayList<ExprNode>()).add(c);
			pushed++;
		}
		FromClause only = select.getFromClauses().size() == 1 ? select.getFrom() : null;
		// ORDER BY and LIMIT go to the scan only when its rows are the final rows before sorting:
		// one plain table, no grouping, no DISTINCT, and every conjunct pushed.
		if (only != null && !only.hasJoin() && !only.isDerived() && !only.isNested() && !isAggregate(select)
			&& !select.isDistinct() && pushed == conjuncts.size())
		{
			NodeList2<OrderItem> order = new NodeList2<OrderItem>();
			for (OrderItem o : select.getOrderBy())
			{
				ColumnRef column = orderColumn(o.getExpression(), select, only, tables);
				// An ORDER BY item that is not a column of the table stops order and limit from
				// going down; the conditions stay pushed.
				if (column == null)
					return push;
				order.add(new OrderItem(column, o.getDirection(), o.getNullOrder(), null));
			}
			push.plainTable = only;
			push.order = order;
			// The engine applies OFFSET again, so LIMIT 10 OFFSET 5 asks the scan for 15 rows.
			push.limit = select.getLimit() >= 0 ? select.getLimit() + select.getOffset() : -1;
		}
		return push;
	}

	// The column of the only table an ORDER BY item sorts by, or null.
	private ColumnRef orderColumn(Expression e, SelectNode select, FromClause table, List<FromClause> tables) throws Exception
	{
		NodeList2<SelectItem> items = select.getColumns();
		int n = number(e);
		if (n >= 0)
		{
			// An out-of-range position gives null here; position() reports the error.
			if (n < 1 || n > items.size())
				return null;
			e = items.get(n - 1);
		}
		else if (e instanceof ColumnRef && ((ColumnRef)e).getTable() == null)
		{
			for (SelectItem item : items)
				if (item.getAlias() != null && item.getAlias().equalsIgnoreCase(((ColumnRef)e).getName()))
				{
					e = item;
					break;
				}
		}
		if (!(e instanceof ColumnRef) || ownerOf((ColumnRef)e, tables, false) != table)
			return null;
		for (ColumnDefinition2 c : bind(table).columns)
			if (c.getName().equalsIgnoreCase(((ColumnRef)e).getName()))
				return new ColumnRef(c.getName());
		return null;
	}

	private void collectTables(FromClause f, boolean nullableContext, List<FromClause> tables, Set<FromClause> nullable, boolean[] derived)
	{
		List<FromClause> chain = new ArrayList<FromClause>();
		addPrimary(f, nullableContext, chain, nullable, derived);
		for (JoinEntry j = f.getJoin(); j != null; j = j.getTable().getJoin())
		{
			// A RIGHT or FULL join can pad every table before it with nulls.
			if (j.getType() == JoinType.RIGHT || j.getType() == JoinType.FULL)
				nullable.addAll(chain);
			// A LEFT or FULL join pads the joined table, and a padded context carries into nested
			// joins.
			boolean rightNullable = nullableContext || j.getType() == JoinType.LEFT || j.getType() == JoinType.FULL;
			addPrimary(j.getTable(), rightNullable, chain, nullable, derived);
		}
		tables.addAll(chain);
	}

	private void addPrimary(FromClause f, boolean nullableContext, List<FromClause> chain, Set<FromClause> nullable, boolean[] derived)
	{
		if (f.isDerived())
		{
			// Derived tables are not listed; only their presence is recorded.
			derived[0] = true;
			return;
		}
		if (f.isNested())
		{
			List<FromClause> inner = new ArrayList<FromClause>();
			collectTables(f.getNested(), nullableContext, inner, nullable, derived);
			chain.addAll(inner);
			return;
		}
		chain.add(f);
		if (nullableContext)
			nullable.add(f);
	}

	// The table a column reference belongs to among the FROM tables, or null when that is not
	// certain.
	private FromClause ownerOf(ColumnRef r, List<FromClause> tables, boolean derived) throws Exception
	{
		FromClause owner = null;
		for (FromClause t : tables)
		{
			boolean match;
			if (r.getTable() != null)
			{
				FromClause q = r.getTable();
				// With an alias, a qualified reference must use the alias and no schema. Without
				// one, the name and any schema given must match.
				if (t.getAlias() != null)
					match = q.getSchema() == null && q.getName().equalsIgnoreCase(t.getAlias());
				else
					match = q.getName().equalsIgnoreCase(t.getName())
						&& (q.getSchema() == null || q.getSchema().equalsIgnoreCase(t.getSchema() != null ? t.getSchema() : bind(t).table.getSchemaName()));
				// A qualified match on a table without the column gives no owner.
				if (match && !hasColumn(bind(t), r.getName()))
					return null;
			}
			else
			{
				// An unqualified name may belong to a derived table, so no owner is claimed.
				if (derived)
					return null;
				match = hasColumn(bind(t), r.getName());
			}
			if (match)
			{
				// A name found in two tables is ambiguous and gets no owner.
				if (owner != null)
					return null;
				owner = t;
			}
		}
		return owner;
	}

	private static boolean hasColumn(TableBinding b, String name)
	{
		for (ColumnDefinition2 c : b.columns)
			if (c.getName().equalsIgnoreCase(name))
				return true;
		return false;
	}

	private static void split(ExprNode e, List<ExprNode> conjuncts)
	{
		if (e == null)
			return;
		// AndNode also carries OR, which is kept whole, so a = 1 AND (b = 2 OR c = 3) gives two
		// conjuncts.
		if (e instanceof AndNode && ((AndNode)e).getOperator() == LogicalOperator.And)
		{
			split(SqlParser.toCondition(((AndNode)e).getLeft()), conjuncts);
			split(SqlParser.toCondition(((AndNode)e).getRight()), conjuncts);
		}
		else
			conjuncts.add(e);
	}

	// Conditions made only of columns, literals, parameters, comparisons and AND, OR and NOT.
	private static boolean pushable(Expression e)
	{
		if (e instanceof ColumnRef || e instanceof ValueNode || e instanceof ParameterItem)
			return true;
		// Functions, arithmetic and subqueries are never pushed.
		if (!(e instanceof ComparisonNode || e instanceof AndNode || e instanceof NegationNode
			|| e instanceof WrappedCondition || e instanceof IdPromptValues))
			return false;
		for (Expression child : e.getChildren())
			if (!pushable(child))
				return false;
		return true;
	}

	private static void columnRefs(Expression e, List<ColumnRef> refs)
	{
		if (e instanceof ColumnRef)
			refs.add((ColumnRef)e);
		for (Expression child : e.getChildren())
			columnRefs(child, refs);
	}

	// ------------------------------------------------------------------ references

	/**
	 * Notes the column names the statement refers to anywhere, subqueries included, and the
	 * tables whose columns a * selects, so each table is read with the columns the statement
	 * needs.
	 */
	private void collectReferences(QueryNode node)
	{
		if (node instanceof UnionNode)
		{
			collectReferences(((UnionNode)node).getLeft());
			collectReferences(((UnionNode)node).getRight());
		}
		else if (node instanceof SelectNode)
		{
			SelectNode s = (SelectNode)node;
			for (SelectItem item : s.getColumns())
			{
				if (item instanceof WildcardColumn)
				{
					// Each wildcard is checked against every FROM entry and its joins.
					for (FromClause f : s.getFromClauses())
						wildcard(f, ((WildcardColumn)item).getTable());
				}
				else
					references(item);
			}
			for (FromClause f : s.getFromClauses())
				references(f);
			references(s.getWhere());
			for (Expression g : s.getGroupBy())
				references(g);
			references(s.getHaving());
		}
		// ORDER BY is gathered for both SELECT and UNION.
		if (node instanceof QueryBlock)
			for (OrderItem o : ((QueryBlock)node).getOrderBy())
				references(o.getExpression());
	}

	// Notes the tables of a FROM entry and its joins that * or t.* selects all columns of.
	private void wildcard(FromClause f, FromClause qualifier)
	{
		if (f.isNested())
			wildcard(f.getNested(), qualifier);
		else if (!f.isDerived())
		{
			String name = f.getAlias() != null ? f.getAlias() : f.getName();
			// t.* matches by alias or name only, ignoring schema.
			if (qualifier == null || qualifier.getName().equalsIgnoreCase(name))
				context.allColumns.add(f);
		}
		if (f.getJoin() != null)
			wildcard(f.getJoin().getTable(), qualifier);
	}

	private void references(FromClause f)
	{
		if (f.isDerived())
			collectReferences(f.getSubquery());
		if (f.isNested())
			references(f.getNested());
		JoinEntry j = f.getJoin();
		if (j != null)
		{
			// USING names are read from both sides, so both are noted.
			for (String name : j.getUsing())
				context.referencedColumns.add(name.toLowerCase());
			references(j.getCondition());
			references(j.getTable());
		}
	}

	private void references(Expression e)
	{
		if (e == null)
			return;
		if (e instanceof ColumnRef)
			context.referencedColumns.add(((ColumnRef)e).getName().toLowerCase());
		else if (e instanceof SubqueryHolder)
			collectReferences(((SubqueryHolder)e).getStatement());
		else if (e instanceof SubqueryItem)
			collectReferences(((SubqueryHolder)((SubqueryItem)e).getContent()).getStatement());
		else if (e instanceof ExistsNode)
			collectReferences(((ExistsNode)e).getSubquery().getStatement());
		for (Expression child : e.getChildren())
			references(child);
	}
}

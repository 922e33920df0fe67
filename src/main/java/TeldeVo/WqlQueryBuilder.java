/*
 * Turns a parsed select statement into a WQL statement plus URL-style limit and offset parameters.
 * buildQuery appends the paging parameters to the caller's builder and returns SELECT, FROM,
 * WHERE, GROUP BY, HAVING and ORDER BY text. Conditions on prompt columns are taken out of WHERE
 * and recorded in promptResolver. buildFromClause then writes them as a filter after the data
 * source, and getParameters reports them. Building the select clause fills fakeColumns, so
 * getParameters reflects a query only after buildQuery has run.
 */
package TeldeVo;

import java.sql.Types;
import java.util.ArrayList;

public class WqlQueryBuilder
{
	private ChannelLogger              messageSink;
	private PromptMetadata             schema;
	private String                     dataSource;
	private ArrayList<String>          selectAliases;
	private ArrayList<String>          selectNames;
	/**
	 * Names of columns marked other:isfake, collected while the select clause is built instead of
	 * being selected.
	 */
	private ArrayList<String>          fakeColumns;
	private PromptValues               promptResolver;
	private boolean                    forceLimit;
	private boolean                    skipQueryLimit;
	private boolean                    descriptorMode;
	/**
	 * Expected as "offset|limit"; when set, it replaces the row-limit choice in buildQuery.
	 */
	private String                     pageSpec;
	private int                        pageSize;
	
	public WqlQueryBuilder(String dataSource, PromptMetadata workdaySchema, int pageSize, String pageSpec, ChannelLogger messageSink)
	{
		this.dataSource = dataSource;
		schema = workdaySchema;
		promptResolver = new PromptValues(workdaySchema);
		fakeColumns = new ArrayList<String>();
		this.pageSize = pageSize;
		this.pageSpec = pageSpec;
		this.messageSink = messageSink;
	}
	
	/**
	 * Produces a JSON object with a single "query" member, leaving the string quoting to
	 * StringUtils.appendQuoted.
	 */
	public static String wrapQuery(String filter)
	{
		StringBuilder fullQuery = new StringBuilder();
		fullQuery.append("{\"query\":");
		StringUtils.appendQuoted(filter, fullQuery);
		fullQuery.append("}");
		return fullQuery.toString();
	}
	
	/**
	 * The prompt pairs come as a flat list, and each fake column is added as its name followed by
	 * null. For example, prompts [p, 1] and fake column x give [p, 1, x, null]. If there are no
	 * fakes, the list from promptResolver is returned itself.
	 */
	public ArrayList<String> getParameters()
	{
		ArrayList<String> parameters = promptResolver.getPairs();
		
		if (fakeColumns.size() == 0)
			return parameters;
		
		ArrayList<String> parametersAndFakes = new ArrayList<String>(parameters);
		for (String fake : fakeColumns)
		{
			parametersAndFakes.add(fake);
			parametersAndFakes.add(null);
		}
		return parametersAndFakes;
	}
	
	public void setForceLimit(boolean forceLimit)
	{
		this.forceLimit = forceLimit;
	}
	
	public void setSkipQueryLimit(boolean skipQueryLimit)
	{
		this.skipQueryLimit = skipQueryLimit;
	}
	
	public void setDescriptorMode(boolean descriptorMode)
	{
		this.descriptorMode = descriptorMode;
	}
	
	/**
	 * A one-item IN list becomes EQUAL and a one-item NOT IN list becomes NOT_EQUAL, so x IN (5)
	 * turns into x = 5. Any other condition is returned as the same object.
	 */
	public static ComparisonNode normalizeCondition(ComparisonNode condition)
	{
		if (!(condition.getRight() instanceof IdPromptValues))
			return condition;
		
		IdPromptValues values = (IdPromptValues)condition.getRight();
		Expression[] items = values.getValues();
		if (items.length != 1)
			return condition;
		
		ComparisonOperator op = condition.getOperator();
		if (op != ComparisonOperator.IN && op != ComparisonOperator.NOT_IN)
			return condition;
		
		ComparisonOperator normalizedOp = (op == ComparisonOperator.IN) ? ComparisonOperator.EQUAL : ComparisonOperator.NOT_EQUAL;
		return new ComparisonNode(condition.getLeft(), normalizedOp, items[0]);
	}
	
	public String buildQuery(SelectNode ast, FromClause from, StringBuilder query) throws ReportException
	{
		StringBuilder verbClause = new StringBuilder();
		
		try
		{
			NodeList2<SelectItem> columns = ast.getColumns();
			
			// The limit starts at pageSize, and the statement's row limit can only lower it unless
			// skipQueryLimit is set.
			int limit = pageSize;
			if (!skipQueryLimit && ast.getRowLimit() > 0)
			{
				limit = Math.min(ast.getRowLimit(), limit);
			}
			
			int offset = 0;
			
			// With pageSize 100, "200|50" gives offset 200 and limit 50; a second token of 500
			// would still be capped at 100.
			if (!StringUtils.isEmpty(pageSpec))
			{
				String[] tokens = StringUtils.split(pageSpec, "|");
				offset = StringUtils.parseInt(tokens[0]);
				limit = Math.min(StringUtils.parseInt(tokens[1]), pageSize);
			}
			
			if (offset >= 1000000)
			{
				if (messageSink != null)
				{
					messageSink.log(2, LogLevel.WARNING, "WQL queries return a maximum of 1,000,000 rows.");
					return "";
				}
			}
			
			// Keeps offset plus limit within one million: offset 999950 with limit 100 gives limit
			// 50.
			if (limit + offset > 1000000)
				limit = 1000000 - offset;
			
			// Parameters are joined with "&", as in "limit=50&offset=200". A zero value adds
			// nothing, and "&" is written only if the builder already holds text.
			query.append(limitClause(limit));
			
			String pagingClause = offsetClause(offset);
			if (!StringUtils.isEmpty(pagingClause) && query.length() > 0)
				query.append("&");
			query.append(pagingClause);
			
			verbClause.append(buildSelectClause(columns));
			
			// The where clause must be built before the from clause, because appendCondition
			// stores prompt values that buildFromClause writes out through appendFilter.
			String whereClause = buildWhereClause(ast.getWhere());
			
			String fromClause = buildFromClause();
			
			verbClause.append(fromClause);
			verbClause.append(whereClause);
			verbClause.append(buildGroupByClause(ast.getGroupBy()));
			verbClause.append(buildHavingClause(ast.getHaving()));
			verbClause.append(buildOrderByClause(ast.getOrderBy()));
			
			// This adds a fixed LIMIT to the statement text, separate from the limit parameter.
			if (forceLimit)
				verbClause.append(" LIMIT 1000000");
			
			return verbClause.toString();
		} catch (Exception ex)
		{
			// Every exception, including ReportExceptions thrown by the clause helpers, goes
			// through SchemaException.translate.
			throw SchemaException.translate(ex);
		}
		
	}
	
	/**
	 * Returns an empty string when there is no condition or when prompts consume every condition;
	 * otherwise it returns " WHERE <conditions> ".
	 */
	private String buildWhereClause(Expression where) throws ReportException
	{
		StringBuilder conditions = new StringBuilder();
		StringBuilder clause = new StringBuilder();
		if (where != null)
		{
			boolean isEmptyClause = appendCondition(where, conditions);
			
			if (!isEmptyClause)
			{
				clause.append(" WHERE ");
				clause.append(conditions).append(" ");
			}
		}
		return clause.toString();
	}
	
	// Returns true when the condition was consumed (e.g. by a prompt) and adds nothing to the clause
	private boolean appendCondition(Expression exprNode, StringBuilder whereString) throws ReportException
	{
		// Each side is built into its own builder first, so both sides are known to be empty or
		// not before any parenthesis is written. For example, a = 1 And p = 2, where p is a
		// prompt, yields just "a = 1".
		if (exprNode instanceof AndNode)
		{
			StringBuilder leftCondition = new StringBuilder();
			StringBuilder rightCondition = new StringBuilder();
			LogicalOperator operator = ((AndNode)exprNode).getOperator();
			
			boolean leftEmpty = appendCondition(((AndNode)exprNode).getLeft(), leftCondition);
			boolean rightEmpty = appendCondition(((AndNode)exprNode).getRight(), rightCondition);
			
			// Dropping a consumed side would change what an OR means, so prompts there are
			// rejected.
			if (operator == LogicalOperator.Or && (leftEmpty || rightEmpty))
			{
				throw ErrorBuilder.error("Prompt values cannot be inside an OR.");
			}
			
			if (leftEmpty && rightEmpty)
			{
				return true;
			}
			
			if (!leftEmpty && !rightEmpty)
				whereString.append("(");
			
			if (!leftEmpty)
				whereString.append(leftCondition);
			
			if (!leftEmpty && !rightEmpty)
			{
				if (operator == LogicalOperator.And)
					whereString.append(" And ");
				else
					whereString.append(" Or ");
			}
			
			if (!rightEmpty)
				whereString.append(rightCondition);
			
			if (!leftEmpty && !rightEmpty)
				whereString.append(")");
		} else
		{
			// Any node that is not an AndNode is treated as a comparison.
			ComparisonNode comparison = normalizeCondition((ComparisonNode)exprNode);
			
			// When a function is on either side, both operands are written through operandToSql as
			// they are, with no prompt handling and no literal formatting.
			if (comparison.getLeft() instanceof FunctionCall ||
					comparison.getRight() instanceof FunctionCall)
			{
				whereString.append(operandToSql(comparison.getLeft(), true));
				
				if (StringUtils.isEmpty(operatorSymbol(comparison.getOperator())))
				{
					throw ErrorBuilder.error("The following function is not supported: {0}.");
				}
				
				whereString.append(" ").append(operatorSymbol(comparison.getOperator()));
				whereString.append(" ").append(operandToSql(comparison.getRight(), true));
			} else
			{
				ResolvedValue columnHolder = new ResolvedValue();
				ResolvedValue valueHolder = new ResolvedValue();
				ColumnDefinition2 column;
				ComparisonOperator operator = comparison.getOperator();
				// resolveCondition fills columnHolder with the column name and valueHolder with
				// the value text. If the condition cannot be printed, the error message leaves the
				// condition out.
				if (!PropertyParser.resolveCondition(comparison, columnHolder, valueHolder, schema, operator, null))
				{
					String conditionText;
					try
					{
						conditionText = ExpressionPrinter.getInstance().format(exprNode);
					} catch (Exception e)
					{
						throw ErrorBuilder.error("Invalid condition");
					}
					throw ErrorBuilder.error("Invalid condition: {0}", conditionText);
				}
				
				// A prompt column consumes the condition. A multi-id prompt used with IN takes the
				// whole list, EQUAL takes a single value, and any other operator fails. Returning
				// true keeps the condition out of the WHERE text.
				if (promptResolver.hasPromptName(columnHolder.value))
				{
					if (promptResolver.hasMultipleIdPrompt(columnHolder.value) && operator == ComparisonOperator.IN)
					{
						if (!(comparison.getRight() instanceof IdPromptValues))
							throw ErrorBuilder.error("Prompt [{0}] requires a list or subquery when filtering with IN.", (columnHolder.column.getName()));
						
						promptResolver.addIdValues(columnHolder.value, (IdPromptValues)comparison.getRight());
					} else if (operator == ComparisonOperator.EQUAL)
					{
						promptResolver.addValue(columnHolder.value, valueHolder.value);
					} else
					{
						throw ErrorBuilder.error("Prompt [{0}] does not support the {1} operator.",
								columnHolder.column.getName(), ComparisonNode.describeOperator(operator));
					}
					return true;
				}
				
				if (!(comparison.getLeft() instanceof ColumnRef) && !(comparison.getLeft() instanceof FunctionCall))
				{
					// The column is written first, so the comparison is mirrored
					whereString.append(operandToSql(comparison.getRight(), true));
					// For example, 5 < amount is written as amount > 5.
					if (operator == ComparisonOperator.SMALLER_EQUAL)
						operator = ComparisonOperator.BIGGER_EQUAL;
					else if (operator == ComparisonOperator.SMALLER)
						operator = ComparisonOperator.BIGGER;
					else if (operator == ComparisonOperator.BIGGER_EQUAL)
						operator = ComparisonOperator.SMALLER_EQUAL;
					else if (operator == ComparisonOperator.BIGGER)
						operator = ComparisonOperator.SMALLER;
				} else
				{
					whereString.append(operandToSql(comparison.getLeft(), true));
				}
				
				// An empty result from appendInList drops the whole condition. The partial text
				// already in whereString is then ignored by callers that get true.
				if (operator == ComparisonOperator.IN || operator == ComparisonOperator.NOT_IN)
				{
					column = schema.columnByName(columnHolder.value);
					
					boolean insertBlank = descriptorMode && column.getName().endsWith(".descriptor");
					
					whereString.append(" ").append(operatorSymbol(operator)).append(" ");
					boolean empty = appendInList(whereString, column, (IdPromptValues)comparison.getRight(), insertBlank);
					if (empty == true)
						return true;
					return false;
				}
				
				if (StringUtils.isEmpty(operatorSymbol(operator)))
					throw ErrorBuilder.error("{0} NOT YET IMPLEMENTED", operator.toString());
				whereString.append(" ").append(operatorSymbol(operator)).append(" ");
				// IS and IS_NOT take no value, giving text such as "x is empty".
				if (operator == ComparisonOperator.IS || operator == ComparisonOperator.IS_NOT)
					return false;
				column = schema.columnByName(columnHolder.value);
				// For Descriptor column value override
				if (descriptorMode && column.getName().endsWith(".descriptor"))
				{
					// In descriptor mode the value is reduced to its trailing GUID, and a null
					// result drops the condition.
					valueHolder.value = MetadataFilterConnection.extractTrailingGuid(valueHolder.value);
					if (valueHolder.value == null)
						return true;
				}
				// The column's getLength value is passed to formatLiteral as a java.sql.Types
				// code.
				int type = column.getLength();
				
				String literal = formatLiteral(valueHolder.value, type);
				whereString.append(literal);
				
			}
		}
		return false;
	}
	
	/**
	 * Writes the data source followed by whatever prompt filter promptResolver holds at that
	 * moment.
	 */
	private String buildFromClause() throws ReportException
	{
		StringBuilder clause = new StringBuilder();
		clause.append(" FROM ").append(dataSource);
		promptResolver.appendFilter(clause);
		
		return clause.toString();
	}
	
	/**
	 * The first pass collects aliases, with an empty name for plain columns and the item alias for
	 * functions. Columns that repeat an alias already seen are skipped, and fake columns go to
	 * fakeColumns. The second pass skips empty aliases and prompt names, joins the rest with
	 * commas and adds " as name" where one exists. If nothing is left, workdayID is selected.
	 */
	private String buildSelectClause(NodeList2<SelectItem> columns) throws ReportException
	{
		StringBuilder clause = new StringBuilder();
		
		// Construct column aliases 1st run 
		selectAliases = new ArrayList<String>();
		selectNames = new ArrayList<String>();
		String name;
		for (int i = 0;i < columns.size();i++)
		{
			if (columns.get(i) instanceof WildcardColumn)
			{
				for (int j = 0;j < schema.columnCount();j++)
				{
					ColumnDefinition2 column = schema.columnAt(j);
					if (StringUtils.parseBoolean(column.getProperty("other:isfake"), false))
						fakeColumns.add(column.getName());
					else if (!selectAliases.contains(column.getProperty("other:alias")))
					{
						selectAliases.add(column.getProperty("other:alias"));
						selectNames.add("");
					}
				}
			} else if (columns.get(i) instanceof ColumnRef)
			{
				name = columns.get(i).getName();
				if (schema.hasColumn(name))
				{
					ColumnDefinition2 column = schema.columnByName(name);
					if (StringUtils.parseBoolean(column.getProperty("other:isfake"), false))
						fakeColumns.add(column.getName());
					else if (!selectAliases.contains(column.getProperty("other:alias")))
					{
						selectAliases.add(column.getProperty("other:alias"));
						selectNames.add("");
					}
				} else
					throw SchemaException.translate(ErrorBuilder.create("No column found with column name matching: {0}.", name).build());
			} else if (columns.get(i) instanceof FunctionCall)
			{
				selectAliases.add(buildAggregate((FunctionCall)columns.get(i)));
				selectNames.add(columns.get(i).getAlias());
			}
		}
		
		clause.append("SELECT ");
		
		int columnCount = 0;
		for (int i = 0;i < selectAliases.size();i++)
		{
			if (StringUtils.isEmpty(selectAliases.get(i)))
				continue;
			
			String name2 = selectAliases.get(i);
			String alias = selectNames.get(i);
			
			if (promptResolver.hasPromptName(name2))
				continue;
			
			if (columnCount > 0)
				clause.append(",");
			columnCount++;
			
			clause.append(name2);
			
			if (!StringUtils.isEmpty(alias))
				clause.append(" as ").append(alias);
		}
		
		if (columnCount == 0)
			clause.append("workdayID");
		
		return clause.toString();
	}
	
	/**
	 * Uses the first SelectItem argument and recurses into nested calls. count(*) becomes
	 * "count()", and count(col) also becomes "count()" because the alias is cleared. sum(amount)
	 * becomes sum(<alias of amount>). Column names are lowercased before lookup.
	 */
	private String buildAggregate(FunctionCall call) throws ReportException
	{
		SelectItem arg = null;
		for (Expression e : call.getArguments())
		{
			if (e instanceof SelectItem)
			{
				arg = (SelectItem)e;
				break;
			}
		}
		
		if (arg == null)
		{
			throw ErrorBuilder.error("The following function is not supported: {0}.", call.getName());
		}
		
		if (arg instanceof FunctionCall)
		{
			String insideArg = buildAggregate((FunctionCall)arg);
			return call.getName() + "(" + insideArg + ")";
		} else if (arg instanceof WildcardColumn)
		{
			if (StringUtils.equalsIgnoreCase(call.getName(), "count"))
				return call.getName() + "()";
			throw ErrorBuilder.error("The following function is not supported: {0}.", call.getName());
		}
		
		if (promptResolver.hasPromptName(arg.getName()))
			throw ErrorBuilder.error("Unsupported use of prompt [{0}].", arg.getName());
		
		String columnName = arg.getName().toLowerCase();
		String aliasName = schema.columnByName(columnName).getProperty("other:alias");
		
		if (StringUtils.equalsIgnoreCase(call.getName(), "count"))
			aliasName = "";
		
		return call.getName() + "(" + aliasName + ")";
	}
	
	/**
	 * selectField is false for GROUP BY, where multi-instance and currency columns and function
	 * calls are rejected. Columns become their other:alias. Values become their resolved text
	 * without quoting, since only the comparison path applies formatLiteral.
	 */
	private String operandToSql(Expression value, boolean selectField) throws ReportException
	{
		String variableOperand = "";
		
		if (value instanceof ColumnRef)
		{
			ColumnRef field = (ColumnRef)value;
			
			if (promptResolver.hasPromptName(field.getName()))
			{
				throw ErrorBuilder.error("Unsupported use of prompt [{0}].", field.getName());
			}
			
			ColumnDefinition2 column = schema.columnByName(field.getName());
			String type = column.getProperty("type");
			
			boolean isMultiInstance = StringUtils.equalsIgnoreCase(type, "Multi-instance") ||
					StringUtils.equalsIgnoreCase(type, "currency");
			
			if (!selectField && isMultiInstance)
				throw ErrorBuilder.error("The following attribute is multi-instance and Group By is not supported: {0}.", column.getName());
			
			variableOperand += column.getProperty("other:alias");
		}
		
		if (value instanceof FunctionCall)
		{
			if (!selectField)
				throw ErrorBuilder.error("The following function is not supported: {0}.", ((FunctionCall)value).getName());
			
			variableOperand = buildAggregate((FunctionCall)value);
		}
		
		if (value instanceof ValueNode)
		{
			ResolvedValue valueHolder = new ResolvedValue();
			PropertyParser.resolveValue((ValueNode)value, valueHolder);
			variableOperand = valueHolder.value;
		}
		
		return variableOperand;
	}
	
	/**
	 * VARCHAR values are escaped and quoted, so a'b becomes 'a\'b'. Booleans that cannot be parsed
	 * become FALSE. Dates and timestamps are parsed, reformatted and quoted. Other types pass
	 * through unchanged.
	 */
	public static String formatLiteral(String t, int columnType) throws ReportException
	{
		switch (columnType)
		{
			case Types.VARCHAR:
				return "'" + escapeString(t) + "'";
			case Types.BOOLEAN:
				return StringUtils.parseBoolean(t, false) ? "TRUE" : "FALSE";
			case Types.DATE:
				return "'" + DateFormatter.parse(t).format(DateFormats.DATE) + "'";
			case Types.TIMESTAMP:
				return "'" + DateFormatter.parse(t).format(DateFormats.DATE_TIME) + "'";
			default:
				return t;
		}
	}
	
	/**
	 * Same conversions as formatLiteral but without quotes, and VARCHAR is left unescaped through
	 * the default case.
	 */
	public static String formatRawValue(String t, int columnType) throws ReportException
	{
		switch (columnType)
		{
			case Types.BOOLEAN:
				return StringUtils.parseBoolean(t, false) ? "TRUE" : "FALSE";
			case Types.DATE:
				return DateFormatter.parse(t).format(DateFormats.DATE);
			case Types.TIMESTAMP:
				return DateFormatter.parse(t).format("yyyy-MM-dd'T'HH:mm:ss.fffffffZ");
			default:
				return t;
		}
	}
	
	public static String escapeString(String input)
	{
		// Backslashes are doubled before quotes are escaped, so the backslash added before each
		// quote is not doubled again: a\b becomes a\\b and a'b becomes a\'b.
		return input.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	/**
	 * Operators not listed return null, which callers detect with StringUtils.isEmpty and report
	 * as unsupported.
	 */
	private String operatorSymbol(ComparisonOperator operator)
	{
		switch (operator)
		{
			case EQUAL:
				return "=";
			case NOT_EQUAL:
				return "!=";
			case BIGGER_EQUAL:
				return ">=";
			case SMALLER_EQUAL:
				return "<=";
			case SMALLER:
				return "<";
			case BIGGER:
				return ">";
			case IS:
				return "is empty";
			case IS_NOT:
				return "is not empty";
			case IN:
				return "in";
			case NOT_IN:
				return "not in";
			case CONTAINS:
				return "contains";
			default:
				return null;
		}
	}
	
	/**
	 * Writes a parenthesised, comma-separated list of literals formatted by the column type, such
	 * as ('x','y'). It returns true at the first value whose text is null, after optional GUID
	 * extraction, leaving the list unfinished.
	 */
	private boolean appendInList(StringBuilder whereClause, ColumnDefinition2 column, IdPromptValues idPromptValues, boolean fixDescriptor) throws ReportException
	{
		Expression[] promptValues = idPromptValues.getValues();
		boolean first = true;
		whereClause.append("(");
		for (Expression valueExpr : promptValues)
		{
			if (!first)
				whereClause.append(",");
			first = false;
			String t = valueExpr.asValue().getText((String) null);
			if (fixDescriptor)
				t = MetadataFilterConnection.extractTrailingGuid(t);
			
			if (t == null)
				return true;
			whereClause.append(formatLiteral(t, column.getLength()));
		}
		whereClause.append(")");
		return false;
	}
	
	/**
	 * An offset of zero or less yields an empty string, so the parameter is left out.
	 */
	private String offsetClause(int offset)
	{
		String clause = "";
		if (offset > 0)
			clause = "offset" + "=" + offset;
		return clause;
	}
	
	/**
	 * A limit of zero or less yields an empty string, so the parameter is left out.
	 */
	private String limitClause(int limit)
	{
		String clause = "";
		if (limit > 0)
			clause = "limit" + "=" + limit;
		return clause;
	}
	
	/**
	 * A HAVING condition consumed by a prompt is rejected, because the clause keyword has already
	 * been written.
	 */
	private String buildHavingClause(ExprNode having) throws ReportException
	{
		StringBuilder text = new StringBuilder();
		
		if (having != null)
		{
			text.append(" HAVING ");
			if (appendCondition(having, text))
				throw ErrorBuilder.error("Unsupported condition in {0} clause.", "HAVING");
		}
		
		return text.toString();
	}
	
	/**
	 * Each item goes through operandToSql with selectField false, and items are separated by " ,
	 * ".
	 */
	private String buildGroupByClause(NodeList2<Expression> groupBy) throws ReportException
	{
		StringBuilder text = new StringBuilder();
		
		if (groupBy.size() > 0)
		{
			text.append(" GROUP BY ");
			for (int i = 0;i < groupBy.size();i++)
			{
				if (i > 0)
					text.append(" , ");
				text.append(operandToSql(groupBy.get(i), false));
			}
			text.append(" ");
		}
		
		return text.toString();
	}
	
	private String buildOrderByClause(NodeList2<OrderItem> orderBy) throws ReportException
	{
		StringBuilder text = new StringBuilder();
		
		if (orderBy.size() > 0)
		{
			text.append(" ORDER BY ");
			for (int i = 0;i < orderBy.size();i++)
			{
				if (i > 0)
					text.append(" , ");
				// Order items use select-field rules, so function calls and multi-instance columns
				// are allowed here.
				text.append(operandToSql(orderBy.get(i).getExpression(), true));
				
				// Any direction other than Asc is written as Desc.
				if (orderBy.get(i).getDirection() == SortDirection.Asc)
					text.append(" Asc");
				else
					text.append(" Desc");
			}
			text.append(" ");
		}
		return text.toString();
	}
}

/*
 * SQL dialect that quotes identifiers by doubling the closing quote. It renders and parses ALTER
 * TABLE only for adding a single column, and rejects alter or drop column actions with
 * ReportException. Other nodes and tokens go to the QueryVisitor base, except NEGATE calls and
 * whole queries, which ExpressionPrinter prints under the DEFAULT name mode.
 */
package TeldeVo;

public class SqliteDialect extends QueryVisitor 
{
	private static final NameMode sqlOptions = NameMode.DEFAULT;
	
	public SqliteDialect() {}

	@Override
	public String nameOfFunction(AbstractPlaceholder expr) throws Exception 
	{
		// ALTER TABLE actions other than the three handled here fall through to the base class.
		if (expr instanceof AlterTableCommand)
		{
			AlterTableCommand command = (AlterTableCommand)expr;
			NodeList2<ColumnClause> columns = command.getColumns();
			if (command.getAction() == AlterAction.ADD_COLUMN)
			{
				StringBuffer buffer = new StringBuffer();
				buffer.append(" ADD");
					
				// One ADD may carry only one column, so two definitions throw. The result is ADD,
				// with a leading space, followed by the formatted column text.
				if (columns.size() != 1)
				{
					throw new ReportException("NativeSqliteDialect", "Add column action must have one column definition.");
				}
				
				buffer.append(ExpressionPrinter.formatColumn(columns.get(0), SqliteDialect.sqlOptions));
				
				return buffer.toString();
			}
			else if (command.getAction() == AlterAction.ALTER_COLUMN)
			{
				throw new ReportException("NativeSqliteDialect", "The Sqlite does not support alter column action.");
			}
			else if (command.getAction() == AlterAction.DROP_COLUMN)
			{
				throw new ReportException("NativeSqliteDialect", "The Sqlite does not support drop column action.");	
			}
		}
		
		return super.nameOfFunction(expr);
	}
	
	@Override
	public AbstractPlaceholder rewriteFunction(SqlTokenizer expr) throws Exception 
	{
		SqlToken token = expr.peek();
		if (token.is("ADD"))
		{
			// Only ADD is consumed here. The next token must start a column definition, which
			// becomes the sole column of the command.
			expr.next();

			NodeList2<ColumnClause> columns = new NodeList2<ColumnClause>();
			columns.add(new SqlParser(expr, this).parseColumnDefinition());
			
			return new AddColumnCommand(columns, false, false);
		}
		else if (token.is("ALTER"))
		{
			throw new ReportException("NativeSqliteDialect", "The Sqlite does not support alter column action.");	
		}
		else  if (token.is("DROP"))
		{
			throw new ReportException("NativeSqliteDialect", "The Sqlite does not support drop column action.");
		}
		else
		{
			return super.rewriteFunction(expr);
		}
	}

	@Override
	public String joinNames(String name, String beginIdent, String endIdent) 
	{
		// Null or empty names and empty delimiters return the name unquoted. A null delimiter
		// makes both sides a double quote.
		if (StringUtils.isNullOrEmpty(name))
		{
			return name;
		}

		if ((beginIdent != null && 0 == beginIdent.length()) || (endIdent != null && 0 == endIdent.length()))
		{
			return name;
		}
		
		if (null == beginIdent || null == endIdent)
		{
			beginIdent = "\"";
			endIdent = "\"";
		}

		@SuppressWarnings("unused")
		char beginIdentChar = beginIdent.charAt(0);
		char endIdentChar = endIdent.charAt(0);

		// Double every closing quote character
		StringBuilder builder = new StringBuilder();
		// Only the first character of endIdent is doubled; for example, a"b with the default
		// quotes becomes "a""b".
		for (int i = 0; i< name.length(); ++i)
		{
			char temp = name.charAt(i);

			if (temp == endIdentChar) 
			{
				builder.append(temp);
			}
			builder.append(temp);
			
		}
		
		return beginIdent + builder + endIdent;
	}

	@Override
	public String nameOfTable(Expression node) throws Exception 
	{
		if (node instanceof FunctionCall)
		{
			FunctionCall temp = (FunctionCall)node;
			if (StringUtils.textEquals(temp.getName(), "NEGATE"))
			{
				ExpressionPrinter builder = ExpressionPrinter.create(this);
				builder.setOptions(SqliteDialect.sqlOptions);
				
				return ExpressionPrinter.formatCall(temp, builder);
			}
		}
		return super.nameOfTable(node);
	}

	@Override
	public String nameOfExpression(QueryBlock query) throws Exception 
	{
		ExpressionPrinter builder = ExpressionPrinter.create(this);
		builder.setOptions(SqliteDialect.sqlOptions);
		
		builder.write((QueryNode) query);
		return builder.toSql();
	}
}

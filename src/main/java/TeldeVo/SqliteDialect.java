package TeldeVo;

public class SqliteDialect extends QueryVisitor 
{
	private static final SqlOptions sqlOptions = SqlOptions.DEFAULT;
	
	public SqliteDialect() {}

	@Override
	public String nameOfFunction(AbstractPlaceholder expr) throws Exception 
	{
		if (expr instanceof AlterTableCommand)
		{
			AlterTableCommand command = (AlterTableCommand)expr;
			NodeList2<ColumnSpec> columns = command.getColumns();
			if (command.getAction() == AlterAction.ADD_COLUMN)
			{
				StringBuffer buffer = new StringBuffer();
				buffer.append(" ADD");
					
				if (columns.size() != 1)
				{
					throw new ReportException("NativeSqliteDialect", "Add column action must have one column definition.");
				}
				
				buffer.append(SqlFormatter.formatColumn((ColumnSpec)columns.get(0), SqliteDialect.sqlOptions));
				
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
	public AbstractPlaceholder rewriteFunction(TokenStream expr) throws Exception 
	{
		Token token = expr.peek();
		if (token.is("ADD"))
		{
			expr.next();

			NodeList2<ColumnSpec> columns = new NodeList2<ColumnSpec>();
			columns.add(this.rewriteParam(expr));
			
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
		for (int i = 0; i< name.length(); ++i)
		{
			char temp = name.charAt(i);

			if (temp == endIdentChar) 
			{
				builder.append(temp);
			}
			builder.append(temp);
			
		}
		
		return builder.toString();
	}

	@Override
	public String nameOfTable(Expression node) throws Exception 
	{
		if (node instanceof FunctionCall)
		{
			FunctionCall temp = (FunctionCall)node;
			if (StringUtils.textEquals(temp.getName(), "NEGATE"))
			{
				SqlWriter builder = SqlWriter.create(this);
				builder.setOptions(SqliteDialect.sqlOptions);
				
				return SqlFormatter.formatCall(temp, builder);
			}
		}
		return super.nameOfTable(node);
	}

	@Override
	public String nameOfExpression(QueryBlock query) throws Exception 
	{
		SqlWriter builder = SqlWriter.create(this);
		builder.setOptions(SqliteDialect.sqlOptions);
		
		builder.write((QueryNode) query);
		return builder.toSql();
	}
}

/*
 * Executes the text of one protocol command as MySQL-dialect SQL. handle parses the text into
 * statements, runs each through executeStatement and bundles the responses into one composite.
 * executeStatement logs the statement and rejects parse errors, unknown databases and denied
 * access. It then dispatches on the parsed node type to build a result-set, OK or error response,
 * using helpers for SELECT scans, SHOW queries, function and variable lookups, DML row counts and
 * SET assignments. Each statement's elapsed time and outcome go to the connection's profiler, when
 * there is one.
 */
package TeldeVo;

final class QueryExecutor extends AbstractDatabaseQuery
{
	public QueryExecutor(CounterCipherBase connection, SessionLog context)
	{
		super(connection, context);
	}

	@Override
	public Response handle(ProtocolCommand protocolCommand) throws Exception
	{
		// A statement that failed to parse still appears here carrying its error and is rejected
		// in executeStatement. An exception from any statement propagates and skips the ones after
		// it.
		SqlStatement[] statements = SqlStatement.parseAll(protocolCommand.getText(), MySqlDialect.getInstance());

		Response[] returnStatements = new Response[statements.length];
		// hasMoreStatements is true for all but the last statement, so with three statements the
		// flags are true, true, false.
		for (int i = 0; i < statements.length; ++i)
			returnStatements[i] = executeStatement(statements[i], (i + 1 < statements.length));

		return new CompositeStatistics(returnStatements);
	}

	private Response executeStatement(SqlStatement statement, boolean hasMoreStatements) throws Exception
	{
		// These are declared outside the try so the finally block can report them. Each early
		// error return sets bError so the profiler records a failure.
		DatabaseEntry database = null;
		String databaseName = "";
		boolean bError = false;
		long startTime = System.currentTimeMillis();

		try
		{
			// rewriter keeps the parsed query; only its text can be replaced below, so the logged
			// and access-checked text may differ from what the client sent.
			SqlStatement rewriter = new SqlStatement(statement.getText(), statement.getQuery());
			// These statements are logged with SQL regenerated from their parsed form.
			if (statement.getQuery() instanceof CreateUserStatement || statement.getQuery() instanceof CreateDatabaseStatement || statement.getQuery() instanceof GrantStatement)
			{
				rewriter = new SqlStatement(MySqlDialect.getInstance().toSql(statement.getQuery()), statement.getQuery());
			}
			// Newlines are flattened so each statement is logged as one line.
			context.log(2, connection.getConnectionId(), ProtocolCommand.getName(3) + ": " + escapeNewlines(rewriter.getText()));

			if (statement.getError() != null)
			{
				context.log(0, connection.getConnectionId(), ErrorCodeException.describe(statement.getError()));

				// The failed statement is still passed to prepare on the current database, or else
				// on __Default4Logging, before the parse-error response goes out. If neither
				// exists, only the log entry is made.
				if (connection.hasCurrentDatabase())
					connection.getCatalog().findDatabase(connection.getCurrentDatabaseName()).getConnection().prepare(statement, null);
				else if (connection.getCatalog().findDatabase("__Default4Logging") != null)
					connection.getCatalog().findDatabase("__Default4Logging").getConnection().prepare(statement, null);

				bError = true;
				String message = StringUtils.messageOf(statement.getError());
				return new ErrorResponseTask(connection, ServerError.PARSE_ERROR.withMessage(message));
			}

			// The target database name comes from the metadata resolver applied to the rewritten
			// statement; database stays null when the catalog has no such name.
			databaseName = metadata.resolve(rewriter).getDatabaseName();
			database = connection.getCatalog().findDatabase(databaseName);

			// verify the database exists before doing anything
			if (null == database)
			{
				// Unknown database 'XXX'.
				String message = ErrorFactory.format("Unknown database '{0}'.", new Object[] { databaseName });
				context.log(0, connection.getConnectionId(), message);
				bError = true;
				return new ErrorResponseTask(connection, ServerError.UNKNOWN_DATABASE.withMessage(message));
			}

			// The access check uses the user name and the rewritten operation; a denial ends the
			// statement before anything runs. GRANT and REVOKE are checked on the database ON names.
			if (!connection.getCatalog().isAllowed(connection.getSession().user.getName(), rewriter.getQuery() instanceof SqlClause
				? ((SqlClause)rewriter.getQuery()).getDatabase() : database.getName(), rewriter.getOperation()))
			{
				String message = ErrorFactory.format("Access denied for user '{0}'@'{1}'. {2}", new Object[] { connection.getSession().user.getName(), connection.getSession().user.getHost(), ErrorFactory.format("The user {0} does not have the permission for {1}", new Object[] { connection.getSession().user.getName(), rewriter.getText() }) });
				context.log(0, connection.getConnectionId(), message);
				bError = true;
				return new ErrorResponseTask(connection, ServerError.ACCESS_DENIED.withMessage(message));
			}
			// queryNode can be null. It then skips the rewrite, matches no branch below and ends
			// in the generic OK response after the chain.
			QueryNode queryNode = rewriter.getQuery();

			if (queryNode != null)
			{
				// System function calls in the tree are rewritten for this connection id before
				// the node type is examined.
				new SystemFunctionRewriter(connection.getConnectionId()).rewrite(new QueryNodeHolder(queryNode));
			}

			// The first matching instanceof branch wins. Branches that do not return, namely SET,
			// the schema-changing statements and other DDL, end in the generic ResponseWriter
			// after the chain.
			if (queryNode instanceof QueryBlock)
			{
				ResultRowSet scanResultSet = createScanResult(statement, database);

				return new ResultSetResponse(this.context, this.connection, scanResultSet, hasMoreStatements);
			}
			else if (queryNode instanceof InsertStatement)
			{
				// INSERT, UPDATE and DELETE each put the affected-row count from countRows into an
				// OK packet.
				int iAffectedRows = countRows(statement, databaseName);

				return new ResponseWriter(this.connection, new OkPacket(iAffectedRows), hasMoreStatements);
			}
			else if (queryNode instanceof UpdateStatement)
			{
				int iAffectedRows = countRows(statement, databaseName);

				return new ResponseWriter(this.connection, new OkPacket(iAffectedRows), hasMoreStatements);
			}
			else if (queryNode instanceof DeleteStatement)
			{
				int iAffectedRows = countRows(statement, databaseName);

				return new ResponseWriter(this.connection, new OkPacket(iAffectedRows), hasMoreStatements);
			}
			else if (queryNode instanceof TransactionKeywordStatement)
			{
				// Transaction keywords are acknowledged without being executed.
				return new ResponseWriter(this.connection, this.logger, hasMoreStatements);
			}
			else if (queryNode instanceof ShowStatement)
			{
				ResultRowSet scanResultSet = createTableReader(statement, databaseName);

				return new ResultSetResponse(this.context, this.connection, scanResultSet, hasMoreStatements);
			}
			else if (queryNode instanceof ConstantExpression)
			{
				ConstantResultBuilder trs = new ConstantResultBuilder();
				trs.setDatabaseName(databaseName);
				trs.setText(queryNode.getText());
				trs.setDatabase(getDatabase(databaseName));

				ResultRowSet rd = (ResultRowSet) trs.build();
				return new ResultSetResponse(this.context, this.connection, rd, hasMoreStatements);
			}
			else if (queryNode instanceof ShowMetadataStatement)
			{
				// A metadata SHOW of kind 10 first asks the schema listener, when present, to
				// refresh for this connection.
				if (connection.getServer().schemaListener != null)
				{
					if (((ShowMetadataStatement) queryNode).getKind() == 10)
					{
						connection.getServer().schemaListener.refresh(connection.getConnectionId());
					}
				}

				// Metadata is read through the INFORMATION_SCHEMA database, scoped to the
				// statement's target database.
				InformationSchemaReader ddir = new InformationSchemaReader(connection.getServer(), this.getDatabase("INFORMATION_SCHEMA"), connection.getProtocolVersion());
				ddir.setDatabaseName(databaseName);
				ddir.setDatabase(getDatabase(databaseName));
				ddir.setStatement(statement);

				ResultRowSet rdDDIR = (ResultRowSet) ddir.build();
				return new ResultSetResponse(this.context, this.connection, rdDDIR, hasMoreStatements);
			}
			else if (queryNode instanceof SetStatement)
			{
				// SET builds no result set and falls through to the generic OK response.
				applySetVariables((SetStatement) queryNode);
			}
			else if (queryNode instanceof LimitClause)
			{
				LimitClause limitClause = (LimitClause) queryNode;
				// The clause's schema is used as the variable scope and its variable as the name,
				// answered as a one-row variable lookup.
				ResultRowSet scanResultSet = variableResult(limitClause.getSchema(), limitClause.getVariable());

				return new ResultSetResponse(this.context, this.connection, scanResultSet, hasMoreStatements);
			}
			else if (queryNode instanceof SkippedTokensStatement)
			{
				// Skipped-token statements get the fixed help column layout with no rows.
				ResultRowSet scanResultSet = emptyResult((SkippedTokensStatement) queryNode);

				return new ResultSetResponse(this.context, this.connection, scanResultSet, hasMoreStatements);
			}
			else if (queryNode instanceof UseClause)
			{
				String dbname = ((UseClause) queryNode).getDatabase();

				// USE switches the session database only for a name the connection knows. USE
				// NULL, in any case, leaves the database unchanged yet still gets the OK below,
				// while any other unknown name gets an error.
				if (connection.hasDatabase(dbname))
				{
					connection.getSession().database = connection.getCatalog().findDatabase(dbname);
				}
				else if (!StringUtils.equalsIgnoreCase(dbname, "NULL"))
				{
					String message = ErrorFactory.format("Unknown database '{0}'.", new Object[] { dbname });
					context.log(0, connection.getConnectionId(), message);
					return new ErrorResponseTask(connection, new ServerError(1049, "42000", message));
				}
				// send an OK indicating that we changed the database
				return new ResponseWriter(this.connection, new OkPacket(0, 0, 0, ErrorFactory.message("Database Changed.")),
						hasMoreStatements);
			}
			else if (queryNode instanceof CreateDatabaseStatement)
			{
				// Schema-changing statements are logged to the schema listener with the session's
				// current database name, or null when none is selected. All of them except CREATE
				// USER also trigger a refresh; with no listener, nothing happens here.
				if (connection.getServer().schemaListener != null)
				{
					connection.getServer().schemaListener.logStatement(connection.getConnectionId(),
							connection.getSession().database != null ? connection.getSession().database.getName() : null, rewriter);
					connection.getServer().schemaListener.refresh(connection.getConnectionId());
				}
			}
			else if (queryNode instanceof CreateUserStatement)
			{
				if (connection.getServer().schemaListener != null)
				{
					connection.getServer().schemaListener.logStatement(connection.getConnectionId(),
							connection.getSession().database != null ? connection.getSession().database.getName() : null, rewriter);
				}
			}
			else if (queryNode instanceof DropDatabaseStatement)
			{
				if (connection.getServer().schemaListener != null)
				{
					connection.getServer().schemaListener.logStatement(connection.getConnectionId(),
							connection.getSession().database != null ? connection.getSession().database.getName() : null, rewriter);
					connection.getServer().schemaListener.refresh(connection.getConnectionId());
				}
			}
			else if (queryNode instanceof FromClause2)
			{
				if (connection.getServer().schemaListener != null)
				{
					connection.getServer().schemaListener.logStatement(connection.getConnectionId(),
							connection.getSession().database != null ? connection.getSession().database.getName() : null, rewriter);
					connection.getServer().schemaListener.refresh(connection.getConnectionId());
				}
			}
			else if (queryNode instanceof GrantStatement)
			{
				if (connection.getServer().schemaListener != null)
				{
					connection.getServer().schemaListener.logStatement(connection.getConnectionId(),
							connection.getSession().database != null ? connection.getSession().database.getName() : null, rewriter);
					connection.getServer().schemaListener.refresh(connection.getConnectionId());
				}
			}
			else if (queryNode instanceof DropUserStatement)
			{
				if (connection.getServer().schemaListener != null)
				{
					connection.getServer().schemaListener.logStatement(connection.getConnectionId(),
							connection.getSession().database != null ? connection.getSession().database.getName() : null, rewriter);
					connection.getServer().schemaListener.refresh(connection.getConnectionId());
				}
			}
			else if (queryNode instanceof DdlStatement)
			{
				// Any other DDL runs through countRows, and its row count is discarded.
				countRows(statement, databaseName);
			}

			return new ResponseWriter(this.connection, this.logger, hasMoreStatements);
		}
		catch (Exception e)
		{
			// bError makes the profiler record a failure; the exception itself propagates to
			// handle.
			bError = true;
			throw e;
		}
		finally
		{
			// Runs on every return and throw. databaseName and database hold whatever was reached,
			// so a parse error is reported with an empty name and an empty description.
			long currentTime = System.currentTimeMillis();

			MysqlServer profilerSink = this.connection.getProfiler();

			if (profilerSink != null)
			{
				boolean bResult = !bError;

				profilerSink.record("MySQL", databaseName, database != null ? database.getDescription() : "",
						this.connection.getSession().user.getName(), (currentTime - startTime), bResult);
			}
		}
	}

	public static String escapeNewlines(String xml)
	{
		// "\r\n" is replaced first so a CRLF pair becomes one space, not two: "a\r\nb" gives "a
		// b".
		xml = xml.replace("\r\n", " ");
		xml = xml.replace("\n", " ");
		xml = xml.replace("\r", " ");

		return xml;
	}

	/* 
	 * Creates a ResultSet with the provided column info based on the Select columns
	 */
	private ResultRowSet createTableReader(SqlStatement statement, String currentDatabaseName) throws Exception
	{
		DatabaseConnection database = getDatabase(currentDatabaseName);

		int protocolVersion = connection.getProtocolVersion();
		ShowStatement tableReader = (ShowStatement) statement.getQuery();
		NodeList2 rewrittenSelectNodes = tableReader.getExpressions();
		NodeList2<QueryParameter> info = new NodeList2<QueryParameter>();
		for (int i = 0; i < rewrittenSelectNodes.size(); i++)
		{
			SelectItem selectnode = (SelectItem) rewrittenSelectNodes.get(i);
			// Each select item becomes a parameter whose flag is 0 when the item has no name, 2
			// when it has an alias, and 1 otherwise.
			info.add(new QueryParameter(selectnode.getName(), 12, (selectnode.getName() == null) ? 0 : ((selectnode.getAlias() != null) ? 2 : 1), selectnode.getAlias()));
		}
		// The SHOW condition runs against the target database with these descriptors, and the
		// columns are derived from the result for the client's protocol version.
		FieldSource resultSet = database.query(tableReader.getCondition(), info);
		ColumnDefinition[] columns;
		columns = InformationSchemaColumns.resultSetColumns(resultSet, protocolVersion);
		ResultRowSet resultTable = new ResultRowSet(currentDatabaseName, columns, resultSet);
		return resultTable;
	}

	// Runs a SELECT and wraps its result set.
	private ResultRowSet createScanResult(SqlStatement statement, DatabaseEntry database) throws Exception
	{
		// Single-function SELECTs are answered without a table. A recognised function name that is
		// not an identity function goes to functionResult, and a lone system function call is read
		// from the GLOBAL variable scope.
		String dynamicFieldName = FieldNameConstants.getFunctionName(statement.getQuery());
		if (dynamicFieldName != null && !isIdentityFunction(statement.getQuery().getSelectItems()))
		{
			// This is a username() or database() call
			return functionResult(dynamicFieldName);
		}
		else if (isSimpleFunction(statement.getQuery().getSelectItems()))
		{
			return variableResult("GLOBAL",
					statement.getQuery().getSelectItems().get(0).getName());
		}
		// now we want to know if the query's free of FROM clause
		// If the condition is satisfied, this is not about any table.

		NodeList2<QueryParameter> fakeData = null;
		// A SELECT without FROM gets one parameter per select item, each holding the GLOBAL
		// variable named by that item. The list stays null otherwise and is passed to both prepare
		// and execute.
		if ((statement.getQuery().getFrom() == null)
				&& (statement.getQuery().getSelectItems().size() > 0))
		{
			// grab all the nodes in the expression
			NodeList2 fakeExpressions = statement.getQuery().getSelectItems();
			SessionVariables sv = connection.getServer().getScope("GLOBAL");

			if (fakeExpressions.size() > 0)
			{
				fakeData = new NodeList2<QueryParameter>();
			}

			for (SelectItem expression : (NodeList2<SelectItem>) fakeExpressions)
			{
				String idname = expression.d();
				fakeData.add(new QueryParameter(idname, sv.get(idname)));
			}
		}
		// Identity lookups run on the current database, with LAST_INSERT_ID rewritten to SELECT
		// SCOPE_IDENTITY(). Other FROM-less selects run on INFORMATION_SCHEMA. Everything else,
		// including an identity lookup with no current database, uses the database resolved from
		// the tables the statement names.
		DatabaseConnection localDatabase = null;
		// this is scope_identity or last_insert_id
		if (isIdentityFunction(statement.getQuery().getSelectItems()))
		{
			// query the identity through SCOPE_IDENTITY()
			if (FieldNameConstants.nameOf(statement.getQuery().getSelectItems().get(0)).equalsIgnoreCase(FieldNameConstants.LAST_INSERT_ID))
			{
				statement = SqlStatement.parse("SELECT SCOPE_IDENTITY()");
			}
			if (connection.getCurrentDatabaseName() != null)
			{
				localDatabase = getDatabase(connection.getCurrentDatabaseName());
			}
		}
		// system parameters
		else if (statement.getQuery().getFrom() == null)
		{
			localDatabase = connection.getCatalog().findDatabase("INFORMATION_SCHEMA").getConnection();
		}

		int protocolVersion = connection.getProtocolVersion();
		FieldSource resultSet = null;

		// Built after any identity rewrite, so it analyses the statement that actually runs.
		TableAnalyzer tableAnalyzer = new TableAnalyzer(statement);

		if (localDatabase == null)
		{
			localDatabase = resolveDatabase(tableAnalyzer.getDatabaseNames());

			// Access is logged only on the resolved-database path.
			logQueryAccess(statement, tableAnalyzer.getDatabaseNames());
		}

		// resultSet is opened before the try so the catch can close it if building the columns or
		// the row set fails; the original exception is then rethrown.
		resultSet = localDatabase.execute(localDatabase.prepare(statement, fakeData), fakeData, 0);
		try
		{
			ColumnDefinition[] columns = InformationSchemaColumns.resultSetColumns(resultSet, protocolVersion);
			ResultRowSet resultTable;
			// A statement spanning more than one database gets the boolean-flagged row set instead
			// of one named after the target database.
			if (tableAnalyzer.getDatabaseNames().length > 1)
				resultTable = new ResultRowSet(true, columns, resultSet);
			else
				resultTable = new ResultRowSet(database.getName(), columns, resultSet);
			return resultTable;
		}
		catch (Exception ex)
		{
			if (resultSet != null)
			{
				try
				{
					resultSet.close();
				}
				catch (Exception exIgnore)
				{
				}
			}
			throw ex;
		}
	}

	private ResultRowSet functionResult(String fieldName) throws ReportException
	{
		if (fieldName == null)
		{
			throw SchemaException.wrap(new ServiceException(ErrorFactory.message("The function name cannot be null.")));
		}
		ColumnDefinition[] columns;
		// CONNECTION_ID gets its own single-name column layout; every other name gets string
		// columns named after it.
		if (StringUtils.matches(FieldNameConstants.CONNECTION_ID, fieldName))
		{
			columns = InformationSchemaColumns.singleNameColumn;
		}
		else
		{
			columns = InformationSchemaColumns.stringColumns(fieldName);
		}
		String value = null;
		if (fieldName.equalsIgnoreCase(FieldNameConstants.CONNECTION_ID))
		{
			value = connection.getConnectionId();
		}
		else if (fieldName.equalsIgnoreCase(FieldNameConstants.USER))
		{
			// An absent user yields an empty string, and an absent database the literal "NULL".
			value = connection.getSession().user == null ? "" : connection.getSession().user.getName();
		}
		else if (fieldName.equalsIgnoreCase(FieldNameConstants.DATABASE))
		{
			value = connection.getSession().database == null ? "NULL" : connection.getSession().database.getName();
		}
		else if (fieldName.equalsIgnoreCase(FieldNameConstants.VERSION))
		{
			value = connection.getServer().globalScope.get(SessionVariables.VERSION);
		}
		else if (fieldName.equalsIgnoreCase(FieldNameConstants.SCOPE_IDENTITY)
				|| fieldName.equalsIgnoreCase(FieldNameConstants.LAST_INSERT_ID))
		{
			// SCOPE_IDENTITY and LAST_INSERT_ID both read last_insert_id from the server's local
			// scope.
			value = connection.getServer().localScope.get("last_insert_id");
		}
		else if (fieldName.equalsIgnoreCase(FieldNameConstants.CURRENT_USER))
		{
			value = connection.getSession().user.getName() + "@" + connection.getSession().user.getHost();
		}

		// A name that matches no branch returns the columns with no row.
		if (value != null)
		{
			MetadataRow result = new MultiValueProperties();
			result.setValue(fieldName, value);
			return new ResultRowSet("", columns, result);
		}
		else
		{
			return new ResultRowSet("", columns);
		}
	}

	private ResultRowSet variableResult(String type, String variableName) throws ReportException
	{
		// The value may be null; a row holding it is still returned, with columns chosen by
		// variable name and protocol version.
		String value = connection.getServer().getScope(type).get(variableName);

		ColumnDefinition[] columns = InformationSchemaColumns.columnOrSqlModeColumns(variableName,
				connection.getProtocolVersion());
		MetadataRow result = new MultiValueProperties();
		result.setValue(variableName, value);
		return new ResultRowSet("", columns, result);
	}

	private ResultRowSet emptyResult(
			SkippedTokensStatement queryNode) throws ReportException
	{
		ColumnDefinition[] rsConvertTZ = InformationSchemaColumns.helpColumns;

		return new ResultRowSet("", rsConvertTZ);
	}

	// return the number of affected rows by this dml query
	private int countRows(SqlStatement statement, String databaseName) throws Exception
	{
		if (statement.getQuery() == null)
		{
			throw SchemaException.wrap(new ServiceException(ErrorFactory.message("The SQL text cannot be null.")));
		}

		// A statement with no parsed query throws above. Otherwise the single named database is
		// resolved, access is logged and the update count from executeUpdate is returned.
		DatabaseConnection currentDatabase = resolveDatabase(new String[] { databaseName });
		logQueryAccess(statement, new String[] { databaseName });
		return currentDatabase.executeUpdate(statement, null);
	}

	private void applySetVariables(SetStatement setStatement) throws ReportException
	{
		// Assignments are applied in order, and those whose value is not a String are skipped. A
		// failure part-way leaves the earlier ones in effect.
		for (int i = 0; i < setStatement.size(); i++)
		{
			String scope = setStatement.getScope(i);
			String name = setStatement.getName(i);
			if (setStatement.getValue(i) instanceof String)
			{

				String value = ((String) setStatement.getValue(i));
				SessionVariables svList = connection.getServer().getScope(scope);
				if (scope != null && scope.equals("@"))
				{
					// The @ scope stores user variables as given, with no settable check.
					svList.set(name, value);
				}
				else if (name.equalsIgnoreCase("NAMES"))
				{
					String[] part = StringUtils.split(value, '.');

					String charset = "";
					String collation = "";

					// NAMES sets the client, results and connection character sets to the part
					// before '.', so "latin1.latin1_bin" sets all three to latin1. A value that
					// splits into more than two parts sets them to an empty string.
					if (part.length == 1)
					{
						charset = part[0];
					}
					else if (part.length == 2)
					{
						charset = part[0];
						collation = part[1];
					}

					svList.set(SessionVariables.CHARACTER_SET_CLIENT, charset);
					svList.set(SessionVariables.CHARACTER_SET_RESULTS, charset);
					svList.set(SessionVariables.CHARACTER_SET_CONNECTION, charset);
				}
				else if (name.equalsIgnoreCase("CHARACTER SET"))
				{
					String charset = value;

					svList.set(SessionVariables.CHARACTER_SET_CLIENT, charset);
					svList.set(SessionVariables.CHARACTER_SET_RESULTS, charset);
					// CHARACTER SET applies the value to client and results only; the connection
					// character set is always set to utf8.
					svList.set(SessionVariables.CHARACTER_SET_CONNECTION, "utf8");
				}
				else if (name.equalsIgnoreCase("TRANSACTION"))
				{
					// not supported, ignored
				}
				else
				{
					// Any other name must be settable in its scope, or the whole SET fails here.
					if (!(svList.isSettable(name)))
					{
						throw SchemaException.wrap(new ServiceException(ErrorFactory.format("The variable '{0}' cannot be set.", new Object[] { name })));
					}
					// Setting the results character-set variable to NULL, in any case, passes the
					// check but stores nothing.
					if (!name.equalsIgnoreCase(SessionVariables.CHARACTER_SET_RESULTS)
							|| !value.equalsIgnoreCase("NULL"))
					{

						svList.set(name, value);
					}
				}
			}
		}
	}

	/**
	 * Returns true if the SELECT clause contains only one function that returns
	 * an identity value.
	 * 
	 * @param selectList
	 *            The list of fields listed in the SELECT clause.
	 * 
	 * @return True if select contains the formats: "select last_insert_id()" or
	 *         "select scope_identity()".
	 */
	private static boolean isIdentityFunction(NodeList2<SelectItem> selectList)
	{
		String fName;

		if (selectList.size() == 1)
		{
			fName = FieldNameConstants.nameOf(selectList.get(0));

			if (fName != null && (fName.equalsIgnoreCase(FieldNameConstants.SCOPE_IDENTITY)
					|| fName.equalsIgnoreCase(FieldNameConstants.LAST_INSERT_ID)))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true if the SELECT clause contains only one function item whose
	 * expression is a system function. This function is used after checking
	 * for any applicable Identity functions.
	 * 
	 * @param selectList
	 *            The list of fields listed in the SELECT clause.
	 * 
	 * @return True if select contains a single system function call.
	 */
	private static boolean isSimpleFunction(NodeList2<SelectItem> selectList)
	{
		if (selectList.size() == 1)
		{
			return selectList.get(0) instanceof FunctionCall
					&& FunctionRegistry.isSystemFunction(selectList.get(0).getExpression());
		}

		return false;
	}
}

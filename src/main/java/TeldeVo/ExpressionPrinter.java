package TeldeVo;

import java.util.concurrent.Callable;

/**
 * Writes an expression or a statement of a query as SQL text. getInstance() writes the engine's own
 * SQL; the printer of a dialect (create) writes names as the dialect quotes them (its quoteName,
 * else its joinNames, else the engine's way), through the resolver where one is set, and lets the
 * dialect give the text of a whole query (nameOfExpression) and of a DDL part (nameOfFunction).
 */
public class ExpressionPrinter
{
	/**
	 * The engine's own SQL: the standard dialect, no resolver.
	 */
	private static final ExpressionPrinter INSTANCE = new ExpressionPrinter(StandardDialect.getInstance());

	/** The printer writing on this thread, which SqlParser.quote asks how to write a name. */
	private static final ThreadLocal<ExpressionPrinter> CURRENT = new ThreadLocal<ExpressionPrinter>();

	private final QueryVisitor dialect;
	/**
	 * Only the write methods append here; format and generate return their text without adding it.
	 */
	private final StringBuilder sql = new StringBuilder();
	private NameMode mode;
	private NameResolver resolver;

	private ExpressionPrinter(QueryVisitor dialect)
	{
		this.dialect = dialect;
		// Until setOptions is called, names follow the dialect's default mode.
		this.mode = dialect.defaultMode();
	}

	public static ExpressionPrinter getInstance()
	{
		return INSTANCE;
	}

	/** A printer that writes the SQL of a dialect. */
	public static ExpressionPrinter create(QueryVisitor dialect)
	{
		return new ExpressionPrinter(dialect);
	}

	public String format(Expression expression)
	{
		try
		{
			return within(expression::toString);
		}
		catch (Exception e)
		{
			// Callable may throw any checked exception, and format declares none, so they are
			// wrapped.
			throw new IllegalStateException(e);
		}
	}

	/** How the printer writes names. */
	public void setOptions(NameMode mode)
	{
		this.mode = mode;
	}

	/** Maps each name before it is written. */
	public void setResolver(NameResolver resolver)
	{
		this.resolver = resolver;
	}

	/** Appends the statement as SQL text. */
	public void write(QueryNode node) throws Exception
	{
		sql.append(within(node::toString));
	}

	/** Appends a DDL part: the dialect's text for it, or else its standard text. */
	public void write(AbstractPlaceholder part) throws Exception
	{
		// The dialect gives null for a part it has no text of its own for.
		String text = within(() -> dialect.nameOfFunction(part));
		sql.append(text != null ? text : within(part::toString));
	}

	/** A DDL column as the printer writes it (formatColumn). */
	public String format(ColumnClause column) throws Exception
	{
		return within(() -> formatColumn(column, mode));
	}

	/** The SQL text written so far. */
	public String toSql()
	{
		return sql.toString();
	}

	/** The statement as SQL text; for a query, the dialect's text of it where the dialect gives one. */
	public String generate(QueryNode node) throws Exception
	{
		// Only a QueryBlock may get the dialect's own text; other statements always use their
		// standard text.
		String text = node instanceof QueryBlock ? within(() -> dialect.nameOfExpression((QueryBlock)node)) : null;
		if (text != null)
			return text;
		return within(node::toString);
	}

	/** Gives the text with this printer writing on the thread. */
	private String within(Callable<String> text) throws Exception
	{
		// Printers can nest, for example through formatCall with another printer, so the outer one
		// is kept and put back afterwards.
		ExpressionPrinter outer = CURRENT.get();
		CURRENT.set(this);
		try
		{
			return text.call();
		}
		finally
		{
			// Removed rather than set to null, so no value stays on the thread once the outermost
			// printer is done.
			if (outer == null)
				CURRENT.remove();
			else
				CURRENT.set(outer);
		}
	}

	/** The name as the printer writing on this thread writes it, or null when none is writing. */
	static String quote(String name)
	{
		ExpressionPrinter printer = CURRENT.get();
		if (printer == null)
			return null;
		// While this runs, no printer is on the thread. The SqlParser.quote fallback below then
		// writes the engine's way instead of coming back here.
		CURRENT.remove();
		try
		{
			String resolved = printer.resolver != null ? printer.resolver.resolve(name) : name;
			String quoted = printer.dialect.quoteName(resolved);
			if (quoted == null)
				quoted = printer.dialect.joinNames(resolved, null, null);
			return quoted != null ? quoted : SqlParser.quote(resolved);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
		finally
		{
			// Puts the printer back even when the dialect throws, so the rest of the text is
			// written the same way.
			CURRENT.set(printer);
		}
	}

	/** A DDL column with a leading space: its name, the database's type with its length, NOT NULL where it may not be null. */
	public static String formatColumn(ColumnClause column, NameMode mode)
	{
		return " " + SqlParser.quote(column.name) + " " + column.serverType + (column.length > 0 ? "(" + column.length + ")" : "")
			+ (column.nullable == 0 ? " NOT NULL" : "");
	}

	/** A function call as the printer writes it. */
	public static String formatCall(FunctionCall call, ExpressionPrinter printer) throws Exception
	{
		return printer.within(call::toString);
	}
}

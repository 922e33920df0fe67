package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed statement: its text, the parsed QueryNode and its parameter markers, or the error that
 * parsing it raised. Parsing does not throw: a statement that fails to parse keeps its error in
 * getError().
 */
public class SqlStatement
{
	private final String text;
	private final QueryNode query;
	private final Exception error;

	public SqlStatement(String text, QueryNode query)
	{
		this(text, query, null);
	}

	private SqlStatement(String text, QueryNode query, Exception error)
	{
		this.text = text;
		this.query = query;
		this.error = error;
	}

	/**
	 * Parses the text as one statement with the standard dialect.
	 */
	public static SqlStatement parse(String text)
	{
		return parse(text, StandardDialect.getInstance());
	}

	/**
	 * Parses the text as one statement; a trailing semicolon is allowed. A text with no tokens
	 * gives a SkippedTokensStatement, one with more than one statement an error.
	 */
	public static SqlStatement parse(String text, QueryVisitor dialect)
	{
		SqlTokenizer whole;
		try
		{
			whole = new SqlTokenizer(text);
		}
		catch (ReportException e)
		{
			return new SqlStatement(text, null, e);
		}
		// A trailing semicolon leaves a single part. With no parts, the whole stream is parsed and
		// gives a SkippedTokensStatement.
		List<SqlTokenizer> parts = whole.split();
		if (parts.isEmpty())
			return parseOne(text, whole, dialect);
		if (parts.size() > 1)
			return new SqlStatement(text, null, parts.get(1).unexpected(parts.get(1).peek()));
		return parseOne(parts.get(0).getText(), parts.get(0), dialect);
	}

	/**
	 * Parses each statement of the text; statements are separated by semicolons.
	 */
	public static SqlStatement[] parseAll(String text, QueryVisitor dialect)
	{
		List<SqlStatement> result = new ArrayList<SqlStatement>();
		SqlTokenizer whole;
		try
		{
			whole = new SqlTokenizer(text);
		}
		catch (ReportException e)
		{
			return new SqlStatement[] { new SqlStatement(text, null, e) };
		}
		// A text with no statements gives an empty array.
		for (SqlTokenizer tokens : whole.split())
			result.add(parseOne(tokens.getText(), tokens, dialect));
		return result.toArray(new SqlStatement[0]);
	}

	private static SqlStatement parseOne(String text, SqlTokenizer tokens, QueryVisitor dialect)
	{
		try
		{
			return new SqlStatement(text, new SqlParser(tokens, dialect).parseStatement());
		}
		catch (Exception e)
		{
			return new SqlStatement(text, null, e);
		}
	}

	public String getText()
	{
		return text;
	}

	/**
	 * The parsed statement, or null when parsing failed.
	 */
	public QueryNode getQuery()
	{
		return query;
	}

	/**
	 * The parsed statement; its toString() is the normalized SQL.
	 */
	public QueryNode getStatement()
	{
		return query;
	}

	/**
	 * The parameter markers, in order.
	 */
	public NodeList2<ParameterItem> getParameters()
	{
		// A failed parse gives a new, empty list rather than null.
		return query != null ? query.getParameters() : new NodeList2<ParameterItem>();
	}

	/**
	 * The statement's first word in upper case (SELECT, INSERT, SHOW, ...): the privilege the
	 * remoting daemon checks for it.
	 */
	public String getOperation()
	{
		// The raw text is scanned: "  select 1" gives SELECT, and a text with no letters gives "".
		java.util.regex.Matcher word = java.util.regex.Pattern.compile("[A-Za-z_]+").matcher(text);
		// Locale.ROOT keeps the upper-casing independent of the default locale.
		return word.find() ? word.group().toUpperCase(java.util.Locale.ROOT) : "";
	}

	/**
	 * The parse error, or null.
	 */
	public Exception getError()
	{
		return error;
	}

	@Override
	public String toString()
	{
		// A failed parse falls back to the raw text.
		return query != null ? query.toString() : text;
	}
}

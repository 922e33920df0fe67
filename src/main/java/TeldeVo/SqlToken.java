package TeldeVo;

/**
 * One token of an SQL text: a word, a quoted name, a string or number literal, a parameter
 * marker, a variable (@name, @@name) or a symbol. Reading past the last token of a statement
 * gives an end token, whose text is empty and which counts as unknown.
 */
public class SqlToken
{
	/**
	 * The kinds of tokens.
	 */
	public enum Kind
	{
		WORD,
		QUOTED_NAME,
		STRING,
		NUMBER,
		PARAMETER,
		VARIABLE,
		SYMBOL,
		END
	}

	/**
	 * The token's text: a string literal or quoted name without its quotes, any other token as
	 * written; empty for the end token.
	 */
	public final String text;

	public final Kind kind;

	/**
	 * Where the token starts and ends in the statement text.
	 */
	public final int position;
	public final int end;

	public SqlToken(Kind kind, String text, int position, int end)
	{
		this.kind = kind;
		this.text = text;
		this.position = position;
		this.end = end;
	}

	/**
	 * True for a word or symbol with this text, ignoring case; quoted names and literals never
	 * match.
	 */
	public boolean is(String s)
	{
		// A quoted name or literal spelled SELECT is never taken for the keyword.
		return (kind == Kind.WORD || kind == Kind.SYMBOL) && text.equalsIgnoreCase(s);
	}

	public boolean matches(String s)
	{
		return is(s);
	}

	public boolean isKeyword(String s)
	{
		// Unlike is(), this matches words only, never symbols.
		return kind == Kind.WORD && text.equalsIgnoreCase(s);
	}

	/**
	 * True for the end token.
	 */
	public boolean isUnknown()
	{
		// The end token is what reading past the last token gives.
		return kind == Kind.END;
	}

	/**
	 * True for a word or a quoted name.
	 */
	public boolean isName()
	{
		return kind == Kind.WORD || kind == Kind.QUOTED_NAME;
	}

	/**
	 * The token as it would be written in SQL, for messages.
	 */
	public String display()
	{
		switch (kind)
		{
			case END:
				return "end of statement";
			case STRING:
				// Quotes are doubled again: it's becomes 'it''s'.
				return "'" + text.replace("'", "''") + "'";
			case QUOTED_NAME:
				return "\"" + text + "\"";
			default:
				return text;
		}
	}

	@Override
	public String toString()
	{
		return display();
	}
}

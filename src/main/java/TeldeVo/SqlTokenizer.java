package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The token stream of an SQL statement. The text is read into tokens up front (whitespace and
 * comments are dropped); the stream then hands them out one by one. current() is the token read
 * last, peek() the one next() will read. A stream made by split() holds one statement, so atEnd()
 * is true at its closing semicolon.
 */
public class SqlTokenizer
{
	/**
	 * Never null: a null text is read as empty, so the stream then has no tokens and atEnd() is
	 * true at once.
	 */
	private final String text;
	private final List<SqlToken> tokens;
	private int index;

	/**
	 * Reads the whole text into tokens.
	 */
	public SqlTokenizer(String text) throws ReportException
	{
		this.text = text == null ? "" : text;
		this.tokens = lex(this.text);
		this.index = 0;
	}

	/**
	 * Streams made by split() keep the whole text, so token positions still index into it and
	 * getText() can cut from it.
	 */
	private SqlTokenizer(String text, List<SqlToken> tokens)
	{
		this.text = text;
		this.tokens = tokens;
		this.index = 0;
	}

	/**
	 * One stream per statement, split at the semicolons; statements with no tokens are left out.
	 * Token positions stay those of the whole text.
	 */
	public List<SqlTokenizer> split()
	{
		List<SqlTokenizer> result = new ArrayList<SqlTokenizer>();
		List<SqlToken> current = new ArrayList<SqlToken>();
		for (SqlToken token : tokens)
		{
			// Only a SYMBOL token splits. A semicolon inside quotes is part of a STRING or
			// QUOTED_NAME token and does not split.
			if (token.kind == SqlToken.Kind.SYMBOL && token.text.equals(";"))
			{
				if (!current.isEmpty())
					result.add(new SqlTokenizer(text, current));
				current = new ArrayList<SqlToken>();
			}
			else
				current.add(token);
		}
		if (!current.isEmpty())
			result.add(new SqlTokenizer(text, current));
		return result;
	}

	/**
	 * The text of the statement this stream holds, from its first token to its last.
	 */
	public String getText()
	{
		if (tokens.isEmpty())
			return "";
		// Spans from the first token's start to the last token's end, so comments between tokens
		// are kept. For "SELECT 1; SELECT 2", the second stream gives substring(10, 18), which is
		// "SELECT 2".
		return text.substring(tokens.get(0).position, tokens.get(tokens.size() - 1).end);
	}

	public SqlToken next()
	{
		if (index < tokens.size())
			return tokens.get(index++);
		// Past the end, index goes to size + 1, so current() gives the END token too and does not
		// repeat the last real token.
		index = tokens.size() + 1;
		return endToken();
	}

	public SqlToken nextToken()
	{
		return next();
	}

	public SqlToken peek()
	{
		return peek(0);
	}

	/**
	 * The token ahead+1 places after the current one.
	 */
	public SqlToken peek(int ahead)
	{
		int i = index + ahead;
		return i < tokens.size() ? tokens.get(i) : endToken();
	}

	public SqlToken current()
	{
		int i = index - 1;
		return i >= 0 && i < tokens.size() ? tokens.get(i) : endToken();
	}

	/**
	 * The token the statement's keyword stands on: the one read last.
	 */
	public SqlToken getKeywordToken()
	{
		return current();
	}

	/**
	 * Skips one token.
	 */
	public void advance()
	{
		next();
	}

	/**
	 * Reads the next token, which must be the given word or symbol.
	 */
	public SqlToken expect(String s) throws ReportException
	{
		SqlToken token = next();
		if (!token.is(s))
			throw unexpected(token);
		return token;
	}

	/**
	 * Reads the next token if it is the given word or symbol.
	 */
	public boolean accept(String s)
	{
		if (peek().is(s))
		{
			next();
			return true;
		}
		return false;
	}

	public boolean atEnd()
	{
		return index >= tokens.size();
	}

	/**
	 * Where the next token starts in the text.
	 */
	public int position()
	{
		// At the end this is the length of the whole text, not the end of this statement.
		return index < tokens.size() ? tokens.get(index).position : text.length();
	}

	/**
	 * Marks the place in the stream, for reset().
	 */
	public int mark()
	{
		return index;
	}

	public void reset(int mark)
	{
		index = mark;
	}

	/**
	 * The syntax error with the given message.
	 */
	public WorkdayException error(String message)
	{
		return new WorkdayException(new ServiceException.Builder().withType(ServiceType.SQL).withCode(393217)
			.withMessage(message).buildWithDefaults());
	}

	/**
	 * The syntax error for an unexpected token.
	 */
	public WorkdayException unexpected(SqlToken token)
	{
		if (token.isUnknown())
			return error("Syntax error: unexpected end of the statement.");
		return error(ErrorFactory.format("Syntax error near [{0}].", token.display()));
	}

	private SqlToken endToken()
	{
		// A new END token is made on each call, so compare by kind, not by identity.
		return new SqlToken(SqlToken.Kind.END, "", text.length(), text.length());
	}

	private static boolean isWordStart(char c)
	{
		return Character.isLetter(c) || c == '_' || c == '$';
	}

	private static boolean isWordPart(char c)
	{
		return Character.isLetterOrDigit(c) || c == '_' || c == '$';
	}

	private List<SqlToken> lex(String s) throws ReportException
	{
		List<SqlToken> list = new ArrayList<SqlToken>();
		int n = s.length();
		int i = 0;
		while (i < n)
		{
			char c = s.charAt(i);
			if (Character.isWhitespace(c))
			{
				i++;
				continue;
			}
			// Comments: -- and # to the end of the line, /* */ blocks.
			if ((c == '-' && i + 1 < n && s.charAt(i + 1) == '-') || c == '#')
			{
				while (i < n && s.charAt(i) != '\n')
					i++;
				continue;
			}
			if (c == '/' && i + 1 < n && s.charAt(i + 1) == '*')
			{
				// An unclosed block comment runs to the end of the text without an error, unlike
				// an unclosed string.
				int close = s.indexOf("*/", i + 2);
				i = close < 0 ? n : close + 2;
				continue;
			}
			int start = i;
			if (c == '\'' || c == '"' || c == '`' || c == '[')
			{
				// A doubled closing character stands for one.
				char close = c == '[' ? ']' : c;
				StringBuilder sb = new StringBuilder();
				i++;
				while (true)
				{
					// The error gives the position of the opening quote, not where the text ran
					// out.
					if (i >= n)
						throw error(ErrorFactory.format("Syntax error: unterminated {0} starting at position {1}.",
							c == '\'' ? "string" : "name", start));
					char d = s.charAt(i);
					if (d == close)
					{
						if (i + 1 < n && s.charAt(i + 1) == close)
						{
							sb.append(close);
							i += 2;
							continue;
						}
						i++;
						break;
					}
					sb.append(d);
					i++;
				}
				// Only single quotes make a STRING. Double quotes, backticks and brackets make a
				// QUOTED_NAME.
				list.add(new SqlToken(c == '\'' ? SqlToken.Kind.STRING : SqlToken.Kind.QUOTED_NAME, sb.toString(), start, i));
				continue;
			}
			// ".5" and "1." are numbers. "1.2.3" reads as "1.2" then ".3". In "1e", the e is not
			// taken without digits after it, so it reads as NUMBER 1 then WORD e.
			if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(s.charAt(i + 1))))
			{
				while (i < n && Character.isDigit(s.charAt(i)))
					i++;
				if (i < n && s.charAt(i) == '.')
				{
					i++;
					while (i < n && Character.isDigit(s.charAt(i)))
						i++;
				}
				if (i < n && (s.charAt(i) == 'e' || s.charAt(i) == 'E'))
				{
					int j = i + 1;
					if (j < n && (s.charAt(j) == '+' || s.charAt(j) == '-'))
						j++;
					if (j < n && Character.isDigit(s.charAt(j)))
					{
						i = j;
						while (i < n && Character.isDigit(s.charAt(i)))
							i++;
					}
				}
				list.add(new SqlToken(SqlToken.Kind.NUMBER, s.substring(start, i), start, i));
				continue;
			}
			if (isWordStart(c))
			{
				while (i < n && isWordPart(s.charAt(i)))
					i++;
				list.add(new SqlToken(SqlToken.Kind.WORD, s.substring(start, i), start, i));
				continue;
			}
			if (c == '@')
			{
				// @name and @@scope.name are one token each.
				i++;
				if (i < n && s.charAt(i) == '@')
					i++;
				// A bare "@" is a VARIABLE of its own. Dots are taken in, so @@scope.name is one
				// token.
				while (i < n && (isWordPart(s.charAt(i)) || s.charAt(i) == '.'))
					i++;
				list.add(new SqlToken(SqlToken.Kind.VARIABLE, s.substring(start, i), start, i));
				continue;
			}
			if (c == '?')
			{
				i++;
				list.add(new SqlToken(SqlToken.Kind.PARAMETER, "?", start, i));
				continue;
			}
			// Only these four pairs join into one token. Any other pair, such as "||", comes out
			// as two symbols.
			if (i + 1 < n)
			{
				String two = s.substring(i, i + 2);
				if (two.equals("<=") || two.equals(">=") || two.equals("<>") || two.equals("!="))
				{
					i += 2;
					list.add(new SqlToken(SqlToken.Kind.SYMBOL, two, start, i));
					continue;
				}
			}
			i++;
			list.add(new SqlToken(SqlToken.Kind.SYMBOL, String.valueOf(c), start, i));
		}
		return list;
	}
}

package TeldeVo;

import java.util.Vector;

/**
 * One parameter of a header value such as Set-Cookie, a header field of its own: name=value, or a
 * name alone, whose value is then empty. parse splits a header value at ';' into its parameters,
 * in order.
 */
class HeaderParameter extends HeaderField
{
	HeaderParameter(String name, String value)
	{
		super(name, value);
	}

	/**
	 * The parameters of the header, names and values trimmed; empty pieces are skipped, so an empty
	 * header gives none.
	 */
	static Vector parse(String header)
	{
		Vector params = new Vector();
		for (String part : StringUtils.split(header, ';'))
		{
			// Only the first '=' splits, so "a=b=c" gives name "a" and value "b=c".
			int equals = part.indexOf('=');
			String name = (equals < 0 ? part : part.substring(0, equals)).trim();
			// A piece whose name is blank, such as "=x" or spaces alone, is dropped.
			if (!name.isEmpty())
				params.add(new HeaderParameter(name, equals < 0 ? "" : part.substring(equals + 1).trim()));
		}
		return params;
	}

	/**
	 * The value of the first parameter of that name, without regard to case, or an empty string.
	 */
	static String findValue(Vector params, String name)
	{
		HeaderParameter param = find(params, name);
		// An empty string comes back both when the name is absent and when it stands alone;
		// contains tells the two apart.
		return param == null ? "" : param.getValue();
	}

	static boolean contains(Vector params, String name)
	{
		return find(params, name) != null;
	}

	private static HeaderParameter find(Vector params, String name)
	{
		for (Object param : params)
		{
			// Names match without regard to case, and with duplicates the first one wins.
			if (((HeaderParameter)param).getName().equalsIgnoreCase(name))
				return (HeaderParameter)param;
		}
		return null;
	}
}

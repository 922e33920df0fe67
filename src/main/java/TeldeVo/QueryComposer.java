package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A URL and the parameters of its query: those it holds, less any removed, and those added.
 */
public class QueryComposer
{
	private final String path;
	private final List<String[]> parameters = new ArrayList<String[]>();

	public QueryComposer(String url)
	{
		int query = url.indexOf('?');
		path = query < 0 ? url : url.substring(0, query);
		// Pairs are split on &. An empty pair is skipped, and a pair with no = gets an empty
		// value, so "a" is written back as "a=". The existing text is kept as it is, not decoded.
		for (String pair : query < 0 ? new String[0] : StringUtils.split(url.substring(query + 1), '&'))
		{
			int equals = pair.indexOf('=');
			if (!pair.isEmpty())
				parameters.add(new String[] { equals < 0 ? pair : pair.substring(0, equals), equals < 0 ? "" : pair.substring(equals + 1) });
		}
	}

	public void removeParameter(String name)
	{
		// Every parameter of that name is removed. The match is exact and compares against the
		// name as held, which is the encoded form for added ones.
		parameters.removeIf(p -> p[0].equals(name));
	}

	/** Added names and values are always URL-encoded, as a URL cannot hold them otherwise; the setting is accepted as callers state it. */
	public void setEncodeValues(boolean encodeValues)
	{
	}

	/** Adds a parameter; a name may come more than once. */
	public void addParameter(String name, String value)
	{
		parameters.add(new String[] { StringUtils.urlEncode(name), StringUtils.urlEncode(value) });
	}

	@Override
	public String toString()
	{
		StringBuilder url = new StringBuilder(path);
		for (int i = 0; i < parameters.size(); i++)
			url.append(i == 0 ? '?' : '&').append(parameters.get(i)[0]).append('=').append(parameters.get(i)[1]);
		return url.toString();
	}
}

package TeldeVo;

import java.util.regex.Matcher;

/** A regular expression's matcher over an input, as RegexCompiler makes it. */
class RegexMatch
{
	/**
	 * Final, but the matcher's search state still changes as it is used.
	 */
	final String input;
	final Matcher matcher;

	RegexMatch(String input, Matcher matcher)
	{
		this.input = input;
		this.matcher = matcher;
	}
}

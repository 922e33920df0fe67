package TeldeVo;

/**
 * What a facade hands its engine to act on: a text (a command, a message, a name), or a code with
 * three texts. What each means is the engine's.
 */
public final class Request
{
	final String text;
	final int code;
	final String first;
	final String second;
	final String third;

	public Request(String text)
	{
		// A text request always has code 0 and no other texts.
		this(text, 0, null, null, null);
	}

	public Request(int code, String first, String second, String third)
	{
		// A code request has a null text, which is how a request with code 0 is told apart from a
		// text request.
		this(null, code, first, second, third);
	}

	private Request(String text, int code, String first, String second, String third)
	{
		this.text = text;
		this.code = code;
		this.first = first;
		this.second = second;
		this.third = third;
	}
}

package TeldeVo;

/**
 * The handler of a plain parser state: its state, and whether it is strict.
 */
class BasicStateHandler implements StateHandler
{
	/**
	 * Both fields are set once in the constructor.
	 */
	final boolean strict;
	final ParserState state;

	BasicStateHandler(boolean strict, ParserState state)
	{
		this.strict = strict;
		this.state = state;
	}
}

package TeldeVo;

/**
 * Base of a parser's states (DefaultState): the state it was entered from, the parser's context,
 * and the handler the state makes for its events.
 */
abstract class ParserState
{
	protected final ParserState parent;
	protected final Object context;

	protected ParserState(ParserState parent, Object context)
	{
		this.parent = parent;
		this.context = context;
	}

	/**
	 * Each state makes the handler for its own events.
	 */
	protected abstract StateHandler createHandler();
}

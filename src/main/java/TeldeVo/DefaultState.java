/*
 * A parser state whose handler is a BasicStateHandler created with false and this state.
 */
package TeldeVo;

class DefaultState extends ParserState
{
	public DefaultState(Object context)
	{
		super(null, context);
	}

	@Override
	protected StateHandler createHandler()
	{
		return new BasicStateHandler(false, this);
	}
}

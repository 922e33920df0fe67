package TeldeVo;

/**
 * A function call with a window: name(args) OVER (...).
 */
public class WindowFunctionCall extends FunctionCall
{
	private final WindowSpec window;

	public WindowFunctionCall(String name, String alias, NodeList2<Expression> arguments, boolean aliased, boolean distinct, WindowSpec window)
	{
		super(name, alias, arguments, aliased, distinct);
		this.window = window;
	}

	public WindowFunctionCall(String name, NodeList2<Expression> arguments, boolean distinct, WindowSpec window)
	{
		// No alias.
		this(name, null, arguments, false, distinct, window);
	}

	@Override
	public WindowSpec getWindow()
	{
		return window;
	}

	@Override
	public String toString()
	{
		// WindowSpec's text begins with OVER, so only a space goes between.
		return super.toString() + " " + window;
	}
}

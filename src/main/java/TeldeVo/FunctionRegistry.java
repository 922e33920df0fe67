package TeldeVo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The scalar functions the SQL engine can call, by SQL name (letter case ignored). Every registry
 * holds the functions of the engine; the registry of the remoting daemon also holds, after
 * initialize, the functions that reach back to it: SCHEMA reads the schemas named here and
 * MYSQL_SYSTEM_VARIABLE the server contexts bound here. The statements of a JDBC connection use
 * the default registry.
 */
public class FunctionRegistry
{
	/**
	 * One instance is shared by every caller of getDefault.
	 */
	private static final FunctionRegistry DEFAULT = new FunctionRegistry();

	private final Map<String, AbstractFunction> functions = new HashMap<String, AbstractFunction>();
	private final Map<String, SchemaInfo> schemas = new ConcurrentHashMap<String, SchemaInfo>();
	private final Map<String, Object> contexts = new ConcurrentHashMap<String, Object>();

	public FunctionRegistry()
	{
		// A later registration under the same name replaces an earlier one, so the order decides
		// which wins.
		register(new JsonMinFunction());
		register(new LastWeekFunction());
		register(new LastYearFunction());
		register(new ModFunction());
		register(new NcharFunction());
		register(new NegateFunction());
		register(new PiFunction());
		register(new PowerFunction());
		register(new QuarterFunction());
		register(new RadiansFunction());
		register(new RandFunction());
		register(new RegexpReplaceFunction());
		register(new ReverseFunction());
		register(new RowNumberFunction());
		register(new RtrimFunction());
		register(new SecondFunction());
		register(new SignFunction());
		register(new SinFunction());
		register(new SpaceFunction());
		register(new SqrtFunction());
		register(new SquareFunction());
		register(new StartsWithFunction());
		register(new StrFunction());
		register(new SubstringFunction());
		register(new SysDateTimeFunction());
		register(new TanFunction());
		register(new TextEncodeFunction());
		register(new TimeFromPartsFunction());
		register(new ToDaysFunction());
		register(new UnicodeFunction());
		register(new WeekFunction());
		register(new YearFunction());
		register(new CurrentTimestampFunction());
		register(new DateAddFunction());
		register(new DateFormatFunction());
		register(new ExtractFunction());
		register(new UpperFunction());
	}

	/**
	 * The registry of the statements of JDBC connections.
	 */
	public static FunctionRegistry getDefault()
	{
		return DEFAULT;
	}

	/**
	 * Adds the functions of the remoting daemon, owned by this registry.
	 */
	public void initialize()
	{
		// Calling initialize again replaces these with new instances bound to this registry.
		register(new SchemaFunction(this));
		// Put directly, because register keys by the function's own name. This must follow the
		// SCHEMA registration, or DATABASE maps to null; afterwards both names reach the same
		// instance.
		functions.put("DATABASE", find("SCHEMA"));
		register(new SubstringIndexFunction(this));
		register(new SystemVariableFunction(this));
		register(new TimeDiffFunction(this));
	}

	/**
	 * Whether an expression calls, with no arguments, a function named as a system variable of the
	 * remoting daemon (SELECT autocommit() reads @@autocommit).
	 */
	public static boolean isSystemFunction(Expression expression)
	{
		return expression instanceof FunctionCall && ((FunctionCall)expression).getArguments().isEmpty()
			&& new SessionVariables(null).contains(((FunctionCall)expression).getName());
	}

	/**
	 * Adds a function under its SQL name, in place of one of the same name.
	 */
	public void register(AbstractFunction function)
	{
		// Names are upper-cased here and in find, so Upper and UPPER are one entry.
		functions.put(function.getName().toUpperCase(), function);
	}

	/**
	 * The function of a SQL name, or null.
	 */
	public AbstractFunction find(String name)
	{
		return name == null ? null : functions.get(name.toUpperCase());
	}

	/**
	 * The schema an alias names, or null.
	 */
	public SchemaInfo getSchema(String alias)
	{
		// Aliases are lower-cased on both sides, so HR and hr name one schema. A null alias throws
		// NullPointerException.
		return schemas.get(alias.toLowerCase());
	}

	public void addSchema(String alias, SchemaInfo schema)
	{
		schemas.put(alias.toLowerCase(), schema);
	}

	/**
	 * The context bound to a name (a server context of the daemon), or null.
	 */
	public Object lookup(String name)
	{
		// Unlike schema aliases, context names must match case exactly.
		return contexts.get(name);
	}

	/** Binds a context to a name; null takes the name's binding away. */
	public void bind(String name, Object context)
	{
		// ConcurrentHashMap refuses null values, so binding null becomes a removal.
		if (context == null)
			contexts.remove(name);
		else
			contexts.put(name, context);
	}
}

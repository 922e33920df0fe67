package TeldeVo;

/**
 * What a script runs in: the object that owns it and the logger its log goes to (none: null).
 */
class ScriptContext
{
	/**
	 * Both fields are package-private and set by whoever builds the context.
	 */
	ScriptNode owner;
	ScriptLogger logger;
}

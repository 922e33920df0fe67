package TeldeVo;

/**
 * A named object of a script.
 */
abstract class ScriptNode implements ScriptObject
{
	/**
	 * Not final, so the name can be set after construction within the package.
	 */
	String name;
}

package TeldeVo;

/**
 * The log of a script: a line of text at a level ("info", "error", "warning") from a named source.
 */
interface ScriptLogger
{
	/**
	 * The level is plain lower-case text: "info", "error" or "warning".
	 */
	void write(String source, String level, String text);
}

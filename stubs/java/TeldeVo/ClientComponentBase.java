// Stand-in for the base of the runtime library's list component behind ClientAdapter (not in the
// first commit and not to be had): the members ClientAdapter calls through this type.
package TeldeVo;

/**
 * Keeps the source of the list (d) and two settings of unknown meaning, under their own names.
 */
class ClientComponentBase extends ComponentBase
{
	void c(String value)
	{
		set("c", value);
	}

	void c(boolean value)
	{
		set("cFlag", value);
	}

	void d(String source)
	{
		set("Source", source);
	}
}

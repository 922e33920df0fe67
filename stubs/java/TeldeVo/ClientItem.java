// Stand-in for an item of the runtime library's list component behind ClientAdapter (not in the
// first commit and not to be had): one line of the list.
package TeldeVo;

class ClientItem
{
	private final String value;

	ClientItem(String value)
	{
		this.value = value;
	}

	/** The item's text. */
	String h()
	{
		return value;
	}
}

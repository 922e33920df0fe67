package TeldeVo;

/**
 * The feed element of a FeedContext, by its name.
 */
public class FeedElement
{
	/**
	 * Starts empty, not null, until setName is called.
	 */
	private String name = "";

	public void setName(String name)
	{
		this.name = name;
	}
}

package TeldeVo;

/**
 * Writes a statement of the remoting daemon as SQL for its log, credentials hidden when asked.
 */
abstract class StatementFormatter
{
	/**
	 * The statement to write; set it before formatting.
	 */
	protected QueryNode node;
	/**
	 * When true, the written SQL does not show the statement's credentials.
	 */
	protected boolean hideCredentials;

	public void setNode(QueryNode node)
	{
		this.node = node;
	}

	public void setHideCredentials(boolean hideCredentials)
	{
		this.hideCredentials = hideCredentials;
	}
}

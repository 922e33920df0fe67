/*
 * XML handler that, inside wd:Response_Results, records wd:Total_Pages. In fetch-all mode, when
 * the wd:Page element holding 1 ends, it queues every later page number with the page provider.
 * Every event is also passed on to XmlResponseHandler.
 */
package TeldeVo;

/**
 * PagedResponseHandler
 *
 * Description: A custom XML response handler that keeps
 * track of multi-page fetches
 */
public class PagedResponseHandler extends XmlResponseHandler
{
	private PageProvider pageProvider;
	private boolean inResults;
	private boolean fetchAllPages;
	/**
	 * Stays -1 until wd:Total_Pages ends. If wd:Page ends first, the loop queues nothing.
	 */
	private int totalPages = -1;

	public PagedResponseHandler(ReportDefinition def, boolean fetchAll)
			throws ReportException
	{
		super(def);
		this.pageProvider = (PageProvider) def.getAttribute( "pageprovider" );
		this.fetchAllPages = fetchAll;
	}

	@Override
	public void onStartElement(String namespace, String local, String qname, boolean attrs)
	{
		if ( local.equals( "wd:Response_Results" ))
			inResults = true;
		
		super.onStartElement(namespace, local, qname, attrs);
	}

	@Override
	public void onEndElement(String namespace, String local, String qname, boolean attrs)
	{
		// Element names are compared as full prefixed strings, only while inside the results
		// element.
		if (inResults)
		{
			try
			{
				if (local.equals("wd:Response_Results"))
					inResults = false;
				else if(local.equals ( "wd:Total_Pages" ))
					totalPages = StringUtils.parseInt( textBuffer.toString(), -1);
				else if(fetchAllPages && local.equals("wd:Page") && StringUtils.parseInt(textBuffer.toString(), -1) == 1)
				{
					// the first page requests all remaining pages
					for(int tp = 2; tp <= totalPages; tp++)
					{
						// Page numbers are passed as strings. With totalPages 3, the calls are "2"
						// and then "3".
						pageProvider.addPage("" + tp);						
					}
				}
			}
			catch(ReportException re)
			{

			}
		}
		
		// The element text in textBuffer is read above, before the superclass receives the end
		// event.
		super.onEndElement( namespace, local, qname, attrs );
	}

}

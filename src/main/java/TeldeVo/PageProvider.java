package TeldeVo;

/**
 * Takes the pages that a table operation finds it still has to read, as tokens that come back to
 * it in the rows@next parameter of a later request.
 */
public interface PageProvider
{
	/**
	 * Called once for each page still to be read; the token names that page.
	 */
	void addPage(String token);
}

package TeldeVo;

/**
 * The dates the pages of one SOAP query share: the base date of its default criteria and the
 * As_Of_Entry_DateTime its first page sent.
 */
public class DateParams
{
	public DateFormatter baseDate;
	/**
	 * Kept from the first page so that later pages send the same value.
	 */
	public String entryDateTime;
}

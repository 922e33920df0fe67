package TeldeVo;

/**
 * What date periods are computed in: the writer of their dates as the text of date literals (M).
 */
class PeriodContext
{
	/**
	 * Writes a date as the text of a date and time literal.
	 */
	interface LiteralWriter
	{
		String a(DateFormatter date);
	}

	/**
	 * HH is the 24-hour clock, and MM is the month; mm would be minutes.
	 */
	private static final LiteralWriter LITERALS = date -> date.format("yyyy-MM-dd HH:mm:ss");

	public LiteralWriter M()
	{
		return LITERALS;
	}
}

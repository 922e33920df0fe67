package TeldeVo;

/**
 * A named range of dates, such as THIS_YEAR: its name (a), the literal of its first moment (b)
 * and the literal of the first moment after it (c).
 */
abstract class DatePeriod
{
	protected final PeriodContext a;

	protected DatePeriod(PeriodContext context)
	{
		this.a = context;
	}

	public abstract String a();

	public abstract ValueNode b();

	/**
	 * The end is exclusive: the period runs from b up to but not including c.
	 */
	public abstract ValueNode c();
}

package TeldeVo;

/**
 * The date patterns of WQL literals.
 */
public class DateFormats
{
	public static final String DATE = "yyyy-MM-dd";
	/**
	 * The T is quoted because it is a literal separator, not a pattern letter.
	 */
	public static final String DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
}

package TeldeVo;

/**
 * A formatter of a template: gives the text for a value and the formatter's arguments.
 */
public abstract class FormatterBase
{
	/**
	 * arg is the value to format; formatArgs are the formatter's own arguments.
	 */
	public abstract String evaluate(String arg, String[] formatArgs) throws ReportException;
}

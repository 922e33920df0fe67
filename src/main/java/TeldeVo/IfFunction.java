/*
 * Returns formatArgs[1] when StringUtils.matches(arg, formatArgs[0]) holds, else formatArgs[2].
 * Missing outcomes default to "true" and "false", and an empty formatArgs throws ReportException.
 */
package TeldeVo;

public class IfFunction extends FormatterBase implements Registrable {

	public String evaluate(String arg, String[] formatArgs) throws ReportException {
		
		String trueCase = "true";
		String falseCase = "false";
		
		if (formatArgs.length < 1){
			throw new ReportException(StringUtils.nameOf(this), "You must set at least one parameter.");
		}
		
		if (formatArgs.length > 1){
			trueCase = formatArgs[1];
		}
		
		if (formatArgs.length > 2){
			falseCase = formatArgs[2];
		}
		
		return (StringUtils.matches(arg, formatArgs[0])) ? trueCase
										   : falseCase;
	}
}

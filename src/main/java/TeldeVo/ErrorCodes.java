package TeldeVo;

/**
 * The messages of the errors that OptionBuilder raises.
 */
class ErrorCodes
{
	/**
	 * Both are plain messages without placeholders.
	 */
	static final String MISSING_LONG_OPTION = "An option built without a short name needs a long option.";
	static final String MISSING_OPTION_NAME = "An option needs a short name or a long option.";
}

package TeldeVo;

/**
 * The kinds of WQL tokens: brackets that open or close, operators and commas, names and keywords
 * (identifiers), quoted strings, and <<name>> parameters.
 */
public enum WqlTokenType
{
	Open,
	Close,
	Operator,
	/**
	 * Keywords are identifiers too; WqlToken.isKeyword tells them apart.
	 */
	Identifier,
	Str,
	Parameter
}

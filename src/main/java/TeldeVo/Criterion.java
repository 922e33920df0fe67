package TeldeVo;

/**
 * A condition of a query that a SOAP request carries: the input column it names, the kind of
 * input, and the value as sent (value) and as written into criteria (textValue).
 */
public class Criterion
{
	public enum CriterionType
	{
		ReferenceID,
		ReferenceCriteria,
		Criteria,
		ResponseFilter,
		ResponseGroup,
		PseudoCriteria
	}

	/**
	 * Fields are final, so a criterion is fixed once built.
	 */
	public final CriterionType type;
	public final String columnName;
	public final String value;
	/**
	 * value is what the request carries; textValue is what is written into the criteria.
	 */
	public final String textValue;

	public Criterion(CriterionType type, String columnName, String value, String textValue)
	{
		this.type = type;
		this.columnName = columnName;
		this.value = value;
		this.textValue = textValue;
	}
}

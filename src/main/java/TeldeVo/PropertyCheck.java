package TeldeVo;

/**
 * One check of a connection property's value: Selector.ofAny() when the value passes, else a
 * Selector named with the message (flagged to stop the later checks).
 */
public interface PropertyCheck
{
	Selector validate(PropertyDefinition definition, Object value, ValidationContext context);
}

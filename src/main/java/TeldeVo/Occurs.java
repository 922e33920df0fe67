package TeldeVo;

/** How often an element or group of a schema occurs: at least once or optionally, once or many times. */
public enum Occurs
{
	RequiredSingle,
	RequiredMany,
	OptionalSingle,
	OptionalMany;

	/**
	 * Only the Required constants count; the Optional ones may be absent.
	 */
	public boolean isRequired()
	{
		return this == RequiredSingle || this == RequiredMany;
	}

	public boolean isMany()
	{
		return this == RequiredMany || this == OptionalMany;
	}
}

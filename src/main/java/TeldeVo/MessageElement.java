package TeldeVo;

/**
 * An element of a web service message, as its schema defines it: its name, how often it occurs,
 * the type it names (a primitive, a simple or a complex type) and, once resolved, its definition.
 */
public class MessageElement extends Particle
{
	public String name;
	public DeferredValue type;
	public ElementDefinition definition;

	public boolean isRequired()
	{
		return occurs.isRequired();
	}

	public boolean isOptional()
	{
		return !isRequired();
	}

	public boolean isCollection()
	{
		return occurs.isMany();
	}

	/** Whether the element holds text only. */
	public boolean isLeaf()
	{
		// Only after resolve: before it, definition is null and this throws NullPointerException.
		return definition.contentType == ContentType.TextOnly;
	}

	/** Whether the element holds child elements. */
	public boolean isComplex()
	{
		return definition.contentType == ContentType.ElementOnly;
	}

	/** Resolves the element's type into its definition; an element of a simple type holds text only. */
	void resolve() throws ReportException
	{
		// Resolved once; later calls keep the first definition.
		if (definition != null)
			return;
		if (type != null)
			type.run();
		if (type != null && type.complexDef != null)
			definition = type.complexDef;
		else
		{
			definition = new ElementDefinition();
			definition.contentType = ContentType.TextOnly;
			// With no type named, the element's text is XString.
			definition.simpleBase = type != null ? type : new DeferredValue(XmlDataType.XString);
		}
		// Runs for both the type's complex definition and the one made here.
		definition.execute();
	}
}

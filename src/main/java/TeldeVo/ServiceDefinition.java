package TeldeVo;

import java.util.HashMap;

/**
 * The definition of a web service read from its WSDL and XSD: the top-level elements and the
 * named types of its schema.
 */
public class ServiceDefinition
{
	public HashMap<String, MessageElement> elements = new HashMap<String, MessageElement>();
	public HashMap<String, DeferredValue> types = new HashMap<String, DeferredValue>();

	/** Resolves every type and element, so each element has its definition. */
	public void validate() throws ReportException
	{
		// Types run first, so an element that resolves to a named type finds that type already
		// run.
		for (DeferredValue type : types.values())
			type.run();
		for (MessageElement element : elements.values())
			element.resolve();
	}
}

package TeldeVo;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Helpers for the connection settings.
 */
public class Utilities
{
	/** A connection string key with the surrounding whitespace removed. */
	public static String normalizeKey(String key)
	{
		// Null stays null.
		return key == null ? null : key.trim();
	}

	/** Raises an error unless the text is an absolute http or https URL with a host. */
	public static void checkUrl(String url) throws ReportException
	{
		try
		{
			// A parse error and a failed check both end in the same message.
			URI uri = new URI(url);
			// Relative URLs and other schemes such as ftp or file fail here.
			if (uri.getHost() == null || !("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())))
				throw new IllegalArgumentException(url);
		}
		catch (Exception e)
		{
			throw ErrorFactory.create(ServiceType.CORE, "The URL [{0}] is not valid.", url);
		}
	}

	/**
	 * Checks the properties a request gives against the driver's property table: a property with
	 * a list of choices must hold one of them.
	 */
	public static void validateProperties(Hashtable<String, String> properties, ColumnDefinition settings, boolean unitTest)
		throws ReportException
	{
		List<PropertyDefinition> definitions = new ArrayList<PropertyDefinition>();
		HashMap<String, PropertyCheck[]> checks = new HashMap<String, PropertyCheck[]>();
		// Per row, column 0 is the property name and column 4 its choices separated by commas.
		ChunkReader table = ProductRegistry.lookup("jdbc");
		while (table.advance())
		{
			PropertyDefinition definition = new PropertyDefinition();
			definition.name = table.valueAt(0);
			definition.displayName = table.valueAt(0);
			definitions.add(definition);
			String[] choices = table.valueAt(4).split(",");
			// One choice or an empty field means free text, so no check is added.
			if (choices.length > 1)
			{
				checks.put(definition.name, new PropertyCheck[] { (rule, value, context) ->
				{
					for (String choice : choices)
					{
						// Case is ignored, so TRUE matches a choice of true.
						if (choice.equalsIgnoreCase(value.toString()))
							return Selector.ofAny();
					}
					return Selector.ofName("The value must be one of: " + String.join(", ", choices) + ".");
				} });
			}
		}
		// A copy, so isunittest never lands in the caller's properties.
		Hashtable<String, Object> values = new Hashtable<String, Object>(properties);
		if (unitTest)
			values.put("isunittest", "true");
		PropertyValidator validator = new PropertyValidator(values, definitions, null);
		validator.validate(checks);
		// Errors gathered by validate are raised together here, after every check has run.
		validator.checkErrors();
	}
}

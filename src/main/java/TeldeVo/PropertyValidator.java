/*
 * Checks configured property values against named definitions and collects failures into one text
 * that checkErrors throws. Definitions are indexed by lower-cased name in the constructor;
 * validate then runs each property's checks. Any number of validate calls can add to errors before
 * checkErrors reports them.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class PropertyValidator
{
	private final Hashtable<String, Object> properties;
	private final HashMap<String, PropertyDefinition> rules;
	private final ValidationContext context;
	private final StringBuilder errors;
	private final boolean unitTest;

	public PropertyValidator(Hashtable<String, Object> properties, List<PropertyDefinition> definitions, ValidationContext context)
	{
		this.properties = properties;
		this.context = context;
		errors = new StringBuilder();
		// isunittest switches validate to sorted keys, so the order of the messages is
		// deterministic.
		unitTest = StringUtils.toBoolean((String)properties.get("isunittest"), false);
		rules = new HashMap<>();
		if (definitions != null)
		{
			for (int i = 0; i < definitions.size(); i++)
			{
				PropertyDefinition definition = definitions.get(i);
				// Names are lower-cased so lookups ignore case; with duplicate names the later
				// definition wins.
				rules.put(definition.name.toLowerCase(), definition);
			}

		}
	}

	public void validate(HashMap<String, PropertyCheck[]> validations)
				throws ReportException
	{
		if (validations == null || validations.size() == 0)
		{
			return;
		}
		String items[];
		if (unitTest)
		{
			items = StringUtils.sortedKeys(validations);
		} else
		{
			items = StringUtils.keys(validations);
		}

		for (int i = 0; i < items.length; i++)
		{
			// Keys are lower-cased before lookup, so the properties table must hold lowercase
			// keys; absent properties are skipped.
			String name = items[i].toLowerCase();
			Object value = properties.get(name);
			if (value != null)
			{
				validateProperty(name, value, validations.get(items[i]));
			}
		}

	}

	/**
	 * This returns null when nothing failed; otherwise it always throws with the collected text.
	 */
	public ReportException checkErrors()
		throws ReportException
	{
		if (errors.length() > 0)
		{
			throw SchemaException.fromError((new ServiceException.Builder()).withMessage(errors.toString()).withType(ServiceType.CORE).withCode(327683).build());
		} else
		{
			return null;
		}
	}

	private void validateProperty(String name, Object value, PropertyCheck validations[])
		throws ReportException
	{
		if (validations == null || validations.length == 0)
		{
			return;
		}
		List<String> messages = new ArrayList();
		PropertyDefinition rule = rules.get(name);
		// A property with no definition is not checked.
		if (rule == null)
		{
			return;
		}
		String displayName = rule.displayName;
		PropertyCheck checks[] = validations;
		int length = checks.length;
		for (int index = 0; index < length; index++)
		{
			PropertyCheck validator = checks[index];
			Selector error = validator.validate(rule, value, context);
			// isAny marks a pass; a failure flagged with isFlag ends the checks for this property
			// after recording its message.
			if (!error.isAny())
			{
				messages.add(error.getName());
				if (error.isFlag())
				{
					appendErrors(displayName, messages.size(), messages);
					return;
				}
			}
		}

		int cnt = messages.size();
		if (cnt > 0)
		{
			appendErrors(displayName, cnt, messages);
		}
	}

	private void appendErrors(String propertyDisplayName, int count, List<String> messages)
	{
		errors.append("\r\n");
		StringBuilder msgBuilder = new StringBuilder();
		// Example: two messages for display name "Port" give the header "Validation errors for
		// property 'Port': ".
		msgBuilder.append("------------------------------------------------").append("\r\n").append((new StringBuilder("Validation error")).append(count != 1 ? "s" : "").append(" for property '" + propertyDisplayName + "': ").toString()).append("\r\n");
		for (int i = 0; i < count; i++)
		{
			if (i > 0)
			{
				// Messages are separated by CRLF, and each one gets a one-character prefix and a
				// space.
				msgBuilder.append("\r\n");
			}
			msgBuilder.append((char)8226).append(" ").append(messages.get(i));
		}

		errors.append(msgBuilder);
	}
}

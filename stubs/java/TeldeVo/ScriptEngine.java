// Stand-in for the runtime library's script engine, behind CallbackDelegate and EngineListenerBridge
// (not in the first commit and not to be had): its expressions are property paths of the host
// object, read with the JDK's java.beans.
package TeldeVo;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the settings that its facade sets. evaluate gives the value of a property path of the
 * host object (a.b.c: each step a bean property, read by its getter); resolve puts the value of
 * each ${path} in a text and tells the listener of the result (onData: the bytes, the text
 * resolved, 0, their length). A path that leads nowhere is error 202. An engine built with a
 * MessageSink (EngineListenerBridge) tells it of each path evaluated (reportPair: the path, its
 * value).
 */
class ScriptEngine extends ComponentBase
{
	private static final Pattern PATH = Pattern.compile("\\$\\{([^}]*)\\}");

	private final EngineListener events;
	private final Object host;
	private MessageSink log;

	ScriptEngine(EngineListener events, Object host)
	{
		this.events = events;
		this.host = host;
	}

	ScriptEngine(MessageSink log, Object host)
	{
		this((EngineListener)null, host);
		this.log = log;
	}

	void setLoggingEnabled(boolean enabled)
	{
		set("LoggingEnabled", enabled);
	}

	void setTracingEnabled(boolean enabled)
	{
		set("TracingEnabled", enabled);
	}

	void setCachingEnabled(boolean enabled)
	{
		set("CachingEnabled", enabled);
	}

	void setVisible(boolean visible)
	{
		set("Visible", visible);
	}

	void setName(String name)
	{
		set("Name", name);
	}

	void setTitle(String title)
	{
		set("Title", title);
	}

	void setDescription(String description)
	{
		set("Description", description);
	}

	void setMode(int mode)
	{
		set("Mode", mode);
	}

	String evaluate(String path)
	{
		Object value = host;
		for (String step : path.trim().split("\\."))
			value = property(value, step);
		if (log != null)
			log.reportPair(path, String.valueOf(value));
		return String.valueOf(value);
	}

	String resolve(String text)
	{
		Matcher paths = PATH.matcher(text);
		String resolved = paths.replaceAll(path -> Matcher.quoteReplacement(evaluate(path.group(1))));
		byte[] bytes = resolved.getBytes(StandardCharsets.UTF_8);
		events.onData(bytes, text, 0, bytes.length);
		return resolved;
	}

	private static Object property(Object target, String name)
	{
		if (target != null)
		{
			try
			{
				for (PropertyDescriptor property : Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors())
					if (property.getName().equals(name) && property.getReadMethod() != null)
						return property.getReadMethod().invoke(target);
			}
			catch (IntrospectionException | ReflectiveOperationException e)
			{
				throw new ErrorCodeException(e);
			}
		}
		throw new ErrorCodeException(202, "No property " + name + " in " + (target == null ? "null" : target.getClass().getName()) + ".");
	}
}

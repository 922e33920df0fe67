package TeldeVo;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of XML element names being built while a schema or document is walked, such as
 * `Get_Workers_Response/Response_Data/Worker`. Steps are joined by `/` (a step that begins with
 * one, or follows one, is taken as it is, and a value `@v` follows the step before it); a predicate (`[x]`,
 * `[@type=v]`) is added to the last step. The path can start from a base (setXpath) that markSegment returns to.
 */
public class SourceLocation
{
	private final List<String> steps = new ArrayList<String>();
	private int base;

	/**
	 * settings is not kept.
	 */
	public SourceLocation(XmlSettings settings)
	{
	}

	/** A location whose paths are relative to the element it starts from; both forms build the same paths. */
	public SourceLocation(XmlSettings settings, boolean relative)
	{
	}

	public void push(String step)
	{
		steps.add(step);
	}

	public void append(String step)
	{
		push(step);
	}

	public void appendElement(String name)
	{
		push(name);
	}

	public void pop()
	{
		// Does nothing on an empty path. It can also remove steps below the base.
		if (steps.size() > 0)
			steps.remove(steps.size() - 1);
	}

	public void removeLast()
	{
		pop();
	}

	/** Adds a predicate, such as [x] or [@type=v], to the last step. */
	public void appendPredicate(String predicate)
	{
		// Needs at least one step; on an empty path the index is -1 and this throws.
		steps.set(steps.size() - 1, steps.get(steps.size() - 1) + predicate);
	}

	/** Adds a value, as @value after the last step, a step of its own that removeLast takes away. */
	public void appendValue(String value)
	{
		// After push("Worker"), appendValue("v") makes the path end in Worker@v.
		push("@" + value);
	}

	/** Starts the path anew from the given one, which becomes its base. */
	public void setXpath(String path)
	{
		reset();
		// The path is kept as one step, slashes and all. An empty path leaves the base at 0.
		if (!StringUtils.isEmpty(path))
			steps.add(path);
		base = steps.size();
	}

	public void setRoot(String path)
	{
		setXpath(path);
	}

	/** Returns to the base, dropping the steps added after it. */
	public void markSegment()
	{
		// Steps up to the base stay.
		while (steps.size() > base)
			pop();
	}

	public void reset()
	{
		steps.clear();
		base = 0;
	}

	@Override
	public String toString()
	{
		StringBuilder path = new StringBuilder();
		for (String step : steps)
		{
			// Steps "a", "/b", "c" and "@v" give a/b/c@v. A step after one that ends in "/" gets
			// no second slash.
			if (path.length() > 0 && path.charAt(path.length() - 1) != '/' && !step.startsWith("/") && !step.startsWith("@"))
				path.append('/');
			path.append(step);
		}
		return path.toString();
	}
}

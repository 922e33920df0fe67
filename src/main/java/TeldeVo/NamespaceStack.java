/*
 * An XML reader that keeps one NamespaceScope per open element, resolves names against those
 * scopes and decides which parser events to pass on. A start event (1) pushes a scope, fills in
 * its name, namespace declarations and attributes, then runs the element rules. An end event (2)
 * fires, clears the match buffer if this element matched, and pops the scope. While rules exist,
 * the mode decides what is forwarded: 0 passes only events inside a matched element, 1 only events
 * outside one, 2 everything.
 */
package TeldeVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class NamespaceStack extends XmlReaderBase {
	/**
	 * Scopes run from the outermost to the innermost; the last one belongs to the current element.
	 */
	private Vector stack = new Vector();
	private Vector rules = new Vector();
	/**
	 * Holds the name of the rule whose element is open; a non-empty buffer means events are inside
	 * a match.
	 */
	private ByteArrayBuilder buffer = new ByteArrayBuilder();
	private int mode;
        
	public NamespaceStack(Object context, Object infoset)
	{
		super(context, infoset);
		try {
			reset();
		}
		catch (ErrorCodeException ec) {
		}
	}

	public void parseRules(String value) {
		List<String> names = new ArrayList<String>();
		split(value, ",", names);
		rules.clear();
		for (int i = 0; i < names.size(); i++) {
			ElementRule rule = new ElementRule();
			rule.parse(names.get(i));
			rules.add(rule);
		}
	}
        
        public void setMode(int value) {
            mode = value;
	}

	public int size() {
		return stack.size();
	}

		/**
		 * Resolves only against the innermost scope.
		 */
		public String applyLast(String value) {
        output.clear();
        if (stack.size() > 0) {
			top().tryResolve(value, output);
		}
        return output.decode();
	}

	public String applyFrom(String value, boolean match)
	{
		output.clear();
		// With match false the search starts at the parent scope, skipping the current element's
		// own declarations. The first scope that resolves wins.
		for (int i = match ? stack.size() - 1 : stack.size() - 2; i >= 0; i--) {
			NamespaceScope pair = (NamespaceScope)stack.get(i);
			if (pair.tryResolve(value, output)) {
				return output.decode();
			}
		}
		return output.decode();
	}

	public String applyAt(String value, int index) {
		output.clear();
		for (int i = index; i >= 0; i--) {
			NamespaceScope pair = (NamespaceScope)stack.get(i);
			if (pair.tryResolve(value, output)) {
				return output.decode();
			}
		}
		return output.decode();
	}

	public void collectNamespaces(List<String> list) {
		// Starts one below the top, so only the ancestors' namespaces are gathered.
		for (int i = stack.size() - 2; i >= 0; i--) {
			NamespaceScope pair = (NamespaceScope)stack.get(i);
			pair.collect(list, true);
		}
	}

	public NamespaceScope top() {
		if (stack.size() == 0)
			return null;
		return (NamespaceScope)stack.lastElement();
	}

	/**
	 * Returns null only for an empty stack; otherwise the index must be in range.
	 */
	public NamespaceScope elementAt(int index) {
		if (stack.size() == 0)
			return null;
		return (NamespaceScope)stack.get(index);
	}

	/**
	 * Puts the mode back to 0, so setMode must be called after any reset.
	 */
	@Override
	public void reset() {
		super.reset();
		mode = 0;
	}

	/**
	 * Builds "prefix:local", or just the local name when the prefix is empty. names and uris stay
	 * aligned by index.
	 */
	private void collectNames(List<String> names, List<String> uris)

	{
		int count = attributes.size();
		for (int i = 0; i < count; i++) {
			ByteArrayBuilder builder = new ByteArrayBuilder();

			XmlAttribute ns = (XmlAttribute)attributes.get(i);

			String prefix = ns.getPrefix();

			String localName = ns.getLocalName();
			String uri = ns.getValue();

			builder.setString(prefix);
			if (builder.length() > 0) {
				builder.appendString(":");
			}
			builder.appendString(localName);

			names.add(builder.decode());
			uris.add(uri);
		}
	}

	private void applyNamespaceAttributes(NamespaceScope pair, String qName)
	{
		List<String> keys = new ArrayList<String>();
		List<String> values = new ArrayList<String>();

		pair.setName(qName);

		collectNames(keys, values);
		for (int i = 0; i < keys.size(); i++) {
			String name = keys.get(i);
			String value = values.get(i);
			if (hasPrefix(name, "xmlns")) {
				pair.addNamespace(name, value);
			} else {
				pair.addAttribute(name, value);
			}
		}
	}

	/**
	 * Every rule is prepared with the parent scope and the new scope, even while a match is open.
	 * Matching is then skipped, so a nested element never replaces the outer match, and the buffer
	 * clears only when the outer matched element ends.
	 */
	private boolean applyRules(NamespaceScope pair) {
		for (int i = 0; i < rules.size(); i++) {
			NamespaceScope top = null;
			if (stack.size() >= 2) {
				top = (NamespaceScope)stack.get(stack.size() - 2);
			}
			ElementRule rule = (ElementRule)rules.get(i);
			rule.prepare(top, pair);
		}
		if (buffer.length() > 0) {
			return false;
		}
		for (int i = 0; i < rules.size(); i++) {
			ElementRule rule = (ElementRule)rules.get(i);
			if (rule.matches(pair)) {
				buffer.setString(rule.getName());
				return true;
			}
		}
		return false;
	}

	private boolean shouldSkip() {
		if (rules.size() > 0) {
			switch (mode) {
			case 0:
				return buffer.length() == 0;
			case 1:
				return buffer.length() > 0;
			case 2:
				return false;
			}
		}
		return false;
	}

	@Override
	protected void handleEvent(int eventType, String nsPrefix, String localName, String namespace, String contextName)

	{
		switch (eventType) {
		case 1:
			NamespaceScope top = new NamespaceScope();
			stack.add(top);

			top = top();

			applyNamespaceAttributes(top, namespace);

			if (applyRules(top)) {
				top.setMatched(true);
			}
			// The match is recorded before the skip test, so a matched element's start event is
			// forwarded in mode 0 and dropped in mode 1.
			if (!shouldSkip()) {
				fireEvent(eventType, nsPrefix, localName, namespace, contextName);
			}
			break;
		case 2:
			// The event fires before the buffer is cleared, so the matched element's end event
			// follows the same rule as its start event.
			if (!shouldSkip()) {
				fireEvent(eventType, nsPrefix, localName, namespace, contextName);
			}
			if (top().isMatched()) {
				this.buffer.clear();
			}
			stack.removeElementAt(stack.size() - 1);
			break;
		default:
			if (!shouldSkip()) {
				fireEvent(eventType, nsPrefix, localName, namespace, contextName);
			}
			break;
		}
	}
}

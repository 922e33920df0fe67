package TeldeVo;

import java.util.Vector;

/**
 * Keeps a stack of per-element namespace and attribute tables and filters events through the
 * element rules.
 */
class NamespaceStack extends XmlReaderBase {
	private Vector stack = new Vector();
	private Vector rules = new Vector();
	private TextBuffer buffer = new TextBuffer();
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
		StringList names = new StringList();
		split(value, ",", names);
		rules.clear();
		for (int i = 0; i < names.count(); i++) {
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

		public String applyLast(String value) {
        output.clear();
        if (stack.size() > 0) {
			top().resolve(value, output);
		}
        return output.value();
	}

	public String applyFrom(String value, boolean match)
	{
		output.clear();
		// With match false, the search starts at the parent and skips the current element.
		for (int i = match ? stack.size() - 1 : stack.size() - 2; i >= 0; i--) {
			KeyValueTable pair = (KeyValueTable)stack.get(i);
			if (pair.tryResolve(value, output)) {
				return output.value();
			}
		}
		return output.value();
	}

	/**
	 * Searches from index down to the root; index must be within the stack.
	 */
	public String applyAt(String value, int index) {
		output.clear();
		for (int i = index; i >= 0; i--) {
			KeyValueTable pair = (KeyValueTable)stack.get(i);
			if (pair.tryResolve(value, output)) {
				return output.value();
			}
		}
		return output.value();
	}

	public void collectNamespaces(StringList list) {
		// Starts at the parent, so the current element's own declarations are left out.
		for (int i = stack.size() - 2; i >= 0; i--) {
			KeyValueTable pair = (KeyValueTable)stack.get(i);
			pair.collect(list, true);
		}
	}

	public KeyValueTable top() {
		if (stack.size() == 0)
			return null;
		return (KeyValueTable)stack.lastElement();
	}

	/**
	 * Only an empty stack gives null; any other out-of-range index throws.
	 */
	public KeyValueTable elementAt(int index) {
		if (stack.size() == 0)
			return null;
		return (KeyValueTable)stack.get(index);
	}

	@Override
	public void reset() {
		super.reset();
		mode = 0;
	}

	private void collectNames(StringList names, StringList uris)

	{
		int count = attributes.size();
		for (int i = 0; i < count; i++) {
			TextBuffer builder = new TextBuffer();

			XmlAttribute ns = (XmlAttribute)attributes.get(i);

			String prefix = ns.getPrefix();

			String localName = ns.getLocalName();
			String uri = ns.getValue();

			builder.set(prefix);
			if (builder.length() > 0) {
				builder.append(":");
			}
			builder.append(localName);

			names.add(builder.value());
			uris.add(uri);
		}
	}

	private void applyNamespaceAttributes(KeyValueTable pair, String qName)
	{
		StringList keys = new StringList();
		StringList values = new StringList();

		pair.setName(qName);

		collectNames(keys, values);
		for (int i = 0; i < keys.count(); i++) {
			String name = keys.get(i);
			String value = values.get(i);
			// Attributes whose names start with xmlns become namespace declarations; the rest stay
			// plain attributes.
			if (hasPrefix(name, "xmlns")) {
				pair.addNamespace(name, value);
			} else {
				pair.addAttribute(name, value);
			}
		}
	}

	private boolean applyRules(KeyValueTable pair) {
		for (int i = 0; i < rules.size(); i++) {
			KeyValueTable top = null;
			if (stack.size() >= 2) {
				top = (KeyValueTable)stack.get(stack.size() - 2);
			}
			ElementRule rule = (ElementRule)rules.get(i);
			rule.prepare(top, pair);
		}
		// While a match is active, later elements cannot start a new one.
		if (buffer.length() > 0) {
			return false;
		}
		for (int i = 0; i < rules.size(); i++) {
			ElementRule rule = (ElementRule)rules.get(i);
			if (rule.matches(pair)) {
				buffer.set(rule.getName());
				return true;
			}
		}
		return false;
	}

	/**
	 * Mode 0 passes only events inside a match, mode 1 only events outside one, and mode 2 passes
	 * all. With no rules, or any other mode, nothing is skipped.
	 */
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
			// The table is pushed before rules run, so stack.size()-2 is the parent.
			KeyValueTable top = new KeyValueTable();
			stack.add(top);

			top = top();

			applyNamespaceAttributes(top, namespace);

			if (applyRules(top)) {
				top.setMatched(true);
			}
			if (!shouldSkip()) {
				fireEvent(eventType, nsPrefix, localName, namespace, contextName);
			}
			break;
		case 2:
			// The end event is filtered before the buffer is cleared, so the end tag of a matched
			// element is still passed in mode 0.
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

package TeldeVo;

/**
 * A rule of NamespaceStack: "name" matches the elements of that qualified name, "parent/name" those
 * whose parent element is named parent.
 */
class ElementRule
{
	private String name = "";
	private String parentName;
	private boolean parentMatches;

	void parse(String rule)
	{
		// The last slash splits, so "a/b/c" gives parent "a/b" and name "c".
		int slash = rule.lastIndexOf('/');
		parentName = slash < 0 ? null : rule.substring(0, slash);
		name = rule.substring(slash + 1);
	}

	String getName()
	{
		return name;
	}

	/** Takes in the scope of the parent (null at the root) before the element's scope is matched. */
	void prepare(NamespaceScope parent, NamespaceScope scope)
	{
		// Without a parent part any parent matches; with one, the root (a null parent) never does.
		parentMatches = parentName == null || parent != null && parentName.equals(parent.getName());
	}

	boolean matches(NamespaceScope scope)
	{
		return parentMatches && name.equals(scope.getName());
	}
}

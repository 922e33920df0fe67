package TeldeVo;

/**
 * Tells select items apart by what they were written as.
 */
class NodeInspector
{
	/**
	 * True for a literal written as a reference with a two-character prefix, such as @@version
	 * for a system variable.
	 */
	public boolean isPrefixedReference(SelectItem item)
	{
		if (!(item instanceof ValueItem))
			return false;
		String text = ((ValueNode)item.getContent()).getText();
		// More than two characters, so a bare "@@" with no name after it does not count.
		return text != null && text.length() > 2 && text.startsWith("@@");
	}
}

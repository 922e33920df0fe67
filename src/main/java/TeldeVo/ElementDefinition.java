package TeldeVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The definition of an element's content: a complex type with its child elements (from its
 * sequence or choice, after those of the type it extends) and attributes, or text of a simple type.
 * Resolving it (execute) resolves the types of its children and attributes.
 */
public class ElementDefinition extends AbstractStep
{
	public String typeName;
	public ContentType contentType = ContentType.ElementOnly;
	/** The type the content extends (complexContent). */
	public DeferredValue base;
	/** The simple type of text content. */
	public DeferredValue simpleBase;
	public SimpleTypeDefinition simpleType;
	public ModelGroup group;
	public LinkedHashMap<String, AttributeInfo> attributes = new LinkedHashMap<String, AttributeInfo>();
	private final List<MessageElement> children = new ArrayList<MessageElement>();

	/** The child elements, in order. */
	public List<MessageElement> getChildren()
	{
		return children;
	}

	/** The child element of the name, or null. */
	public MessageElement findElement(String name)
	{
		// The first child of the name wins when names repeat.
		for (MessageElement child : children)
		{
			if (child.name.equals(name))
				return child;
		}
		return null;
	}

	/**
	 * Resolves the definition once; a type that contains itself is resolved by the first call, so
	 * the inner one sees the same children list being filled.
	 */
	@Override
	public void execute() throws ReportException
	{
		// A second call returns at once, which also ends recursion through a type that contains
		// itself.
		if (closed)
			return;
		// Set before anything is resolved, so a nested call for the same definition returns early.
		closed = true;
		if (base != null)
		{
			base.run();
			if (base.complexDef != null)
			{
				// The base type's children come first, before those of this definition's own
				// group.
				children.addAll(base.complexDef.children);
				// putIfAbsent keeps an attribute declared here over the base type's attribute of
				// the same name.
				for (AttributeInfo attribute : base.complexDef.attributes.values())
					attributes.putIfAbsent(attribute.name, attribute);
			}
		}
		if (simpleBase != null)
			simpleType = SimpleTypeDefinition.of(simpleBase);
		if (group != null)
			addElements(group);
		// Children are resolved only after all are collected, inherited ones included.
		for (MessageElement child : children)
			child.resolve();
		for (AttributeInfo attribute : attributes.values())
			attribute.simpleType = SimpleTypeDefinition.of(attribute.type);
	}

	/**
	 * Flattens nested groups depth-first in document order; a particle that is neither an element
	 * nor a group is skipped.
	 */
	private void addElements(ModelGroup group)
	{
		for (Particle particle : group.children)
		{
			if (particle instanceof MessageElement)
				children.add((MessageElement)particle);
			else if (particle instanceof ModelGroup)
				addElements((ModelGroup)particle);
		}
	}
}

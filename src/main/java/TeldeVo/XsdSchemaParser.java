/*
 * Builds a ServiceDefinition from XSD text by acting as the event handler of a
 * ForwardingConnection; onStartElement and onEndElement drive a state machine. Entering a
 * construct pushes the previous state on stateStack, and its matching end tag restores it. Nested
 * anonymous types use typeStack, and nested sequence or choice groups use particleStack. A type
 * named before it is defined gets a placeholder in pendingTypes, which its later definition fills
 * in; names still pending fail validate. Failures inside handlers are stored by setError, which
 * stops all further handling, and validate rethrows them.
 */
package TeldeVo;

import java.util.HashMap;
import java.util.Stack;

public class XsdSchemaParser implements XmlEventHandler {
	/**
	 * One value per XSD construct the parser can be inside. Ignored skips a whole subtree;
	 * Complete is set when schema closes or when an error is recorded.
	 */
	enum ParseState {
		Initial,
		Schema,
		SimpleType,
		SimpleTypeRestriction,
		ComplexType,
		ComplexContent,
		ComplexContentExtension,
		SimpleContent,
		SimpleContentExtension,
		ComplexTree,
		ComplexTreeElement,
		Any,
		Element,
		Attribute,
		Annotation,
		Documentation,
		AppInfo,
		WdEnumerate,
		SimpleTypeEnumerate,
		Ignored,
		Complete
	}
	
	/**
	 * Source of the events and of the current element's attributes, which getAttribute reads.
	 */
	private ForwardingConnection xsdReader;
	
	/**
	 * Cleared by each start tag handled outside the Ignored state. onText appends every piece of
	 * text until an error or completion.
	 */
	private StringBuilder textBuffer = new StringBuilder();
	
	
	private ParseState state = ParseState.Initial;
	private Stack<ParseState> stateStack = new Stack<>();
	/**
	 * Open elements inside the skipped subtree, the skipped element included. Reaching 0 leaves
	 * the Ignored state.
	 */
	private int ignoreDepth = 0;
	
	
	private ServiceDefinition schema = new ServiceDefinition();
	/**
	 * Names used before their definition, mapped to placeholders. The same placeholder object is
	 * later registered as the real type, so earlier references see the filled-in definition.
	 */
	private HashMap<String, DeferredValue> pendingTypes = new HashMap<>();
	private AttributeInfo currentAttribute = null;
	/**
	 * Top-level element being read; set back to null when it ends.
	 */
	private MessageElement currentElement = null;
	
	/**
	 * Type definition that nested content is written into. typeStack keeps the enclosing ones for
	 * nested anonymous types.
	 */
	private DeferredValue currentType = null;
	/**
	 * Group or element currently being filled inside a content model. particleStack keeps its
	 * parents.
	 */
	private Particle currentParticle = null;
	private Stack<DeferredValue> typeStack = new Stack<>();
	private Stack<Particle> particleStack = new Stack<>();
	
	/**
	 * Failure recorded during event handling and rethrown by validate.
	 */
	private ReportException error;
	
	/**
	 * Path of open elements used to locate messages. A segment is pushed on each start tag and
	 * popped on the matching end tag.
	 */
	private SourceLocation context;
	
	public XsdSchemaParser() {
		// The default constructor creates its own connection that sends events to this parser, and
		// a location built from default XML settings.
		xsdReader = new ForwardingConnection(this);
		xsdReader.setAutoCommit(false);
		xsdReader.setReadOnly(false);
		xsdReader.unescapeName("CacheContent=False");
		xsdReader.unescapeName("StringProcessingOptions=1");

		context = new SourceLocation(XmlSettings.defaults());
	}
	
	/**
	 * Takes both the connection and the location from the caller, and applies no settings.
	 */
	public XsdSchemaParser(ForwardingConnection _connection, SourceLocation _location) {
		xsdReader = _connection;
		context = _location;
	}
	
	public void parse(String _content) throws ReportException {
		// Any exception from the connection is wrapped. After it returns, the state must be
		// Complete, reached either by a closing schema tag or by setError, and validate then
		// rethrows any recorded error.
		try {
			xsdReader.setPath(_content);
			xsdReader.flushBuffer();
		} catch (Exception ex) {
			throw ExceptionTranslator.wrap(ex, message("Unable to parse service XSD"));
		}
		
		if (state != ParseState.Complete) {
			throw ExceptionTranslator.create(message("XSD file was not complete"));
		}
		
		validate();
	}
	
	/**
	 * Checks run in order: a recorded error first, then unresolved names listed sorted and
	 * comma-joined (pending B and A give "A,B"), then the schema's own validation.
	 */
	public void validate() throws ReportException {
		if (error != null) {
			throw error;
		}
		
		// verify that all referenced types were defined
		if (pendingTypes.size() > 0) {
			throw ExceptionTranslator.create(message(
					"Unbound types were not defined: {0}",
					String.join(",", StringUtils.sortedKeys(pendingTypes))));
		}
		
		schema.validate();
	}
	
	public ServiceDefinition getSchema() {
		return schema;
	}
	
	public boolean isComplete() {
		return state == ParseState.Complete;
	}
	
	/**
	 * Setting Complete makes both element handlers ignore all later events.
	 */
	private void setError(ReportException ex) {
		error = ex;
		state = ParseState.Complete;
	}
	

	/*
	 * Handling for the parse process
	 */
	
	private ServiceException message(String _message, Object... _params) {
		return XsdUtil.error(context, _message, _params);
	}
	
	private WorkdayException unsupportedElement() {
		return ExceptionTranslator.create(XsdUtil.error(context, "Element is not supported in this context"));
	}
	
	/**
	 * Linear scan of the current element's attributes by exact name, prefix included. Returns
	 * _default when the name is absent.
	 */
	private String getAttribute(String _name, String _default) {
		for (int i = 0; i < xsdReader.getParamCount(); i++) {
			if (xsdReader.getParamName(i).equals(_name)) {
				return xsdReader.getParamMode(i);
			}
		}
		return _default;
	}

	/**
	 * A missing, empty, unparsable or negative value is an error. For example, "5" gives 5 and
	 * "-1" is rejected as negative.
	 */
	private int readIntAttribute(String _name) throws ReportException {
		String value = getAttribute(_name, null);
		if (StringUtils.isEmpty(value)) {
			throw ExceptionTranslator.create(message("Attribute {0} is required", _name));
		}
		int count = -1;
		try {
			count = StringUtils.parseInt(value, -1);
		} catch (ReportException ex) {
			throw ExceptionTranslator.create(message("Attribute {0} must be an int: '{1}'", _name, value));
		}
		if (count < 0) {
			throw ExceptionTranslator.create(message("Attribute {0} must be non-negative: {1}", _name, count));
		}
		return count;
	}
	
	private Occurs readOccurs() throws ReportException {
		return XsdUtil.parseOccurs(
				context,
				getAttribute("minOccurs", null),
				getAttribute("maxOccurs", null));
	}

	/**
	 * Resolves a type attribute where any type is allowed; an empty attribute gives null. An xsd:
	 * primitive is wrapped in a new text-only ElementDefinition. Other names, with their prefix
	 * stripped, reuse a defined type, then an existing placeholder, and otherwise create a
	 * placeholder built with false.
	 */
	private DeferredValue elementTypeRef(String _name) throws ReportException {
		String type = getAttribute(_name, null);
		if (StringUtils.isEmpty(type)) {
			return null;
		}
		if (type.startsWith("xsd:")) {
			ElementDefinition eDef = new ElementDefinition();
			eDef.contentType = ContentType.TextOnly;
			eDef.simpleBase = new DeferredValue(XsdUtil.parsePrimitive(context, type));
			return new DeferredValue(eDef);
		}
		type = XsdUtil.stripPrefix(type);
		if (schema.types.containsKey(type)) {
			return schema.types.get(type);
		} else if (pendingTypes.containsKey(type)) {
			return pendingTypes.get(type);
		} else {
			DeferredValue value = new DeferredValue(false);
			pendingTypes.put(type, value);
			return value;
		}
	}

	/**
	 * Like elementTypeRef, but where a simple type is required. A primitive wraps the data type
	 * directly, and a defined type must pass the isPending check or an error is raised. A pending
	 * name gets done set, so a later complexType of that name fails, and a new placeholder is
	 * built with true.
	 */
	private DeferredValue simpleTypeRef(String _name) throws ReportException {
		String type = getAttribute(_name, null);
		if (StringUtils.isEmpty(type)) {
			return null;
		}
		if (type.startsWith("xsd:")) {
			XmlDataType dataType = XsdUtil.parsePrimitive(context, type);
			return new DeferredValue(dataType);
		}
		type = XsdUtil.stripPrefix(type);
		if (schema.types.containsKey(type)) {
			DeferredValue def = schema.types.get(type);
			if (!def.isPending()) {
				throw ExceptionTranslator.create(message(
						"A simple type is required here, but '{0}' is complex", type));
			}
			return def;
		} else if (pendingTypes.containsKey(type)) {
			// mark that it is used in a simple context
			DeferredValue def = pendingTypes.get(type);
			def.done = true;
			return def;
		} else {
			DeferredValue value = new DeferredValue(true);
			pendingTypes.put(type, value);
			return value;
		}
	}

	/**
	 * Duplicate names are rejected. currentType is stored under the name, so pushType must run
	 * first.
	 */
	private void registerTopType(String _name) throws ReportException {
		if (schema.types.containsKey(_name)) {
			throw ExceptionTranslator.create(message("Top-level type with name '{0}' already exists", _name));
		}
		schema.types.put(_name, currentType);
	}
	
	private void pushState(ParseState _next) {
		stateStack.push(state);
		state = _next;
	}
	
	/**
	 * Depth starts at 1 for the skipped element itself, so its own end tag brings the depth back
	 * to 0.
	 */
	private void skipElement() {
		pushState(ParseState.Ignored);
		ignoreDepth = 1;
	}
	
	private void popState() {
		state = stateStack.pop();
	}
	
	private void pushType(DeferredValue _next) {
		typeStack.push(currentType);
		currentType = _next;
	}
	
	private void popType() {
		currentType = typeStack.pop();
	}
	
	
	@Override
	public void onStartElement(String uri, String _name, String qName,
			boolean degenerateTag) {
		// After completion or an error no context segment is pushed, and onEndElement returns
		// before popping, so the location path stays balanced.
		if (state == ParseState.Complete) {
			return;
		}
		_name = XsdUtil.stripPrefix(_name);
		
		// The name attribute is read before the state checks, so even skipped elements push a
		// segment such as "/element[Foo]".
		String name = getAttribute("name", null);
		context.push(StringUtils.isEmpty(name)
			? "/" + _name
			: "/" + _name + "[" + name + "]");

		if (state == ParseState.Ignored) {
			ignoreDepth++;
			return;
		}
		
		textBuffer.setLength(0);
		// An annotation is entered from any handled state. Its documentation end tag then finds
		// that state on top of the stack.
		if (_name.equals("annotation")) {
			pushState(ParseState.Annotation);
			return;
		}
		switch (state) {
		default:
			setError(ExceptionTranslator.create(message("Encountered unsupported state: {0}", state)));
			return;

		// A root other than schema skips the whole document. The state then never becomes
		// Complete, and parse reports it as incomplete.
		case Initial:
			if (_name.equals("schema")) {
				pushState(ParseState.Schema);
			} else {
				skipElement();
				return;
			}
			break;
		case Annotation:
			switch (_name) {
			case "documentation":
				pushState(ParseState.Documentation);
				break;
			case "appinfo":
				pushState(ParseState.AppInfo);
				break;
			default:
				skipElement();
				break;
			}
			break;
		case Documentation:
			skipElement();
			break;
		// An enumeration inside appinfo is added to the current simple type, and any child element
		// under it is an error.
		case AppInfo:
			if (_name.equals("enumeration")) {
				readEnumeration();
				pushState(ParseState.WdEnumerate);
				break;
			} else {
				skipElement();
			}
			break;
		case WdEnumerate:
			setError(unsupportedElement());
			return;
		
			
		// Schema-level declarations
		case Schema:
			// Top-level declarations other than simpleType, complexType and element are skipped.
			switch (_name) {
			default:
				skipElement();
				break;
			case "simpleType":
				name = getAttribute("name", null);
				if (StringUtils.isEmpty(name)) {
					setError(ExceptionTranslator.create(message("Top-level simpleType must have a name")));
					return;
				}
				// Reusing the placeholder and removing it from pendingTypes fills every earlier
				// reference and keeps validate from reporting the name.
				if (pendingTypes.containsKey(name)) {
					pushType(pendingTypes.get(name));
					pendingTypes.remove(name);
				} else {
					pushType(new DeferredValue(true));
				}
				try {
					registerTopType(name);
				} catch (ReportException ex) {
					setError(ex);
					return;
				}
				currentType.simpleDef = new SimpleTypeDefinition();
				currentType.simpleDef.title = name;
				pushState(ParseState.SimpleType);
				break;
			case "complexType":
				name = getAttribute("name", null);
				if (StringUtils.isEmpty(name)) {
					setError(ExceptionTranslator.create(message("Top-level complexType must have a name")));
					return;
				}
				if (pendingTypes.containsKey(name)) {
					pushType(pendingTypes.get(name));
					pendingTypes.remove(name);
					// done was set because simpleTypeRef found the name, so defining it as complex
					// conflicts with that earlier use.
					if (currentType.done) {
						setError(ExceptionTranslator.create(message(
								"Type '{0}' used in a simple-only context, but defined as complex", name)));
						return;
					}
				} else {
					pushType(new DeferredValue(false));
				}
				try {
					registerTopType(name);
				} catch (ReportException ex) {
					setError(ex);
					return;
				}
				currentType.complexDef = new ElementDefinition();
				currentType.complexDef.typeName = name;
				pushState(ParseState.ComplexType);
				break;
			case "element":
				name = getAttribute("name", null);
				
				// the element is created even if it's invalid
				currentElement = new MessageElement();
				currentElement.name = name;
				
				if (StringUtils.isEmpty(name)) {
					setError(ExceptionTranslator.create(message("element must have a name")));
					return;
				}
				if (schema.elements.containsKey(name)) {
					setError(ExceptionTranslator.create(message("Top-level element with name '{0}' already exists", name)));
					return;
				}
				// The element is registered before occurs and type are read. If either fails, the
				// recorded error stops the parse.
				schema.elements.put(name, currentElement);

				try {
					currentElement.occurs = readOccurs();
					currentElement.type = elementTypeRef("type");
				} catch (ReportException ex) {
					setError(ex);
					return;
				}
				
				pushState(ParseState.Element);
				break;
			}
			break;
			

		// Element types
		case SimpleType:
		case SimpleTypeRestriction:
		case SimpleTypeEnumerate:
			try {
				handleSimpleType(_name);
			} catch (ReportException ex) {
				setError(ex);
			}
			break;
		
		case ComplexType:
		case ComplexTree:
			try {
				handleComplexType(_name);
			} catch (ReportException ex) {
				setError(ex);
			}
			break;

			
		// Elements within element declarations
		case Element:
		case ComplexTreeElement:
		case Any:
			try {
				handleElement(_name);
			} catch (ReportException ex) {
				setError(ex);
			}
			break;

			
		// Attributes
		case Attribute:
			// Inside an attribute only an anonymous simpleType is handled, and it becomes the
			// attribute's type.
			if (_name.equals("simpleType")) {
				pushType(new DeferredValue(new SimpleTypeDefinition()));
				currentAttribute.type = currentType;
				pushState(ParseState.SimpleType);
			} else {
				skipElement();
			}
			break;

		// Content-based types
		case ComplexContent:
		case ComplexContentExtension:
			try {
				handleComplexContent(_name);
			} catch (ReportException ex) {
				setError(ex);
			}
			break;
		case SimpleContent:
		case SimpleContentExtension:
			try {
				handleSimpleContent(_name);
			} catch (ReportException ex) {
				setError(ex);
			}
			break;
		}
	}
	

	/*
	 * Parse processes for specific state groups
	 */
	private void handleSimpleType(String _name) throws ReportException {
		// In SimpleType only restriction is entered, recording its base through simpleTypeRef;
		// list and union are rejected. Inside a restriction, facet values are required
		// non-negative integers, enumerations are collected and other children are skipped.
		if (state == ParseState.SimpleType) {
			if (_name.equals("restriction")) {
				currentType.simpleDef.pendingSource = simpleTypeRef("base");
				pushState(ParseState.SimpleTypeRestriction);
			} else if (_name.equals("list") || _name.equals("union")) {
				throw unsupportedElement();
			} else {
				skipElement();
			}
		} else if (state == ParseState.SimpleTypeEnumerate) {
			throw unsupportedElement();
		} else {
			switch (_name) {
			default:
				skipElement();
				break;
			case "maxLength":
				currentType.simpleDef.lengthFacet = readIntAttribute("value");
				break;
			case "totalDigits":
				currentType.simpleDef.maxLengthFacet = readIntAttribute("value");
				break;
			case "fractionDigits":
				currentType.simpleDef.minLengthFacet = readIntAttribute("value");
				break;
			case "enumeration":
				readEnumeration();
				break;
			}
		}
	}
	
	private void handleComplexType(String _name) throws ReportException {
		// Directly under complexType, only simpleContent, complexContent, sequence, choice and
		// attribute are accepted. createGroup pushes ComplexTree and makes the new group the
		// current particle.
		if (state == ParseState.ComplexType) {
			switch (_name) {
			default:
				throw unsupportedElement();

			case "simpleContent":
				pushState(ParseState.SimpleContent);
				break;

			case "complexContent":
				pushState(ParseState.ComplexContent);
				break;

			case "sequence":
			case "choice":
				currentType.complexDef.contentType = ContentType.ElementOnly;
				currentType.complexDef.group = createGroup(_name);
				break;

			case "attribute":
				readAttribute();
				currentType.complexDef.attributes.put(currentAttribute.name, currentAttribute);
				pushState(ParseState.Attribute);
				break;
			}
		} else if (state == ParseState.ComplexTree) {
			switch (_name) {
			default:
				throw unsupportedElement();
			
			case "choice":
			case "sequence":
				// get the current node and save it
				ModelGroup grp = (ModelGroup)currentParticle;
				particleStack.push(currentParticle);
				
				grp.children.add(createGroup(_name));
				break;
				
			case "element":
				// get the current node and save it
				grp = (ModelGroup)currentParticle;
				particleStack.push(currentParticle);

				// create a new leaf and set it as the current node
				String name = getAttribute("name", null);
				if (StringUtils.isEmpty(name)) {
					setError(ExceptionTranslator.create(message("element must have a name")));
					return;
				}
				MessageElement element = new MessageElement();
				element.name = name;
				// Reading occurs and type can throw; that throw happens after the parent has
				// already been pushed.
				element.occurs = readOccurs();
				element.type = elementTypeRef("type");
				grp.children.add(element);
				currentParticle = element;
				
				// set the new leaf to read the element
				pushState(ParseState.ComplexTreeElement);
 				break;
				
			// The shared Wildcard.ANY is added, and currentParticle stays the group that is pushed
			// here.
			case "any":
				// get the current node and save it
				grp = (ModelGroup)currentParticle;
				particleStack.push(currentParticle);
				
				// add a wildcard leaf
				grp.children.add(Wildcard.ANY);
				pushState(ParseState.Any);
				break;
			}
		} else if (state == ParseState.Any) {
			// content of wildcards is ignored
			skipElement();
		}
	}
	
	private void handleElement(String _name) throws ReportException {
		// A top-level element uses currentElement; an element inside a group is the current
		// particle.
		MessageElement element = state == ParseState.Element ? currentElement : (MessageElement)currentParticle;
		switch (_name) {
		default:
			skipElement();
			break;
		
		// An anonymous type becomes the current type and the element's type until its end tag pops
		// it.
		case "simpleType":
			pushType(new DeferredValue(new SimpleTypeDefinition()));
			element.type = currentType;
			pushState(ParseState.SimpleType);
			break;

		case "complexType":
			pushType(new DeferredValue(new ElementDefinition()));
			element.type = currentType;
			pushState(ParseState.ComplexType);
			break;
		}
	}
	
	private void handleComplexContent(String _name) throws ReportException {
		// Only extension is allowed. It must name a base, resolved with elementTypeRef, and inside
		// it only attributes are accepted, so a nested sequence or choice is rejected.
		if (state == ParseState.ComplexContent) {
			if (!_name.equals("extension")) {
				throw unsupportedElement();
			}
			
			// "extension" is the only option here
			currentType.complexDef.contentType = ContentType.ElementOnly;
			currentType.complexDef.base = elementTypeRef("base");
			if (currentType.complexDef.base == null) {
				throw ExceptionTranslator.create(message("complexContent extension must have a base type"));
			}
			pushState(ParseState.ComplexContentExtension);
		} else {
			switch (_name) {
			default:
				// the attributes here are common to both extension contexts
				throw unsupportedElement();
			
			case "attribute":
				readAttribute();
				currentType.complexDef.attributes.put(currentAttribute.name, currentAttribute);
				pushState(ParseState.Attribute);
				break;
			}
		}
	}

	private void handleSimpleContent(String _name) throws ReportException {
		// Same shape as complexContent, but the base is resolved with simpleTypeRef, so a complex
		// named type is refused and a pending name is marked simple-only.
		if (state == ParseState.SimpleContent) {
			if (!_name.equals("extension")) {
				throw unsupportedElement();
			}
			
			// "extension" is the only option here
			currentType.complexDef.contentType = ContentType.TextOnly;
			currentType.complexDef.simpleBase = simpleTypeRef("base");
			if (currentType.complexDef.simpleBase == null) {
				throw ExceptionTranslator.create(message("simpleContent extension must have a base type"));
			}
			pushState(ParseState.SimpleContentExtension);
		} else {
			switch (_name) {
			default:
				// the attributes here are common to both extension contexts
				throw unsupportedElement();
			
			case "attribute":
				readAttribute();
				currentType.complexDef.attributes.put(currentAttribute.name, currentAttribute);
				pushState(ParseState.Attribute);
				break;
			}
		}
	}
	
	
	/*
	 * Methods for handling special concepts
	 */
	private ModelGroup createGroup(String _name) throws ReportException {
		// Any name other than choice gives Sequence. Setting currentParticle and pushing
		// ComplexTree are side effects, so callers must save the parent first.
		ModelGroup grp = new ModelGroup();
		grp.compositor = _name.equals("choice") ? ModelGroup.Compositor.Choice : ModelGroup.Compositor.Sequence;
		grp.occurs = readOccurs();
		currentParticle = grp;
		pushState(ParseState.ComplexTree);
		return grp;
	}
	
	private void readAttribute() throws ReportException {
		// ref="wd:version" gives the name version with a string type, and any name or type
		// attributes are ignored. Otherwise the name is required and the type may be null when
		// absent.
		boolean isVersion = "wd:version".equals(getAttribute("ref", null));
		String name = getAttribute("name", null);
		if (isVersion) {
			name = "version";
		}
		if (StringUtils.isEmpty(name)) {
			throw ExceptionTranslator.create(message("attribute must have a name"));
		}
		
		currentAttribute = new AttributeInfo();
		currentAttribute.name = name;
		currentAttribute.type = isVersion
			? new DeferredValue(XmlDataType.XString)
			: simpleTypeRef("type");
		
		// check if it's required
		String use = getAttribute("use", "optional");
		// use defaults to optional, and only the exact value "required" marks the attribute
		// required.
		currentAttribute.required = "required".equals(use);
	}
	
	/**
	 * An empty value records an error but returns normally, and a value already listed is not
	 * added again.
	 */
	private void readEnumeration() {
		if (currentType == null || currentType.simpleDef == null) {
			// we're only interested in enumerations at a simple type level
			return;
		}
		
		String value = getAttribute("value", null);
		if (StringUtils.isEmpty(value)) {
			setError(ExceptionTranslator.create(message("enumeration element must have a non-empty value")));
			return;
		}
		if (!currentType.simpleDef.enumValues.contains(value)) {
			currentType.simpleDef.enumValues.add(value);
		}
	}
	
	@Override
	public void onEndElement(String uri, String _name, String qName,
			boolean degenerateTag) {
		// Unlike onStartElement, this handler also returns once an error is recorded.
		if (state == ParseState.Complete || error != null) {
			return;
		}
		// Each skipped end tag pops its own context segment. Returning here avoids the second pop
		// at the end of this method.
		if (state == ParseState.Ignored) {
			ignoreDepth--;
			context.pop();
			if (ignoreDepth == 0) {
				popState();
			}
			return;
		}
		
		_name = XsdUtil.stripPrefix(_name);
		// A state closes only when its own local name ends; other end tags, such as a facet inside
		// a restriction, only pop the context.
		switch (state) {
		default:
			break;

		case Annotation:
			if (_name.equals("annotation")) {
				popState();
			}
			break;

		case AppInfo:
			if (_name.equals("appinfo")) {
				popState();
			}
			break;

		case WdEnumerate:
			if (_name.equals("enumeration")) {
				popState();
			}
			break;

		case Documentation:
			if (_name.equals("documentation")) {
				popState();
				
				// store the collected text on the definition that encloses the annotation
				switch (stateStack.peek()) {
				case SimpleType:
					currentType.simpleDef.detail = textBuffer.toString();
					break;
				case ComplexType:
					currentType.complexDef.detail = textBuffer.toString();
					break;
				case Element:
					currentElement.description = textBuffer.toString();
					break;
				case ComplexTreeElement:
					currentParticle.description = textBuffer.toString();
					break;
				case Attribute:
					currentAttribute.description = textBuffer.toString();
					break;
				default:
					break;
				}
			}
			break;

		case Schema:
			if (_name.equals("schema")) {
				// State is set directly without a pop. Complete then blocks all later events.
				state = ParseState.Complete;
			}
			break;
			
		case SimpleType:
			if (_name.equals("simpleType")) {
				// Popping the type here restores the definition that encloses an anonymous type.
				popState();
				popType();
			}
			break;
		
		case SimpleTypeRestriction:
			if (_name.equals("restriction")) {
				popState();
			}
			break;
			
		case ComplexType:
			if (_name.equals("complexType")) {
				popState();
				popType();
			}
			break;
			
		case ComplexTree:
			if (_name.equals("choice") || _name.equals("sequence")) {
				popState();
				
				// restore the parent node
				if (state == ParseState.ComplexTree) {
					currentParticle = particleStack.pop();
				} else {
					currentParticle = null;
				}
			}
			break;
			
		case Element:
			if (_name.equals("element")) {
				popState();
				currentElement = null;
			}
			break;
			
		case ComplexTreeElement:
			if (_name.equals("element")) {
				popState();
				// Restores the group that encloses this element, which handleComplexType saved.
				currentParticle = particleStack.pop();
			}
			break;
			
		case Any:
			if (_name.equals("any")) {
				popState();
				currentParticle = particleStack.pop();
			}
			break;
			
		case Attribute:
			if (_name.equals("attribute")) {
				popState();
				currentAttribute = null;
			}
			break;

		case ComplexContent:
			if (_name.equals("complexContent")) {
				popState();
			}
			break;
		case ComplexContentExtension:
			if (_name.equals("extension")) {
				popState();
			}
			break;
			
		case SimpleContent:
			if (_name.equals("simpleContent")) {
				popState();
			}
			break;
		case SimpleContentExtension:
			if (_name.equals("extension")) {
				popState();
			}
			break;
		}
		
		// Pairs with the push made in onStartElement for every end tag handled here.
		context.pop();
	}

	@Override
	public void onText(String _text) {
		if (error != null || state == ParseState.Complete) {
			return;
		}
		// Text inside skipped elements is appended as well.
		textBuffer.append(_text);
	}

	/**
	 * The remaining callbacks have no effect on the parse.
	 */
	@Override
	public void onComment(String _text) {

	}

	@Override
	public void onDocumentStart(String _text) {

	}

	@Override
	public void onError(int _type, String _text) {

	}

	@Override
	public void onAttributes(String _name, String[] _publicId) {

	}

	@Override
	public void onDocumentEnd(String _text) {

	}

	@Override
	public void onCdata(String _text) {

	}

	@Override
	public void onEntity(String _warning) {

	}

	@Override
	public void onAttribute(String _name, String _text) {

	}

	@Override
	public void onNamespace(String _name, String _text) {

	}

}

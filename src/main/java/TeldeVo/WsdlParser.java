package TeldeVo;

import java.util.HashMap;
import java.util.Stack;

/**
 * Parses a WSDL file and provides access to the XML schema and operation definitions
 * resulting from the parse.
 */
public class WsdlParser implements XmlEventHandler {

  /**
   * Internal state of the WSDL parser.
   */
  enum ParseState {
    /** Before the beginning of WSDL definition; nothing yet parsed. */
    Initial,
    /** Root of WSDL document parsed; <code>wsdl:definitions</code>. */
    Definitions,
    /** At <code>wdsl:types</code> - schema definitions. */
    Types,
    /** At <code>wsdl:message</code> - request or response. */
    Message,
    /** At <code>wsdl:part</code> - request or response part. */
    MessagePart,
    /** At <code>wsdl:portType</code> - list of operations. */
    PortType,
    /** At <code>wsdl:operation</code> - definition of operation and request/response types. */
    Operation,
    /**
     * At <code>wsdl:input</code> or <code>wsdl:output</code>; nested elements are ignored.
     * Part of the operation.
     */
    OperationInputOutput,
    /**
     * At some element we want to ignore - keep track of how many times we've entered ignore mode.
     * <p/>
     * During ignore mode, any <code>start_element</code> event results in <code>ignoreDepth</code>
     * being incremented; any <code>end_element</code> decrements it. If it reaches 0, we've found
     * the matching tag for the one we first started ignoring.
     */
    Ignored,
    /** Parsing is complete and there is nothing more to do. */
    Complete
  }

  /** The XML reader; all XML parsing for this class is done through it. */
  private ForwardingConnection wsdlReader;

  /** The current parsing state of the WSDL file. */
  private ParseState state = ParseState.Initial;

  /**
   * State information saved across parsing of nested elements.
   *
   * @see #pushState
   * @see #popState
   */
  private Stack<ParseState> stateStack = new Stack<ParseState>();

  /**
   * Tracks the number of nested elements within an ignored element.
   *
   * @see ParseState#Ignored
   * @see #ignoreElement()
   */
  private int ignoreDepth = 0;

  /**
   * Parses the <code>xsd:schema</code> tag.
   */
  private XsdSchemaParser schemaParser;

  /** The WSDL schema definition generated while parsing. */
  private ServiceDefinition schema;

  /**
   * The message currently being parsed.
   *
   * @see #state
   * @see ParseState#Message
   */
  private String currentMessageName;

  /**
   * The operation currently being parsed.
   *
   * @see #state
   * @see ParseState#Operation
   */
  private NamedOperands currentOperation;

  /**
   * Map of a message name to the schema element of its body part.
   * <p/>
   * The element must be present in the XSD in {@link #schema}.
   * <p/>
   * Populated in the <code>Message</code> state.
   *
   * @see #schema
   */
  private HashMap<String, MessageElement> messagePartsByName = new HashMap<String, MessageElement>();

  /**
   * Map of WSDL operations to their XSD input/output definitions.
   * Populated while parsing the operations of a <code>portType</code>.
   *
   * @see #state
   * @see #schema
   */
  private HashMap<String, NamedOperands> operations = new HashMap<String, NamedOperands>();

  /**
   * Stores any parse error, or <code>null</code> if no error has occurred.
   */
  private ReportException error;

  /**
   * A lightweight object that keeps track of the current XML element path,
   * used in creating error messages that pinpoint problem locations.
   */
  private SourceLocation pathBuilder = new SourceLocation(XmlSettings.getDefault());

  /** Construct a <code>WsdlParser</code>. */
  public WsdlParser() {
    // All XML events come back to this object through XmlEventHandler.
    this.wsdlReader = new ForwardingConnection(this);
    this.wsdlReader.setAutoCommit(false);
    this.wsdlReader.setReadOnly(false);
    this.wsdlReader.unescapeName("CacheContent=False");
    this.wsdlReader.unescapeName("StringProcessingOptions=1");
  }

  /**
   * Reads the definition file and parses it.
   *
   * @param filename The WSDL file location.
   *
   * @throws ReportException If the file cannot be opened or parsed successfully.
   */
  public void parse(String filename) throws ReportException {
    try {
      this.wsdlReader.setPath(filename);
      this.wsdlReader.flushBuffer();
    } catch (Exception xml) {
      throw SchemaException.wrap(xml,
          createError("Unable to parse service WSDL"));
    }

    if (error != null) throw error;

    if (state != ParseState.Complete) {
      throw SchemaException.create(
          createError("WSDL file was not complete"));
    }

    if (schema == null) {
      throw SchemaException.create(
          createError("WSDL file did not contain an XML schema"));
    }

    if (operations.size() == 0) {
      throw SchemaException.create(
          createError("WSDL file did not define operations"));
    }
  }

  /**
   * After {@link #parse(String)} is called and the WSDL definition successfully loaded,
   * returns the parsed schema definition and the operations defined by the WSDL file.
   *
   * @return A <code>ConnectionContext</code> containing the parsed schema.
   */
  public ConnectionContext getDefinitions() {
    ConnectionContext connectionContext = new ConnectionContext();
    connectionContext.config = schema;
    connectionContext.mappings = operations;
    return connectionContext;
  }

  /**
   * Creates a <code>ServiceException</code> with the current WSDL path inserted.
   *
   * @param format The message pattern.
   * @param args   The arguments inserted into <code>format</code>.
   *
   * @return A <code>ServiceException</code> describing the problem.
   */
  private ServiceException createError(String format, Object... args) {
    return XsdUtil.error(this.pathBuilder, format, args);
  }

  /**
   * Sets the parser to a new parsing state, saving the old one on the state stack.
   *
   * @param newState The new parse state.
   */
  private void pushState(ParseState newState) {
    this.stateStack.push(state);
    state = newState;
  }

  /**
   * Called when the parser encounters an element it does not handle.
   * Will begin ignoring elements until the same number of end elements have been read,
   * which indicates that the ignored element has been terminated.
   */
  private void ignoreElement() {
    pushState(ParseState.Ignored);
    ignoreDepth = 1;
  }

  /** Restores the previous state of the parse. */
  private void popState() {
    this.state = this.stateStack.pop();
  }

  /**
   * Retrieves the value of the specified attribute, or <code>defaultValue</code> if the
   * attribute was not found on the current element.
   *
   * @param attributeName The name of the attribute to retrieve.
   * @param defaultValue  The value to return if the attribute is not found.
   *
   * @return The value of the attribute, or <code>defaultValue</code> if it is not specified.
   */
  private String getAttribute(String attributeName, String defaultValue) {
    for (int i = 0; i < this.wsdlReader.getParamCount(); i++) {
      String currentAttribute = this.wsdlReader.getParamName(i);
      if (currentAttribute.equals(attributeName)) {
        return this.wsdlReader.getParamMode(i);
      }
    }
    return defaultValue;
  }

  /**
   * Handles the start of an element; forwards the event to the embedded {@link XsdSchemaParser}
   * while the schema is being parsed.
   * <p/>
   * If there is an error, stores it in {@link #error} and ignores further events.
   *
   * @param namespace   The namespace for the element.
   * @param tagName     The tag name for the element.
   * @param command     Forwarded to the schema parser.
   * @param forceEndTag Forwarded to the schema parser.
   */
  @Override
  public void onStartElement(String namespace, String tagName, String command, boolean forceEndTag) {
    // After an error or completion, every later event is ignored.
    if (this.error != null || state == ParseState.Complete) { return; }

    // While a types section is open, every event goes to the schema parser, which handles the
    // nested xsd elements itself.
    if (this.schemaParser != null) {
      this.schemaParser.onStartElement(namespace, tagName, command, forceEndTag);
      return;
    }

    tagName = XsdUtil.stripPrefix(tagName);
    String targetName = getAttribute("name", null);
    if (StringUtils.isEmpty(targetName)) {
      // Path segments carry the name attribute, when present, so errors point at the named
      // element.
      this.pathBuilder.push("/" + tagName);
    } else {
      this.pathBuilder.push("/" + tagName + "[" + targetName + "]");
    }

    // Nested elements only increase the depth; the matching end elements bring it back to zero.
    if (state == ParseState.Ignored) {
      ignoreDepth++;
      return;
    } else if (tagName.equals("documentation")) {
      ignoreElement();
      return;
    }

    switch (state) {
      case Initial:
        if (tagName.equals("definitions")) {
          pushState(ParseState.Definitions);
        } else {
          ignoreElement();
        }
        break;

      case Definitions:
        switch (tagName) {
          case "types":
            if (this.schema == null) {
              schemaParser = new XsdSchemaParser(this.wsdlReader, this.pathBuilder);
            } else {
              this.error = SchemaException.create(
                  createError("WSDL can contain only one XSD schema"));
            }
            // Types is entered even after a duplicate-schema error; the error stops later events.
            pushState(ParseState.Types);
            break;
          case "message":
            // Message parts are resolved against the schema, so types must precede messages.
            if (this.schema == null) {
              this.error = SchemaException.create(
                  createError("WSDL must contain an XSD schema before any messages"));
              return;
            }

            this.currentMessageName = getAttribute("name", null);
            if (StringUtils.isEmpty(this.currentMessageName)) {
              this.error = SchemaException.create(
                  createError("WSDL message must have a name"));
              return;
            }
            pushState(ParseState.Message);
            break;
          case "portType":
            pushState(ParseState.PortType);
            break;
          default:
            ignoreElement();
            break;
        }

        break;
      case Message:
        if (tagName.equals("part")) {
          String partName = getAttribute("name", null);
          // Only the part named body is mapped; other parts are entered but not recorded.
          if ("body".equals(partName)) {
            if (this.currentMessageName != null) {
              String elementName = getAttribute("element", null);
              elementName = XsdUtil.stripPrefix(elementName);
              if (StringUtils.isEmpty(elementName) || !this.schema.elements.containsKey(elementName)) {
                this.error = SchemaException.create(
                    createError("WSDL message uses undefined element: '{0}'", elementName));
                return;
              }
              messagePartsByName.put(this.currentMessageName, this.schema.elements.get(elementName));
              // Cleared so a second body part in the same message is not recorded.
              this.currentMessageName = null;
            }
          }
          pushState(ParseState.MessagePart);
          break;
        } else {
          ignoreElement();
        }
        break;

      case PortType:
        if (tagName.equals("operation")) {
          String operationName = getAttribute("name", null);
          if (StringUtils.isEmpty(operationName)) {
            this.error = SchemaException.create(
                createError("WSDL operation must have a name"));
            return;
          }
          this.currentOperation = new NamedOperands();
          this.currentOperation.name = operationName;
          // A repeated operation name replaces the earlier entry.
          this.operations.put(operationName, this.currentOperation);
          pushState(ParseState.Operation);
        } else {
          ignoreElement();
        }
        break;
      case Operation:
        if (tagName.equals("input")) {
          // Only the first input is used; a later one falls through and is ignored.
          if (this.currentOperation.leftOperand == null) {
            String inputClass = getAttribute("message", null);
            inputClass = XsdUtil.stripPrefix(inputClass);
            // The label is set even when the message has no known body element.
            currentOperation.label = inputClass;
            if (!StringUtils.isEmpty(inputClass) && messagePartsByName.containsKey(inputClass)) {
              this.currentOperation.leftOperand = messagePartsByName.get(inputClass);
            }
            pushState(ParseState.OperationInputOutput);
            break;
          }
        } else if (tagName.equals("output")) {
          if (this.currentOperation.rightOperand == null) {
            String outputClass = getAttribute("message", null);
            outputClass = XsdUtil.stripPrefix(outputClass);
            if (!StringUtils.isEmpty(outputClass) && messagePartsByName.containsKey(outputClass)) {
              this.currentOperation.rightOperand = messagePartsByName.get(outputClass);
            }
            pushState(ParseState.OperationInputOutput);
            break;
          }
        }

        // Reached for any element other than a first input or output.
        ignoreElement();
        break;
      case MessagePart:
      case OperationInputOutput:
        ignoreElement();
        break;
      default:
        break;
    }
  }

  /**
   * Handles the end of an element; forwards the event to the embedded {@link XsdSchemaParser}
   * while the <code>xsd:schema</code> tag is being parsed.
   * <p/>
   * If there is an error, stores it in {@link #error} and ignores further events.
   *
   * @param s       The namespace for the element.
   * @param tagName The tag name for the element.
   * @param command Forwarded to the schema parser.
   * @param end     Forwarded to the schema parser.
   */
  @Override
  public void onEndElement(String s, String tagName, String command, boolean end) {
    if (this.error != null || state == ParseState.Complete) return;

    // The schema is stored only after it validates, and the schema parser is dropped so events
    // return to the WSDL states.
    if (schemaParser != null) {
      schemaParser.onEndElement(s, tagName, command, end);
      if (schemaParser.isComplete()) {
        try {
          schemaParser.validate();
        } catch (ReportException sqe) {
          this.error = sqe;
          return;
        }
        schema = schemaParser.getSchema();
        schemaParser = null;
      }
      return;
    }

    // The path is popped here because the shared pop at the end is skipped.
    if (state == ParseState.Ignored) {
      ignoreDepth--;
      this.pathBuilder.pop();
      if (ignoreDepth == 0) popState();
      return;
    }

    tagName = XsdUtil.stripPrefix(tagName);
    switch (state) {
      case Definitions:
        if (tagName.equals("definitions")) {
          // Parsing stops at the closing definitions tag; parse then checks for a schema and at
          // least one operation.
          this.state = ParseState.Complete;
        }
        break;
      case Message:
        if (tagName.equals("message")) {
          popState();
        }
        break;
      case PortType:
        if (tagName.equals("portType")) {
          popState();
        }
        break;
      case Operation:
        if (tagName.equals("operation")) {
          popState();
        }
        // Cleared on any end element seen in Operation state.
        currentOperation = null;
        break;
      case MessagePart:
        if (tagName.equals("part")) {
          popState();
        }
        break;
      case OperationInputOutput:
        if (tagName.equals("input") || tagName.equals("output")) {
          popState();
        }
        break;
      case Types:
        if (tagName.equals("types")) {
          popState();
        }
        break;
      default:
        break;
    }
    this.pathBuilder.pop();
  }

  /**
   * Handles element text; forwards it to the embedded <code>XsdSchemaParser</code>
   * while the schema is being parsed.
   *
   * @param text The text in the element.
   */
  @Override
  public void onText(String text) {
    if (this.error != null || state == ParseState.Complete) return;

    if (schemaParser != null) {
      schemaParser.onText(text);
    }
  }

  @Override
  public void onDocumentStart(String s) {
  }

  @Override
  public void onDocumentEnd(String s) {
  }

  @Override
  public void onError(int lineNo, String errorText) {
  }

  @Override
  public void onAttributes(String tagName, String[] attribs) {
  }

  @Override
  public void onComment(String comment) {
  }

  @Override
  public void onCdata(String cdata) {
  }

  @Override
  public void onEntity(String namespace) {
  }

  @Override
  public void onAttribute(String name, String value) {
  }

  @Override
  public void onNamespace(String name, String namespace) {
  }
}

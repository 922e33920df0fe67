package TeldeVo;

/**
 * Holds the parsing position and current token.
 */
public class TokenState {

  /** Name of a start tag. */
  private TextBuffer tagName = new TextBuffer();

  /** Name of an end tag. */
  private TextBuffer endTagName = new TextBuffer();

  /** True if the open tag is closed. */
  private boolean closed;

  /**
   * The namespace of the element.
   */
  private TextBuffer namespaceUri = new TextBuffer();

  /**
   * The local name of the element.
   */
  private TextBuffer localName = new TextBuffer();

  /**
   * The namespace prefix of the element.
   */
  private TextBuffer prefix = new TextBuffer();

  /** XML encoding. */
  private TextBuffer encoding = new TextBuffer();

  /** XML document version. */
  private TextBuffer version = new TextBuffer();

  /** The text of an entity. */
  private TextBuffer text = new TextBuffer();

  /** Position in the document buffer. */
  private long position;

  /** Attribute name. */
  private TextBuffer attrName = new TextBuffer();

  /** Attribute value. */
  private TextBuffer attrValue = new TextBuffer();

  /** DTD text. */
  private TextBuffer dtd = new TextBuffer();

  /** XML processing instruction name. */
  private TextBuffer piTarget = new TextBuffer();

  /** Standalone attribute of XML document header. */
  private boolean standalone;

  /** True if document contains DOCTYPE. */
  private boolean hasDoctype;

  /** Depth within the document. */
  private int depth;

  /**
   * The line number in the source document that is currently being parsed.
   */
  private int lineNumber;

  /**
   * The character data.
   */
  private TextBuffer cdata = new TextBuffer();

  /** Entity name. */
  private TextBuffer entityName = new TextBuffer();

  /** Offset in the document buffer. */
  private long offset;

  /** Processing instruction target. */
  private TextBuffer target = new TextBuffer();

  /** True if inside DOCTYPE. */
  private boolean inDoctype;

  /** Comment text. */
  private TextBuffer comment = new TextBuffer();

  /** Column number in the source row that is currently being parsed. */
  private int column;

  /** Public ID from the DOCTYPE statement. */
  private TextBuffer publicId = new TextBuffer();

  /**
   * Shallow copy; the clone shares every TextBuffer with the original.
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  /** Constructs a token state. */
  public TokenState() {
    this.reset();
  }

  /** Resets the token state so that it can be used for a new document. */
  public void reset() {
    closed = false;
    position = 0;
    standalone = false;
    hasDoctype = false;
    depth = 0;
    // Minus one means no line or offset has been read yet.
    lineNumber = -1;
    offset = -1;
    inDoctype = false;
    column = 0;

    tagName.clear();
    endTagName.clear();
    namespaceUri.clear();
    localName.clear();
    prefix.clear();
    encoding.clear();
    version.clear();
    text.clear();
    attrName.clear();
    attrValue.clear();
    dtd.clear();
    piTarget.clear();
    cdata.clear();
    entityName.clear();
    target.clear();
    // The publicId buffer is not cleared, so its value survives a reset.
    comment.clear();
  }

  public String getTagName() {
    return tagName.getValue();
  }

  public String getEndTagName() {
    return endTagName.getValue();
  }

  public boolean isClosed() {
    return closed;
  }

  public String getNamespaceUri() {
    return namespaceUri.getValue();
  }

  public String getLocalName() {
    return localName.getValue();
  }

  public void setLocalName(String s) {
    localName.setValue(s);
  }

  public String getText() {
    return text.getValue();
  }

  public void setText(String s) {
    text.setValue(s);
  }

  public int getLineNumber() {
    return lineNumber;
  }

  public String getComment() {
    return comment.getValue();
  }

  public String getPublicId() {
    return publicId.getValue();
  }

}

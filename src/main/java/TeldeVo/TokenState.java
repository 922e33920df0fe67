package TeldeVo;

/**
 * Holds the parsing position and current token.
 */
public class TokenState implements Cloneable {

  /** Name of a start tag. */
  private ByteArrayBuilder tagName = new ByteArrayBuilder();

  /** Name of an end tag. */
  private ByteArrayBuilder endTagName = new ByteArrayBuilder();

  /** True if the open tag is closed. */
  private boolean closed;

  /**
   * The namespace of the element.
   */
  private ByteArrayBuilder namespaceUri = new ByteArrayBuilder();

  /**
   * The local name of the element.
   */
  private ByteArrayBuilder localName = new ByteArrayBuilder();

  /**
   * The namespace prefix of the element.
   */
  private ByteArrayBuilder prefix = new ByteArrayBuilder();

  /** XML encoding. */
  private ByteArrayBuilder encoding = new ByteArrayBuilder();

  /** XML document version. */
  private ByteArrayBuilder version = new ByteArrayBuilder();

  /** The text of an entity. */
  private ByteArrayBuilder text = new ByteArrayBuilder();

  /** Position in the document buffer. */
  private long position;

  /** Attribute name. */
  private ByteArrayBuilder attrName = new ByteArrayBuilder();

  /** Attribute value. */
  private ByteArrayBuilder attrValue = new ByteArrayBuilder();

  /** DTD text. */
  private ByteArrayBuilder dtd = new ByteArrayBuilder();

  /** XML processing instruction name. */
  private ByteArrayBuilder piTarget = new ByteArrayBuilder();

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
  private ByteArrayBuilder cdata = new ByteArrayBuilder();

  /** Entity name. */
  private ByteArrayBuilder entityName = new ByteArrayBuilder();

  /** Offset in the document buffer. */
  private long offset;

  /** Processing instruction target. */
  private ByteArrayBuilder target = new ByteArrayBuilder();

  /** True if inside DOCTYPE. */
  private boolean inDoctype;

  /** Comment text. */
  private ByteArrayBuilder comment = new ByteArrayBuilder();

  /** Column number in the source row that is currently being parsed. */
  private int column;

  /** Public ID from the DOCTYPE statement. */
  private ByteArrayBuilder publicId = new ByteArrayBuilder();

  /**
   * Shallow copy; the clone shares every ByteArrayBuilder with the original.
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
    return tagName.decode();
  }

  public String getEndTagName() {
    return endTagName.decode();
  }

  public boolean isClosed() {
    return closed;
  }

  public String getNamespaceUri() {
    return namespaceUri.decode();
  }

  public String getLocalName() {
    return localName.decode();
  }

  public void setLocalName(String s) {
    localName.setString(s);
  }

  public String getText() {
    return text.decode();
  }

  public void setText(String s) {
    text.setString(s);
  }

  public int getLineNumber() {
    return lineNumber;
  }

  public String getComment() {
    return comment.decode();
  }

  public String getPublicId() {
    return publicId.decode();
  }

}

package TeldeVo;

import java.util.Vector;

/**
 * XmlElement - XML element used for building output documents.
 */
public class XmlElement
{
  /**
   * Create a new XML element.
   */
  public XmlElement(String name) throws ReportException
  {
    this(name, null, null, null, true);
  }

  /**
   * Create a new XML element.
   */
  public XmlElement(String name, String text) throws ReportException
  {
    this(name, text, null, null, true);
  }

  /**
   * Create a new XML element.
   */
  public XmlElement(String name, String text, String attrName, Vector attrs, boolean escapeTextFlag) throws ReportException
  {
    // The name is validated first, so an empty name throws before any other field is set.
    setName(name);

    if (attributeNames == null)
    {
      attributeNames = new Vector();
      attributeValues = new Vector();
    }

    // When an attribute name is given, the text becomes that attribute's value and the element
    // body stays empty.
    if (!StringUtils.isNullOrEmpty(attrName))
    {
      attributeNames.add(attrName);
      attributeValues.add(text);
      setText("");
    }
    else
    {
      setText(text);
    }

    escapeText = escapeTextFlag;

    // A non-null child vector is used as given and not copied, so later changes through either
    // reference are shared.
    if (attrs == null)
    {
      children = new Vector();
    }
    else
    {
      children = attrs;
    }
  }

  /**
   * Get the element name.
   */
  public String getName()
  {
    return name;
  }

  /**
   * Set the element name.
   */
  public void setName(String value) throws ReportException
  {
    // Null or empty names are rejected here, so every constructed element has a name.
    if (StringUtils.isNullOrEmpty(value))
    {
      throw ExceptionTranslator.translate(new ServiceException(ServiceType.DATA_SOURCE,
                                                                       327685,
                                                                       "You must specify an element name."));
    }
    else
    {
      name = value;
    }
  }

  /**
   * Get the element text.
   */
  public String getText()
  {
    return text;
  }

  /**
   * Get the element escaped text.
   */
  public String getEscapedText()
  {
    // Empty text is returned as is and is not passed to the escaping routine.
    if (StringUtils.isNullOrEmpty(text))
    {
      return text;
    }

    return StringUtils.escapeXml(text);
  }

  /**
   * Set the element text.
   */
  public void setText(String value)
  {
    // Null is stored as an empty string, so getText never returns null.
    if (StringUtils.isNullOrEmpty(value))
    {
      text = "";
    }
    else
    {
      text = value;
    }
  }

  /**
   * Set the escape text flag.
   */
  public void setEscapeText(boolean flag)
  {
    escapeText = flag;
  }

  /**
   * Get the attribute names.
   */
  public Vector getAttributeNames()
  {
    return attributeNames;
  }

  /**
   * Set the parent for this element.
   */
  public void setParent(XmlElement value) throws ReportException
  {
    parent = value;
  }

  /**
   * Get the parent for this element.
   */
  public XmlElement getParent()
  {
    return parent;
  }

  /**
   * Get the child elements
   */
  public Vector getChildren()
  {
    return children;
  }

  /**
   * Get a specific child element
   */
  public XmlElement getChild(int index)
  {
    return (XmlElement)children.get(index);
  }

  /**
   * Add a child element
   */
  public void addChild(XmlElement child)
  {
    getChildren().add(child);
  }

  /**
   * Remove the children.
   */
  public void removeChildren() throws ReportException
  {
    getChildren().clear();
  }

  /**
   * Add an attribute to an element
   */
  public void addAttribute(String name, String value)
  {
    // An attribute with an empty name is dropped silently, and its value is not stored.
    if (StringUtils.isNullOrEmpty(name))
    {
      return;
    }

    // The name and value vectors are filled in step, so index i in one always matches index i in
    // the other.
    attributeNames.add(name);
    attributeValues.add(value);
  }

  /**
   * Reset this object.
   */
  public void reset()
  {
    // After reset the name is empty, so the element cannot be written again until setName is
    // called.
    name = "";
    text = "";
    attributeNames.clear();
    attributeValues.clear();
    parent = null;
    children.clear();
    escapeText = false;
  }

  /**
   * Write out XML text to given string buffer
   *
   * @param padding A string pad to add in front of each element.
   * @param sbApp Output string.
   */
  public void writeTo(String padding, StringBuilder sbApp)
  {
    writeTo(padding, sbApp, true);
  }

  /**
   * Write out XML text to given string buffer
   *
   * @param padding A string pad to add in front of each element.
   * @param sbApp Output string.
   * @param headFlag Whether line breaks and padding are written.
   */
  public void writeTo(String padding, StringBuilder sbApp, boolean headFlag)
  {
    // A line break is written only between elements, never before the first one in the buffer.
    if (headFlag && sbApp.length() > 0)
    {
      sbApp.append("\r\n");
    }

    sbApp.append(padding).append("<");

    // An element whose name equals UnnamedElement.NAME is written with no tag name in its brackets.
    if (!getName().equals(UnnamedElement.NAME))
    {
      sbApp.append(getName());
    }

    for (int i = 0; i < getAttributeNames().size(); i++)
    {
      String attr = (String)attributeNames.get(i);
      String value = (String)attributeValues.get(i);

      // Attribute values are always escaped, whatever the escapeText flag says.
      if (!StringUtils.isNullOrEmpty(value))
      {
        value = StringUtils.escapeXml(value);
      }

      sbApp.append(" ").append(attr).append("=");
      sbApp.append("\"").append(value).append("\"");
    }

    sbApp.append(">");

    // An element with children writes only the children and ignores its own text.
    if (getChildren().size() > 0)
    {
      for (int i = 0; i < getChildren().size(); i++)
      {
        if (!headFlag)
        {
          // Without head mode, children get no padding, so the output stays on one line.
          getChild(i).writeTo("", sbApp, headFlag);
        }
        else
        {
          getChild(i).writeTo(padding + "  ", sbApp, headFlag);
        }
      }

      // The closing tag goes on its own line only when line breaks are written.
      if (headFlag)
      {
        sbApp.append("\r\n");
      }

      sbApp.append(padding).append("</");

      if (!getName().equals(UnnamedElement.NAME))
      {
        sbApp.append(getName());
      }

      sbApp.append(">");
    }
    else
    {
      if (escapeText)
      {
        sbApp.append(getEscapedText());
      }
      else
      {
        sbApp.append(getText());
      }

      sbApp.append("</");

      if (!getName().equals(UnnamedElement.NAME))
      {
        sbApp.append(getName());
      }

      sbApp.append(">");
    }
  }

  /* Private Declarations */
  private String name, text;
  private Vector attributeNames, attributeValues;
  private XmlElement parent = null;
  private Vector children;
  private boolean escapeText;
}

/*
 * Wraps one inner element under an outer tag, which is 160 unless another is given. Encoding
 * writes the inner element and then wraps its bytes with the tag. Decoding reads the outer header
 * through the superclass and hands the rest to the inner element.
 */
package TeldeVo;

class PrefixedEncoder extends AsnElement {
  AsnElement delegate = null;

  public PrefixedEncoder() {
    tag = 160;
  }

  public PrefixedEncoder(int tag) {
    this.tag = tag;
  }

  /**
   * Wraps the given element, under 160.
   */
  public PrefixedEncoder(AsnElement delegate) {
    this();
    this.delegate = delegate;
  }

  @Override
  public void encode(AsnBuilder buffer) throws ErrorCodeException {
    AsnBuilder temp = new AsnBuilder();
    delegate.encode(temp);
    temp.wrap(tag);
    buffer.writeRaw(temp.toByteArray());
  }

  @Override
  public int decode(byte[] data, int offset) throws ErrorCodeException {
    // Once valid, further calls consume nothing and return the offset unchanged.
    if (valid) return offset;

    int pos = super.decode(data, offset);
    if (delegate == null) {
      delegate = new AsnElement();
    }

    pos = delegate.decode(data, pos);
    // While the inner element is not yet valid, this returns its position without finishing.
    if (!delegate.valid) return pos;

    return finishDecode(data, pos);
  }

  /**
   * The supplied decoder is used only when no delegate is set, and a delegate that is already
   * valid is not decoded again.
   */
  public int decodeWith(byte[] data, int offset, AsnElement decoder) throws ErrorCodeException {
    int pos = super.decode(data, offset);
    if (delegate == null) {
      delegate = decoder;
    }

    if (!delegate.valid) {
      pos = delegate.decode(data, pos);
      if (!delegate.valid) return pos;
    }

    return finishDecode(data, pos);
  }

  @Override
  protected int decodeContent(byte[] buffer, int offset) {
    // The content bytes belong to the delegate, so none are consumed here.
    return offset;
  }
}

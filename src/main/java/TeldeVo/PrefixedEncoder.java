package TeldeVo;

/**
 * Wraps a delegate's encoding in an outer tag, 160 unless another tag is given.
 */
class PrefixedEncoder extends Encoder {
  Encoder delegate = null;

  public PrefixedEncoder() {
    tag = 160;
  }

  public PrefixedEncoder(int tag) {
    this.tag = tag;
  }

  @Override
  public void encode(EncodeBuffer buffer) throws ErrorCodeException {
    // The delegate is encoded into its own buffer first so the wrapped length is known before the
    // outer tag is written.
    EncodeBuffer temp = new EncodeBuffer();
    delegate.encode(temp);
    temp.wrapTag(tag);
    buffer.write(temp.toByteArray());
  }

  @Override
  public int decode(byte[] data, int offset) throws ErrorCodeException {
    // Once complete, further calls consume nothing and return the offset unchanged.
    if (complete) return offset;

    int pos = super.decode(data, offset);
    if (delegate == null) {
      delegate = new Encoder();
    }

    pos = delegate.decode(data, pos);
    // Input ended inside the delegate; the caller must call again with more data.
    if (!delegate.complete) return pos;

    return resume(data, pos);
  }

  /**
   * Like decode, but a supplied decoder is used when no delegate exists yet; an existing delegate
   * is kept.
   */
  public int decodeWith(byte[] data, int offset, Encoder decoder) throws ErrorCodeException {
    int pos = super.decode(data, offset);
    if (delegate == null) {
      delegate = decoder;
    }

    if (!delegate.complete) {
      pos = delegate.decode(data, pos);
      if (!delegate.complete) return pos;
    }

    return resume(data, pos);
  }

  @Override
  protected int skipHeader(byte[] buffer, int offset) {
    // No header is skipped here.
    return offset;
  }
}

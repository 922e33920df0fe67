package TeldeVo;

class RawContentElement extends AsnElement {
  byte[] content = null;

  @Override
  public void a(AsnBuilder builder) throws ErrorCodeException {
    // Stored raw bytes are written as they are; with no stored bytes, the base encoding is used.
    if (content != null)
      builder.b(content, m);
    else
      super.a(builder);
  }

  @Override
  protected int a(byte[] bytes, int idx) {
    // Only a positive length captures content, so a zero-length element keeps content null.
    if (s > 0)
      content = HexUtil.a(bytes, idx, s);
    return super.a(bytes, idx);
  }
}

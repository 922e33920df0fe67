/*
 * ASN.1 element that keeps its raw content bytes when decoding and writes them back with its tag
 * on encode, falling back to the base encoding when none were read.
 */
package TeldeVo;

class RawContentElement extends AsnElement {
  byte[] content = null;

  @Override
  public void encode(AsnBuilder builder) throws ErrorCodeException {
    if (content != null)
      builder.writeTagAndValue(tag, content);
    else
      super.encode(builder);
  }

  @Override
  protected int decodeContent(byte[] bytes, int idx) {
    if (length > 0)
      content = HexUtil.copyOf(bytes, idx, length);
    return super.decodeContent(bytes, idx);
  }
}

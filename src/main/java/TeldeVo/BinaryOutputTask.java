/*
 * Encodes the source column set using the delegate's next counter, charset and tag length, then
 * writes the resulting bytes to the delegate's params stream.
 */
package TeldeVo;

final class BinaryOutputTask extends DelegatingBase {
  private IndexedColumnSet source;

  public BinaryOutputTask(CounterCipherBase output, IndexedColumnSet source) {
    super(output);
    this.source = source;
  }

  @Override
  public void send() throws RuntimeException {
    byte[] result = new byte[0];
    try {
      byte[] encryptedBuffer = PacketUtil.encodeColumnSet(delegate.nextCounter(), source, false, delegate.getCharset(),
          delegate.getTagLength());
      result = encryptedBuffer;
    } catch (Exception e) {
      // Any encoding failure is rethrown unchecked with a described message, and nothing is
      // written.
      throw new RuntimeException(ErrorCodeException.describe(e), e);
    }
    delegate.getParams().write(result, 0, result.length);
  }

  @Override
  public long getResultCount() {
    return -1;
  }
}

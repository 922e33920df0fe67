/*
 * Sends one error packet built from a ServerError with the connection's next counter value and
 * charset, and reports -1 rather than a row count.
 */
package TeldeVo;

final class ErrorResponseTask extends DelegatingBase {
  private final ServerError error;

  public ErrorResponseTask(CounterCipherBase connection, ServerError error) {
    super(connection);

    this.error = error;
  }

  @Override
  public void send() throws RuntimeException {
    byte[] packet = PacketUtil.buildErrorPacket(delegate.nextCounter(), error, delegate.getCharset());
    delegate.getParams().write(packet, 0, packet.length);
  }

  @Override
  public long getResultCount() {
    return -1;
  }
}

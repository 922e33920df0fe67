package TeldeVo;

/**
 * Writes a prepared error packet to the delegate's output.
 */
final class ErrorResponseTask extends DelegatingBase {
  private final ServerError error;

  public ErrorResponseTask(CounterCipherBase connection, ServerError error) {
    super(connection);

    this.error = error;
  }

  @Override
  public void a() throws RuntimeException {
    byte[] packet = ErrorPacketEncoder.a(delegate.h(), error, delegate.b());
    delegate.d().a(packet, 0, packet.length);
  }

  @Override
  public long b() {
    // -1 means no row count.
    return -1;
  }
}

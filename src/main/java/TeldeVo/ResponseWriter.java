package TeldeVo;

final class ResponseWriter extends DelegatingBase {

    private final OkPacket options;
    private final boolean compress;

    public ResponseWriter(CounterCipherBase state, OkPacket options, boolean compress) {
        super(state);
        this.options = options;
        this.compress = compress;
    }

    @Override
    public void send() throws RuntimeException {
        // nextCounter is called once per execute, so every frame takes a fresh counter value; the
        // encoded bytes are then written to the delegate's params.
        byte[] data = PacketUtil.buildOkPacket(this.delegate.nextCounter(), this.options.affectedRows, this.options.insertId, this.options.warnings, this.options.message, this.compress, this.delegate.getCharset());
        this.delegate.getParams().write(data, 0, data.length);
    }

    @Override
    public long getResultCount() {
        // -1 means the size is not known in advance.
        return -1;
    }

}

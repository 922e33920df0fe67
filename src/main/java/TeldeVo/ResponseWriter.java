package TeldeVo;

final class ResponseWriter extends DelegatingBase {

    private final FrameOptions options;
    private final boolean compress;

    public ResponseWriter(CounterCipherBase state, FrameOptions options, boolean compress) {
        super(state);
        this.options = options;
        this.compress = compress;
    }

    @Override
    public void execute() throws RuntimeException {
        // nextCounter is called once per execute, so every frame takes a fresh counter value; the
        // encoded bytes are then fed into the delegate's params.
        byte[] data = FrameEncoder.encode(this.delegate.nextCounter(), this.options.getType(), this.options.getName(), this.options.getValue(), this.options.getExtra(), this.compress, this.delegate.getCharset());
        this.delegate.getParams().update(data, 0, data.length);
    }

    @Override
    public long estimateSize() {
        // -1 means the size is not known in advance.
        return -1;
    }

}

/*
 * Puts the TlsClientEngine between a channel and config's raw transport. Before start, bytes pass
 * through as plaintext: send uses config.sendRaw and receive hands them to the sink. After start,
 * received bytes feed the engine, which returns plaintext through onDecrypted to the sink and
 * records through onEncrypted to sendRaw. setSink must be called before any data reaches the sink.
 */
package TeldeVo;

import java.io.IOException;

final class SecureChannelHandler implements ChannelCodec, TlsCallback {
    private final String peerName;
    private final TlsClientEngine engine;
    private HandshakeState state = HandshakeState.IDLE_STATE;
    private DataTarget sink;
    private final MysqlServer config;

    public SecureChannelHandler(String peerName, MysqlServer config) {
        this.peerName = peerName;
        // The engine gets this object as both of its callbacks and starts disabled. When config's
        // certificate info is present, element 0 must be an Integer and elements 1 to 3 strings,
        // passed in that order to addCertificate.
        this.engine = new TlsClientEngine(this, this);
        this.engine.setEnabled(false);
        if (config.getCertificateInfo() != null) {
            this.engine.addCertificate(((Integer) config.getCertificateInfo()[0]).intValue(),
                    (String) config.getCertificateInfo()[1],
                    (String) config.getCertificateInfo()[2],
                    (String) config.getCertificateInfo()[3]);
        }
        this.engine.setMaxBufferSize(config.getMaxBufferSize());
        this.engine.setStrictMode(config.getStrictMode());
        this.config = config;
        this.state = HandshakeState.IDLE_STATE;
    }

    @Override
    public boolean isStarted() {
        return this.state != HandshakeState.IDLE_STATE;
    }

    @Override
    public void start() {
        // isStarted turns true here. Any session the engine holds is closed first, so the next
        // received bytes begin a handshake.
        this.engine.closeSession();
        this.state = HandshakeState.WAIT_CLIENT_HELLO_STATE;
    }

    @Override
    public void send(byte[] buffer, int offset, int length) throws IOException {
        // After the handshake, data leaves as engine records through onEncrypted. Before start, it
        // goes out as plaintext. In the handshake states between, it is only shown to the monitor.
        if (this.state == HandshakeState.HAND_SHAKE_DONE_STAGE) {
            this.engine.writeRecord(buffer, offset, length, 1);

        } else if (this.state == HandshakeState.IDLE_STATE) {
            this.config.sendRaw(this.peerName, buffer, offset, length);
        }

        if (this.config.monitor != null) {
            this.config.monitor.onSent(peerName, buffer, offset, length);
        }
    }

    @Override
    public void receive(byte[] buffer, int offset, int length) throws IOException {
        // Each receive advances one step: the first ends in SENT_SERVER_HELLO_STATE and the second
        // in HAND_SHAKE_DONE_STAGE, while later calls only feed the engine. The RECV states last
        // only during the engine call.
        if (this.state == HandshakeState.WAIT_CLIENT_HELLO_STATE) {
            this.state = HandshakeState.RECV_CLIENT_HELLO_STATE;
            this.engine.writeApplicationData(buffer, offset, length);
            this.state = HandshakeState.SENT_SERVER_HELLO_STATE;

        } else if (this.state == HandshakeState.SENT_SERVER_HELLO_STATE) {
            this.state = HandshakeState.RECV_KEY_CHANGE_STATE;
            this.engine.writeApplicationData(buffer, offset, length);
            this.state = HandshakeState.HAND_SHAKE_DONE_STAGE;

        } else if (this.state == HandshakeState.HAND_SHAKE_DONE_STAGE) {
            this.engine.writeApplicationData(buffer, offset, length);

        } else if (this.state == HandshakeState.IDLE_STATE) {
            this.sink.write(buffer, offset, length);
        }
    }

    @Override
    public void setSink(DataTarget handler) {
        this.sink = handler;
    }

    @Override
    public void onDecrypted(byte[] buffer, int offset, int length) {
        this.sink.write(buffer, offset, length);
    }

    @Override
    public void onAlert(int alertCode, String message) {
        this.config.reportAlert(this.peerName, alertCode, message);
    }

    @Override
    public void onVerify(byte[] data, String subject,
                  String issuer, String algorithm, boolean[] accepted) {
    }

    /** The handshake is done: what is sent from now on is encrypted, even data answering the bytes that ended it. */
    @Override
    public void onOpen() {
        this.state = HandshakeState.HAND_SHAKE_DONE_STAGE;
    }

    @Override
    public void onEncrypted(byte[] buffer, int offset, int length) {
        // onEncrypted declares no checked exception, so a failing sendRaw is rethrown unchecked.
        try {
            this.config.sendRaw(this.peerName, buffer, offset, length);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onVerified(byte[] data, String subject, String issuer,
                  String algorithm, boolean[] accepted) {
    }

    @Override
    public void onMessage(String message) {
        this.config.log(this.peerName, message);
    }
}

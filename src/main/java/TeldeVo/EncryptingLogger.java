/*
 * Encrypts strings through a CipherEngine set up for 3DES with padding, hex output, a key derived
 * with SHA256, no header and no compression. It passes the logging callbacks on to an optional
 * listener.
 */
package TeldeVo;

public class EncryptingLogger implements LoggerInterface {
    private CipherEngine engine = null;

    private LogListener listener = null;

    public EncryptingLogger() {
        this(null);
    }

    public EncryptingLogger(LogListener listener) {
        this(listener, null);
    }

    public EncryptingLogger(LogListener listener, Object owner) {
        this.listener = listener;
        try {
            // The engine reports to this logger; when no owner is given, the logger itself is used
            // as the owner.
            this.engine = new CipherEngine(this, (owner == null) ? this : owner);
            this.engine.configuring = true;
            this.engine.setAsync(false);
            this.engine.setUseHex(true);
            this.engine.setAlgorithm("3DES");
            this.engine.setUsePadding(true);
            this.engine.setOverwrite(false);
            this.engine.setCompress(false);
            this.engine.setInitVector("");
            this.engine.setKeyBytes(new byte[0]);
            this.engine.setKeyPassword("");
            this.engine.setSalt("");
            this.engine.setDeriveKey(true);
            this.engine.setHashAlgorithm("SHA256");
            this.engine.setStrict(false);
            this.engine.setIncludeHeader(false);
        } catch (ErrorCodeException ignored) {}
        this.engine.configuring = false;
    }

    public String encrypt(String str) {
        try {
            return this.engine.encryptString(str);
        } catch (ErrorCodeException e) {
            // Failures reach the caller as a new ErrorCodeException wrapping the original.
            throw new ErrorCodeException(e);
        }
    }

    @Override
    public void logMessage(int num, String str) {
        // With no listener the message is dropped.
        if (this.listener != null)
            this.listener.onMessage(num, str);
    }

    @Override
    public void logEvent(String stages, String source, String property, String value) {
        if (this.listener != null)
            this.listener.onEvent(stages, source, property, value);
    }

    @Override
    public void logBinary(String stages, String source, String property, byte[] data) {
        if (this.listener != null)
            this.listener.onBinary(stages, source, property, data);
    }
}

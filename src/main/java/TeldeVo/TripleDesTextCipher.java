package TeldeVo;

/**
 * 3DES text cipher with text, not binary, output. Events raised by the engine are relayed to the
 * optional listener.
 */
public class TripleDesTextCipher implements TextListener {
    private CipherEngine cipher = null;
    private TextListener listener = null;

    /**
     * Constructs an instance of the class with default settings. {@code listener} is set to {@code null}.
     * The {@code TripleDesTextCipher(TextListener)} constructor must be used to specify an {@code TextListener}
     * to receive cipher events.
     */
    public TripleDesTextCipher() {
        this(null);
    }

    /**
     * Constructs an instance of the class specifying an optional {@code TextListener} to receive cipher events.
     * @param listener     NULL (pass {@code null}) or a listener class implementing the {@code TextListener}
     *                     interface to receive cipher events.
     */
    public TripleDesTextCipher(TextListener listener) {
        this(listener, null);
    }

    /**
     * Constructs an instance of the class specifying the {@code listener} and {@code owner} for the cipher.
     * @param listener     NULL (pass {@code null}) or a listener class implementing the {@code TextListener}
     *                     interface to receive cipher events.
     * @param owner        NULL (pass {@code null}) or an object to associate with the cipher.
     */
    public TripleDesTextCipher(TextListener listener, Object owner) {
        this.listener = listener;
        try {
            // The engine reports its events to this instance. The owner defaults to this instance
            // when none is given.
            this.cipher = new CipherEngine((this), ((owner == null) ? (this) : owner));
            this.cipher.configuring = true;
            this.cipher.setBinaryOutput(false);
            this.cipher.setAlgorithm("3DES");                                  // encryption algorithm.
            // Both calls set the same property; sha-256 is set last.
            this.cipher.setHashAlgorithm("sha256");                            // key generation hash algorithm.
            this.cipher.setHashAlgorithm("sha-256");                           // key generation secure hash algorithm.
            this.cipher.setSalt("");                                           // password salt value.
            this.cipher.setIterations(0);                                      // password randomization iterations.
            this.cipher.setKeyPassword("");                                    // password used to generate keys.
        } catch (ErrorCodeException e) {
            // configuration errors are ignored
        }
        // Reached even when a setter throws ErrorCodeException, because that exception is
        // swallowed. configuring is then always cleared.
        this.cipher.configuring = false;
    }

    /**
     * An ErrorCodeException from the engine is rethrown wrapped in a new ErrorCodeException.
     * Listener events may fire during the call.
     */
    public String transformText(String text) {
        try {
            return this.cipher.transform(text);
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }

    @Override
    public void onPair(String name, String value) {
        // With no listener, each event is dropped.
        if (listener != null) listener.onPair(name, value);
    }

    @Override
    public void onQuad(String name, String p1, String p2, String value) {
        if (listener != null) listener.onQuad(name, p1, p2, value);
    }

    @Override
    public void onBlob(String key, String name, String version, byte[] data) {
        if (listener != null) listener.onBlob(key, name, version, data);
    }

    @Override
    public void onFlags(String key, String[] names, String state, boolean[] values) {
        if (listener != null) listener.onFlags(key, names, state, values);
    }
}

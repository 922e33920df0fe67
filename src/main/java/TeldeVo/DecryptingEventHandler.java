/*
 * Decrypts strings through a CipherEngine set up for synchronous, non-strict use. It passes the
 * engine's log, data and text callbacks on to an optional listener.
 */
package TeldeVo;

public class DecryptingEventHandler implements EventHandlerInterface {
    private CipherEngine session = null;

    private HandlerListener listener = null;

    public DecryptingEventHandler() {
        this(null);
    }

    public DecryptingEventHandler(HandlerListener listener) {
        this(listener, null);
    }

    public DecryptingEventHandler(HandlerListener listener, Object owner) {
        this.listener = listener;
        try {
            // The engine reports to this handler; when no owner is given, the handler itself is
            // used as the owner.
            this.session = new CipherEngine(this, (owner == null) ? this : owner);
            // configuring is raised only while the settings are applied, and it is cleared
            // afterwards.
            this.session.configuring = true;
            this.session.setAsync(false);
            this.session.setStrict(false);
        } catch (ErrorCodeException ignored) {}
        this.session.configuring = false;
    }

    public String decrypt(String str) {
        try {
            return this.session.decryptString(str);
        } catch (ErrorCodeException e) {
            // Failures reach the caller as a new ErrorCodeException wrapping the original.
            throw new ErrorCodeException(e);
        }
    }

    @Override
    public void onLog(int num, String str) {
        // With no listener the callback is dropped.
        if (this.listener != null)
            this.listener.onMessage(num, str);
    }

    @Override
    public void onData(long stages, int source, int property, boolean[] value) {
        if (this.listener != null)
            this.listener.onData(stages, source, property, value);
    }

    @Override
    public void onText(String str) {
        if (this.listener != null)
            this.listener.onText(str);
    }
}

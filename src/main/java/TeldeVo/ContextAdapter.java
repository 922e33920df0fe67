/*
 * Exposes a WorkdayConnection2 through the Context interface by forwarding property reads and
 * writes to it.
 */
package TeldeVo;

public class ContextAdapter implements Context {
    private WorkdayConnection2 delegate;

    public ContextAdapter(WorkdayConnection2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getProperty(String key) {
        return delegate.getProperty(key);
    }

    @Override
    public void setProperty(String key, String value) {
        // Any exception from the delegate's write is swallowed, so a failed write leaves no trace.
        try {
            delegate.setProperty(key, value);
        } catch (Exception e) {
            //No-op
        }
    }

    @Override
    public WorkdayConnection2 getDelegate() {
        return delegate;
    }
}

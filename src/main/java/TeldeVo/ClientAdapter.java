/*
 * Wraps a ClientComponent behind a small public API and relays the component's events to an
 * optional listener. The constructor creates the component with this adapter as its listener and
 * applies a fixed set of defaults. The getters and actions then call straight into the component,
 * and each EngineListener callback is passed on only when a listener was given.
 */
package TeldeVo;

import java.io.InputStream;

public class ClientAdapter implements EngineListener {
    private ClientComponent wrapped;
    private EngineListener aListener;

    public ClientAdapter() {
        this(null);
    }

    public ClientAdapter(EngineListener listener) {
        this(listener, null);
    }

    /**
     * When owner is null, the adapter itself is handed to the component as the event source. An
     * ErrorCodeException raised while the defaults are applied is swallowed, so any defaults after
     * the failing call are skipped and construction still finishes.
     */
    public ClientAdapter(EngineListener listener, Object owner) {
        this.wrapped = null;
        this.aListener = null;
        this.aListener = listener;
        try {
            Object eventSource = owner;
            if(owner == null) {
                eventSource = this;
            }

            this.wrapped = new ClientComponent(this, eventSource);
            // initializing stays true only while the defaults below are applied and is cleared
            // afterwards, even when a setter throws.
            this.wrapped.initializing = true;
            this.wrapped.e(false);
            this.wrapped.a("");
            this.wrapped.f(4);
            this.wrapped.b("");
            ((ClientComponentBase)this.wrapped).c("");
            this.wrapped.q("");
            this.wrapped.b(true);
            ((ClientComponentBase)this.wrapped).c(true);
        }
        catch(ErrorCodeException ignored) {
        }

        this.wrapped.initializing = false;
    }

    public int getCount() {
        // getValueAt indexes the same collection that wrapped.a() returns here, so valid indexes
        // run from 0 to getCount() - 1.
        return this.wrapped.a().size();
    }

    public String getValueAt(int index) {
        return this.wrapped.a().get(index).h();
    }

    public String getSource() {
        return this.wrapped.F();
    }

    /**
     * An ErrorCodeException of the component is passed on in a new one, which keeps its code and
     * message; the other
     * wrapper methods do the same.
     */
    public String getValue(String setting) {
        try {
            return this.wrapped.aU(setting);
        }
        catch(ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }

    public void setSource(String source) {
        try {
            ((ClientComponentBase)this.wrapped).d(source);
        }
        catch(ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }

    public void refresh() {
        try {
            this.wrapped.h();
        }
        catch(ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }

    public void load(InputStream stream) {
        try {
            ((StreamLoadingComponent)this.wrapped).a(stream);
        }
        catch(ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }

    public void close() {
        // Does nothing when no component was created.
        try {
            if(this.wrapped != null) {
                this.wrapped.dL();
            }
        }
        catch(ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }

    @Override
    public void onError(int code, boolean[] flags) {
        if(this.aListener != null) {
            this.aListener.onError(code, flags);
        }
    }

    @Override
    public void onProgress(int code) {
        if(this.aListener != null) {
            this.aListener.onProgress(code);
        }
    }

    @Override
    public void onColumnError(String name, int first, int second, String detail, boolean[] flags) {
        if(this.aListener != null) {
            this.aListener.onColumnError(name, first, second, detail, flags);
        }
    }

    @Override
    public void onModules(String[] values, boolean[] flags) {
        if(this.aListener != null) {
            this.aListener.onModules(values, flags);
        }
    }

    @Override
    public void onData(byte[] data, String name, long position, int length) {
        if(this.aListener != null) {
            this.aListener.onData(data, name, position, length);
        }
    }
}

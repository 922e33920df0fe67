package TeldeVo;

import java.io.InputStream;

/**
 * Wraps a ClientComponent and forwards its callbacks to an optional listener; every callback is
 * dropped when no listener is set.
 */
public class ClientAdapter implements ClientCallbacks {
    private ClientComponent wrapped;
    private ClientListener aListener;

    public ClientAdapter() {
        this(null);
    }

    public ClientAdapter(ClientListener listener) {
        this(listener, null);
    }

    /**
     * When owner is null the adapter itself is handed to the component as the event source.
     */
    public ClientAdapter(ClientListener listener, Object owner) {
        this.wrapped = null;
        this.aListener = null;
        this.aListener = listener;
        try {
            Object eventSource = owner;
            if(owner == null) {
                eventSource = this;
            }

            this.wrapped = new ClientComponent(this, eventSource);
            // bW stays true only while the defaults below are applied and is cleared afterwards,
            // even when a setter throws.
            this.wrapped.bW = true;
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

        // If the ClientComponent constructor threw, wrapped is still null here and this line
        // throws a NullPointerException.
        this.wrapped.bW = false;
    }

    public int getCount() {
        return this.wrapped.a().size();
    }

    public String getValueAt(int index) {
        return ((ClientItem)this.wrapped.a().get(index)).h();
    }

    public String getSource() {
        return this.wrapped.F();
    }

    /**
     * Checked ErrorCodeException is rethrown unchecked as ComponentRuntimeException; the other
     * wrapper methods do the same.
     */
    public String getValue(String setting) {
        try {
            return this.wrapped.aU(setting);
        }
        catch(ErrorCodeException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    public void setSource(String source) {
        try {
            ((ClientComponentBase)this.wrapped).d(source);
        }
        catch(ErrorCodeException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    public void refresh() {
        try {
            this.wrapped.h();
        }
        catch(ErrorCodeException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    public void load(InputStream stream) {
        try {
            ((StreamLoadingComponent)this.wrapped).a(stream);
        }
        catch(ErrorCodeException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    /**
     * Calling close on a null component does nothing, so it is harmless after a failed
     * construction.
     */
    public void close() {
        try {
            if(this.wrapped != null) {
                this.wrapped.dL();
            }
        }
        catch(ErrorCodeException e) {
            throw new ComponentRuntimeException(e);
        }
    }

    @Override
    public void a(int code, boolean[] flags) {
        if(this.aListener != null) {
            this.aListener.a(code, flags);
        }
    }

    @Override
    public void a(int code) {
        if(this.aListener != null) {
            this.aListener.a(code);
        }
    }

    @Override
    public void a(String name, int first, int second, String detail, boolean[] flags) {
        if(this.aListener != null) {
            this.aListener.a(name, first, second, detail, flags);
        }
    }

    @Override
    public void a(String[] values, boolean[] flags) {
        if(this.aListener != null) {
            this.aListener.a(values, flags);
        }
    }

    @Override
    public void a(byte[] data, String name, long position, int length) {
        if(this.aListener != null) {
            this.aListener.a(data, name, position, length);
        }
    }
}

/*
 * Wraps a CipherEngine that is configured with default options on construction, including the 3DES
 * algorithm and the SHA256 hash algorithm, and relays each overridden listener callback to the
 * matching method of an optional ValueHandler. setPassword and setHeader each build a CipherKey
 * and hand it to the engine. decrypt passes its string to the engine's decryptString. Engine
 * errors from these three methods surface as new ErrorCodeException instances built from the
 * original.
 */
package TeldeVo;

public class CipherSession implements CipherEngineListener
{
    public CipherSession()
    {
        this(null);
    }

    public CipherSession(ValueHandler handler)
    {
        this(handler, null);
    }

    public CipherSession(ValueHandler handler, Object outer)
    {
        m_handler = handler;

        try {
            // When no outer object is given, this session is passed as the engine's second
            // argument as well as its listener.
            m_coder = new CipherEngine(this, (outer == null) ? this : outer);
            // configuring is set while the default options are applied and cleared at the end, even if
            // setup throws.
            m_coder.configuring = true;

            {
                m_coder.setAsync(false);
                m_coder.g_(0);
                m_coder.t("");
                m_coder.s("");
                m_coder.A("");
                // Most other default setters reset options to empty strings or zero; a few set
                // fixed flags or counts that are not explained here.
                m_coder.setAlgorithm("3DES");
                m_coder.q("");
                m_coder.v(0);
                m_coder.f(true);
                m_coder.c(false);
                m_coder.p("");
                m_coder.l("");
                m_coder.t(0);
                m_coder.B("");
                m_coder.v("");
                m_coder.u("");
                m_coder.r("");
                m_coder.u(0);
                m_coder.setHashAlgorithm("SHA256");
                m_coder.G(0);
                m_coder.c(3);
                m_coder.w("");
                m_coder.i(60);
            }

        } catch (ErrorCodeException e) {
        }

        m_coder.configuring = false;
    }

    public void setPassword(String value)
    {
        try {
            // The coder's error is rethrown as a new ErrorCodeException with its code and message.
            m_coder.a(new CipherKey(value));
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }

    public void setHeader(int version, String header0, String header1, String value)
    {
        try {
            // Builds the key from a version number, two header strings and the value rather than
            // from a password alone; failures are rewrapped the same way as in setPassword.
            m_coder.a(new CipherKey(version, header0, header1, value));
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }

    public String decrypt(String data)
    {
        try {
            // The coder's error is rethrown as a new ErrorCodeException with its code and message.
            return m_coder.decryptString(data);
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }

    @Override
    public void a(String value, int data, String options)
    {
        // This callback and every one below do nothing when the session was built without a
        // handler, so the engine can call them either way.
        if (m_handler != null) {
            m_handler.onNamedInt(value, data, options);
        }
    }

    @Override
    public void b(int value)
    {
        if (m_handler != null) {
            m_handler.onInt(value);
        }
    }

    @Override
    public void b(int data, String options)
    {
        if (m_handler != null) {
            m_handler.onIntString(data, options);
        }
    }

    @Override
    public void b(String value)
    {
        if (m_handler != null) {
            m_handler.onString(value);
        }
    }

    @Override
    public void a(int data, String options)
    {
        if (m_handler != null) {
            m_handler.onTaggedString(data, options);
        }
    }

    @Override
    public void a(byte[] data, String name, String type, String parents, boolean[] visible)
    {
        if (m_handler != null) {
            m_handler.onBytes(data, name, type, parents, visible);
        }
    }

    @Override
    public void b_(String value)
    {
        if (m_handler != null) {
            m_handler.onName(value);
        }
    }

    @Override
    public void a(int value)
    {
        if (m_handler != null) {
            m_handler.onTag(value);
        }
    }

    /**
     * The code, offset and byte array are passed to the handler exactly as the engine supplies
     * them.
     */
    @Override
    public void a(int data, long code, int offset, byte[] entry)
    {
        if (m_handler != null) {
            m_handler.onLongBytes(data, code, offset, entry);
        }
    }

    private CipherEngine m_coder = null;
    private ValueHandler m_handler = null;
}

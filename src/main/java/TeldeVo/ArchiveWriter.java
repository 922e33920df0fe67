/*
 * Wraps an ArchiveCoder that reports back to this writer, applies a fixed set of default options
 * when constructed, and forwards the coder's integer position callback to an optional
 * PositionListener. encodeName hands its value to the coder's getParameter and rewraps any
 * ErrorCodeException.
 */
package TeldeVo;

public class ArchiveWriter implements ArchiveCoderListener
{
    public ArchiveWriter()
    {
        this(null);
    }

    public ArchiveWriter(PositionListener position)
    {
        this(position, null);
    }

    public ArchiveWriter(PositionListener position, Object outer)
    {
        m_position = position;

        try {
            // When no outer object is given, this writer is passed as the coder's second argument
            // as well as its listener.
            m_coder = new ArchiveCoder(this, (outer == null) ? this : outer);
            // configuring is set during the default setup and cleared at the end, even if setup
            // throws.
            m_coder.configuring = true;

            {
                m_coder.setVerbose(false);
                m_coder.b("");
                m_coder.c("");
                m_coder.a("");
                m_coder.b(0);
                m_coder.f("0755");
                m_coder.b(false);
                m_coder.a(1);
            }

        } catch (ErrorCodeException e) {
        }

        m_coder.configuring = false;
    }

    public String encodeName(String value)
    {
        try {
            return m_coder.getParameter(value);
        } catch (ErrorCodeException e) {
            throw new ErrorCodeException(e);
        }
    }

    @Override
    public void a(int value)
    {
        // Position callbacks are dropped when no listener was supplied.
        if (m_position != null) {
            m_position.onPosition(value);
        }
    }

    private ArchiveCoder m_coder = null;
    private PositionListener m_position = null;
}

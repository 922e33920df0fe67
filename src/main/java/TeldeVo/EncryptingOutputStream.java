package TeldeVo;

import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;

// Filter stream that uses a Cipher object to encrypt data
// sent to it before passing it down the stream pipeline above.
class EncryptingOutputStream extends OutputStream
{
    private OutputStream out    = null;
    private Cipher        cipher = null;
    private byte [] buff   = null;
    private int      count  = 0;

    public EncryptingOutputStream(OutputStream out, Cipher cipher)
    {
        this.out    = out;
        this.cipher = cipher;
        // The plain buffer holds 10000 input blocks, so a full buffer is always a whole number of
        // blocks for update().
        this.buff   = new byte[CryptoUtils.getInputBlockSize(cipher)*10000];
    }

    // Flush both underling buffers, to make sure
    // that the whole blocks of the encrypting buffer are written
    @Override
    public void flush() throws IOException
    {
        flushBuffer(false);
        out.flush();
    }

    @Override
    public void write(int b) throws ErrorCodeException
    {
        // A full buffer is encrypted as an intermediate chunk before the next byte is stored.
        if (count >= buff.length)
            flushBuffer(false);

        buff[count++] = (byte)b;
    }

    @Override
    public void write(byte [] data) throws ErrorCodeException
    {
        write(data, 0, data.length);
    }

    /**
     * The offset is not range-checked; a bad offset or length surfaces as an exception from
     * System.arraycopy.
     */
    @Override
    public void write(byte [] data, int offset, int length)
    {
        int cpos   = 0;
        int noCopy = 0;

        while (cpos < length)
        {
            if (count >= buff.length)
                flushBuffer(false);

            // Move at most the difference between the amount defined by
            // Can hold and the size of the passed in data as not too copy
            // more than is available or needed
            noCopy = Math.min(length-cpos, buff.length-count);

            System.arraycopy(data, offset+cpos, buff, count, noCopy);

            cpos          += noCopy;
            count         += noCopy;
        }
    }

    public void flushBuffer(boolean finish)
    {
        if (count == 0 && !finish)
            return;

        try
        {
            // Covers the cases where
            // 1. The buffer has run for the max size, or the stream is flushed
            // 2. But the close encrypting output stream has NOT been called
            if (!finish)
            {
                // The output buffer is sized to 10000 output blocks to match the 10000 input
                // blocks consumed.
                byte [] encData = new byte[CryptoUtils.getOutputBlockSize(cipher)*10000];
                int      encSize = cipher.update(buff, 0, count, encData, 0);
                out.write(encData, 0, encSize);
            }
            else
                out.write(cipher.doFinal(buff, 0, count));
        }
        catch (Exception ex)
        {
            // Any cipher or stream failure becomes ErrorCodeException 2801 with the cause
            // described in the message.
            throw new ErrorCodeException(2801, "Error Encrypting data: " +
                                         ErrorCodeException.describe(ex));
        }

        count = 0;
    }

    @Override
    public void close() throws IOException
    {
        // doFinal on any buffered bytes comes before the underlying stream closes.
        flushBuffer(true);
        flush();
        out.close();
    }
}

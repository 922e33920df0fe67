package TeldeVo;

import java.net.UnknownHostException;

/**
 * Exception carrying an error code that indicates the nature of the failure.
 * <p>
 * The class provides a series of static utility methods used to describe
 * standard Java exceptions and to wrap them as {@link ErrorCodeException}
 * objects.
 */
public class ErrorCodeException extends RuntimeException
{
    /**
     * Generates a descriptive message from an exception.
     *
     * @param  ex the exception to process.
     *
     * @return a descriptive message.
     */
    public static String describe(Throwable ex)
    {
        if (ex instanceof UnknownHostException)
        {
            // Prefixes the class name here, since the message of this exception alone may be only
            // a host name.
            return "UnknownHostException - " + ex.getMessage();
        }
        else
        {
            return ex.getMessage();
        }
    }

    /**
     * Returns an exception description suitable for display.
     *
     * @param  ex    the exception to display.
     * @param  trim  <b>true</b> to trim whitespace characters when generating
     *               the message.
     *
     * @return the description.
     */

    public static String describeTrimmed(Throwable ex, boolean trim)
    {
        String message = describe(ex);

        // Trims only spaces, tabs, CR and LF; a message consisting only of those becomes an empty
        // string.
        if ((message != null) && (trim))
        {
            int start = 0;
            // For an empty message, end is -1, so neither loop runs and the result is an empty
            // string.
            int end   = message.length() - 1;

            while ((start <= end) &&
                   ((message.charAt(start) == ' ') ||
                    (message.charAt(start) == '\t') ||
                    (message.charAt(start) == '\r') ||
                    (message.charAt(start) == '\n')))
            {
                start++;
            }

            while ((start <= end) &&
                   ((message.charAt(end) == ' ') ||
                    (message.charAt(end) == '\t') ||
                    (message.charAt(end) == '\r') ||
                    (message.charAt(end) == '\n')))
            {
                end--;
            }

            if (start > end)
            {
                message = "";
            }
            else
            {
                message = message.substring(start, end + 1);
            }
        }

        return message;
    }

    /**
     * Returns the error that is represented by an exception.
     *
     * @param  ex  the source exception.
     *
     * @return the error code.
     */
    public static int codeFrom(Throwable ex)
    {
        return codeOf(ex);
    }

    /**
     * Returns an error code for an exception instance.
     *
     * @param  ex the source exception.
     *
     * @return the error code.
     */
    private static int codeOf(Throwable ex)
    {
        if (ex instanceof ErrorCodeException)
        {
            return ((ErrorCodeException)ex).getErrorCode();
        }

        // Any exception that is not an ErrorCodeException is reported as code 700.
        return 700;
    }

    /**
     * Returns a descriptive message for an exception instance.
     *
     * @param  ex the source exception.
     *
     * @return the error message.
     */
    private static String messageFrom(Throwable ex)
    {
        if (ex instanceof ErrorCodeException)
        {
            return ((ErrorCodeException)ex).getMessage();
        }

        // Messages from other exceptions are given a "System error: " prefix; an
        // ErrorCodeException's message is kept unchanged.
        return "System error: " + describe(ex);
    }

    // Attributes.
    private int errorCode = 0;

    /**
     * Creates a new instance
     *
     * @param  ex    the source exception.
     * @param  code  the error code to associate with the exception.
     * @param  msg   a descriptive message for the exception.
     */
    public ErrorCodeException(Throwable ex, int code, String msg)
    {
        super(msg, ex);

        errorCode = code;
    }

    /**
     * Creates a new instance, initializing it to represent the specified error
     * code and message.
     *
     * @param  code  the error code to associate with the exception.
     * @param  msg   a descriptive message for the exception.
     */
    public ErrorCodeException(int code, String msg)
    {
        this(null, code, msg);
    }

    /**
     * Creates a new instance, initializing it with a general error attributed
     * to the specific message.
     *
     * @param  msg a descriptive message for the exception.
     */
    public ErrorCodeException(String msg)
    {
        this(0, msg);
    }

    /**
     * Creates a new instance from the supplied exception, reading the error
     * code from the source.
     *
     * @param  ex the source exception.
     * @param  msg a replacement error message for the exception.
     */
    public ErrorCodeException(Throwable ex, String msg)
    {
        // Inherits the source's code when it is an ErrorCodeException, and uses 700 otherwise.
        this(ex, codeOf(ex), msg);
    }

    /**
     * Creates a new instance from the supplied exception, reading the error code
     * and message from the source.
     *
     * @param  ex the source exception.
     */
    public ErrorCodeException(Throwable ex)
    {
        // Carries over both the code and the message; other exception types get 700 and a "System
        // error" text.
        this(ex, messageFrom(ex));
    }

    /**
     * Returns the error code associated with the exception.
     *
     * @return the error code associated with the exception.
     */
    public int getErrorCode()
    {
        return errorCode;
    }

}

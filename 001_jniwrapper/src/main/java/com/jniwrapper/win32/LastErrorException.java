/*
 * A runtime exception that records the OS last-error code when it is built and adds that code's
 * system text to its message. With no message of its own, its message is only that text.
 */
package com.jniwrapper.win32;

/**
 * <p>Extended exception class, which can provide detailed
 * error information obtaining the error code and the message
 * from OS.
 *
 */
public class LastErrorException extends RuntimeException
{
    /**
     * Field initializers run after the super call. The default constructor therefore reads the
     * code after super(LastError.getMessage()). The resetting constructor reads it before the
     * reset, so it keeps the earlier code.
     */
    private int errorCode = LastError.getValue();

    public LastErrorException()
    {
        super(LastError.getMessage());
    }

    public LastErrorException(String message)
    {
        super(message);
    }

    public LastErrorException(String message, boolean resetError)
    {
        super(message);
        if (resetError)
        {
            LastError.setValue(0);
        }
    }

    public LastErrorException(Throwable cause)
    {
        super(cause.getMessage());
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getErrorMessage()
    {
        return LastError.getMessage(getErrorCode());
    }

    @Override
    public String getMessage()
    {
        String s = super.getMessage();
        if (s == null || s.length() == 0)
        {
            return getErrorMessage();
        }
        else
        {
            return s + " " + getErrorMessage();
        }
    }
}

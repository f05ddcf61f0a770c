package com.jniwrapper.win32;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.UInt32;
import com.jniwrapper.ZeroTerminatedString;

/**
 * The calling thread's last-error code (kernel32 <code>GetLastError</code> and
 * <code>SetLastError</code>) and its system message text (<code>FormatMessage</code>).
 */
public class LastError
{
    private static final int FORMAT_MESSAGE_IGNORE_INSERTS = 0x00000200;
    private static final int FORMAT_MESSAGE_FROM_SYSTEM = 0x00001000;
    private static final int MAX_MESSAGE_LENGTH = 1024;

    private LastError()
    {
    }

    public static int getValue()
    {
        UInt32 result = new UInt32();
        Kernel32.get("GetLastError").invoke(result);
        // The unsigned code is cast to int, so codes of 0x80000000 and above come out negative.
        return (int) result.getValue();
    }

    public static void setValue(int value)
    {
        // The mask keeps all 32 bits of a negative code: -1 is passed as 0xFFFFFFFF.
        Kernel32.get("SetLastError").invoke(null, new UInt32(value & 0xffffffffL));
    }

    /**
     * @return the system message for the current last-error code
     */
    public static String getMessage()
    {
        return getMessage(getValue());
    }

    /**
     * @return the system message for the given error code, without its trailing line break, or an
     * empty string if the system has none
     */
    public static String getMessage(int errorCode)
    {
        Kernel32 kernel32 = Kernel32.getInstance();
        // MAX_MESSAGE_LENGTH is also passed to FormatMessage as the buffer size below.
        ZeroTerminatedString buffer = kernel32.stringParam("", MAX_MESSAGE_LENGTH);
        UInt32 length = new UInt32();
        Function formatMessage = kernel32.getFunction(new String[]{"FormatMessageA", "FormatMessageW"});
        // IGNORE_INSERTS leaves inserts such as %1 as text, because no argument array is supplied
        // (the last argument is a null handle).
        formatMessage.invoke(length, new Parameter[]{
            new UInt32(FORMAT_MESSAGE_FROM_SYSTEM | FORMAT_MESSAGE_IGNORE_INSERTS),
            new Handle(),
            new UInt32(errorCode & 0xffffffffL),
            new UInt32(0),
            buffer,
            new UInt32(MAX_MESSAGE_LENGTH),
            new Handle()
        });
        // A length of 0 means FormatMessage produced no message.
        if (length.getValue() == 0)
        {
            return "";
        }
        String message = buffer.getValue();
        int end = message.length();
        // Example: "text\r\n" becomes "text", and a message made only of line breaks becomes
        // empty.
        while (end > 0 && (message.charAt(end - 1) == '\r' || message.charAt(end - 1) == '\n'))
        {
            end--;
        }
        return message.substring(0, end);
    }
}

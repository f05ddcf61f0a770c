package com.jniwrapper;

/**
 * This class encapsulates the "char*" parameter type along
 * with basic string-oriented operations.
 *
 * To serialize bytes sequences to Java String and vice verse
 * <code>AnsiString</code> uses default encoding for the running platform.
 * If you want to use other encodings, you have to convert AnsiString values to java Strings
 * by yourself.
 * 
 *
 */
public class AnsiString extends ZeroTerminatedString
{
    /**
     * Size of one character in bytes. It is used both for the terminator and to turn character
     * counts into byte sizes.
     */
    private static final int charLength = PlatformContext.getCharLength();

    /**
     * Creates a <code>AnsiString</code> instance encapsulating an empty string value
     * of default length (256 characters).
     * <br>
     * Note: after the <code>AnsiString</code> instance is no longer used
     * the <code>dispose()</code> method of this instance must be explicitly called.
     */
    public AnsiString()
    {
        this(256);
    }

    /**
     * Creates a <code>AnsiString</code> instance encapsulating an empty string value
     * of specified length.
     * <br>
     * Note: after the <code>AnsiString</code> instance is no longer used
     * the <code>dispose()</code> method of this instance must be explicitly called.
     * @param length the maximum length of string in characters
     */
    public AnsiString(int length)
    {
        this("", length);
    }

    /**
     * Creates a <code>AnsiString</code> instance encapsulating the string value
     * defined by <code>string</code> parameter.
     * <br>
     * Note: after the <code>AnsiString</code> instance is no longer used
     * the <code>dispose()</code> method of this instance must be explicitly called.
     * @param string the string value
     */
    public AnsiString(String string)
    {
        this(toBytes(string));
    }

    /**
     * Creates a <code>AnsiString</code> instance encapsulating the string value
     * defined by <code>string</code> parameter. Parameter <code>length</code> defines
     * the maximum length of string in characters. No <code>AnsiString</code> instances
     * can store strings exceeding this length.
     * <br>
     * Note: after the <code>AnsiString</code> instance is no longer used
     * the <code>dispose()</code> method of this instance must be explicitly called.
     * @param string the string value
     * @param length the maximum length of string in characters
     */
    public AnsiString(String string, int length)
    {
        // The maximum length is in characters and the buffer size is in bytes. For example, 10
        // characters with a character length of 1 give a 10-byte buffer.
        this(toBytes(string), length * charLength);
    }
    
    private AnsiString(byte[] buff)
    {
        // Leaves room for one terminator after the encoded bytes. For example, "abc" becomes 3
        // bytes plus 1, giving a size of 4.
        this(buff, buff.length + charLength);
    }

    private AnsiString(byte[] buff, int size)
    {
        super(buff, size, charLength);
    }
    
    /**
     * Constructs a new <tt>AnsiString</tt> instance initialized with the specified
     * string parameter.
     *
     * <br>
     * Note: after the <code>AnsiString</code> instance is no longer used
     * the <code>dispose()</code> method of this instance must be explicitly called.
     *
     * @param ansiString <tt>AnsiString</tt> instance with which the new string is to
     * be initialized
     */
    public AnsiString(AnsiString ansiString)
    {
        this(ansiString.getValue(), ansiString.getMaxLength());
    }

    protected String bytesToString(byte[] bytes)
    {
        int realSize = 0;
        // Stops at the first zero byte or at getMaxLength(), whichever comes first. Bytes with no
        // terminator decode to the full maximum length.
        while (realSize < getMaxLength() && bytes[realSize] != 0)
        {
            realSize++;
        }

        // Decoded with the platform default charset, which matches getBytes() in toBytes.
        return new String(bytes, 0, realSize);
    }

    protected byte[] stringToBytes(String string)
    {
        return toBytes(string);
    }
    
    private static byte[] toBytes(String s)
    {
        // A null string throws NullPointerException here.
        if (s.length() == 0)
        {
            return new byte[0];
        }

        return s.getBytes();
    }

    /**
     * Creates a copy of this <code>AnsiString</code> instance with the contents equal to the
     * contents of this instance. However, the returned <code>AnsiString</code>
     * instance becomes new
     * and disposing this <code>AnsiString</code> instance doesn't lead to dispose of the
     * returned instance and vice verse.
     * <br>
     * Note: after the <code>AnsiString</code> instance is no longer used
     * the <code>dispose()</code> method of this instance must be explicitly called.
     * @return the <code>AnsiString</code> instance containing same character string
     * as this
     * <code>AnsiString</code> instance
     */
    public Object clone()
    {
        return new AnsiString(this);
    }

    protected int getStrLen(DataBuffer db, int offset)
    {
        // Counts bytes up to the first zero found within getLength() bytes from offset. If no zero
        // is found, getLength() is returned.
        for (int i = offset;i < offset + getLength();i++)
        {
            if (db.readByte(i) == 0x0)
            {
                return i - offset;
            }
        }

        return getLength();
    }
}

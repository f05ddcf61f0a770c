package com.jniwrapper;

/**
* Represents a Unicode string compatible with the C tradition)
* A Unicode character can be represented
* by a multi-byte sequence. If you are using Unicode, you most
* likely want to use this class.
* <p/>
* The C compatible string is passed to the native function as a pointer to the wide string.
* <p/>
* In fact this class is similar to C++ type <code>wchar_t[]<code/>.
*
* @see ZeroTerminatedString
*/
public class WideString extends ZeroTerminatedString
{
    /**
     * Bytes per character, fixed when the class loads.
     */
    private static final int WIDE_CHAR_LENGTH = PlatformContext.getWideCharLength();

    public WideString()
    {
        this(256);
    }

    /**
     * Creates a new empty <code>WideString</code> instance of the specified maximum length
     *
     * @param maxStringLength the maximum characters that may be placed in the string
     */
    public WideString(int maxStringLength)
    {
        this("", maxStringLength);
    }

    /**
     * Creates a new <code>WideString</code> instance, with the maximum length equal to the passed string.
     * <p/>
     * Note: <b>The length of this <code>WideString</code> string will be one bigger than the passed string!</b>
     * Because this string class (like C) uses the trailing 0 item for storage.
     *
     * @param s String to place in this <code>WideString</code>.
     */
    public WideString(String s)
    {
        // Capacity is the encoded bytes plus one wide char for the terminator. For example, "ab"
        // with 2-byte wchar_t gives 4 + 2 = 6 bytes, that is 3 characters.
        this(toBytes(s));
        // these bytes + one wide char - zero termination
    }

    /**
     * Creates a new <code>WideString</code> instance, with the maximum length equal to <code>maxStringLength</code>
     *
     * @param s               String to place in this <code>WideString</code>.
     * @param maxStringLength the maximum stringbuffer size in characters. Must not be
     *                        negative.
     */
    public WideString(String s, int maxStringLength)
    {
        // maxStringLength is in characters and is converted to bytes here. The superclass divides
        // it back by WIDE_CHAR_LENGTH.
        this(toBytes(s), maxStringLength * WIDE_CHAR_LENGTH);
    }

    private WideString(byte[] value)
    {
        this(value, value.length + WIDE_CHAR_LENGTH);
    }

    private WideString(byte[] value, int maxLength)
    {
        super(value, maxLength, WIDE_CHAR_LENGTH);
    }

    public WideString(WideString another)
    {
        // getMaxLength is in characters, which matches what the (String, int) constructor expects.
        this(another.getValue(), another.getMaxLength());
    }

    protected String bytesToString(byte[] value)
    {
        // Decodes little-endian, with byte j of a character shifted by 8*j. Decoding stops at the
        // first zero character. For 4-byte characters the bytes shifted by 16 and 24 fall outside
        // a char and are dropped.
        char[] chars = new char[getMaxLength()];
        int i = 0;
        for (; i < getMaxLength(); i++)
        {
            char c = 0;

            for (int j = 0, k = 0; j < getCharLength(); j++, k += 8)
            {
                c |= ((value[i * getCharLength() + j] & 0xFF) << k);
            }
            if (c == 0)
            {
                break;
            }
            chars[i] = c;
        }
        return new String(chars, 0, i);
    }

    protected byte[] stringToBytes(String value)
    {
        return toBytes(value);
    }

    private static byte[] toBytes(String value)
    {
        char[] chars = value.toCharArray();
        // Encodes each char little-endian into getWideCharLength() bytes. For example, 'A' (0x41)
        // with 2 bytes gives 41 00. With 4 bytes the top two bytes are always 0.
        byte[] bytes = new byte[chars.length * PlatformContext.getWideCharLength()];
        for (int i = 0; i < chars.length; i++)
        {
            int mask = 0xFF;
            for (int j = 0, k = 0; j < PlatformContext.getWideCharLength(); j++, k += 8)
            {
                bytes[i * PlatformContext.getWideCharLength() + j] = (byte)((chars[i] >> k) & mask);
                mask |= mask << 8;
            }
        }

        return bytes;
    }

    public Object clone()
    {
        return new WideString(this);
    }

    protected int getStrLen(DataBuffer dataBuffer, int offset)
    {
        int end;
        // Scans whole characters, and a character counts as the terminator only if all its bytes
        // are zero. The scan is bounded by this string's byte length, even when reading a foreign
        // buffer. Without a terminator it returns the full capacity in characters.
        for (end = offset; end < offset + getLength(); end += WIDE_CHAR_LENGTH)
        {
            boolean isZero = true;
            for (int i = end; i < end + WIDE_CHAR_LENGTH; ++i)
            {
                if ((dataBuffer.readByte(i) != 0))
                {
                    isZero = false;
                    break;
                }
            }
            if (isZero)
            {
                return (end - offset) / WIDE_CHAR_LENGTH;
            }
        }
        return getLength() / WIDE_CHAR_LENGTH;
    }
}

package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt8;

/**
 * A globally unique identifier: a 32-bit, two 16-bit and eight 8-bit fields (16 bytes), written
 * as <code>{XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}</code>.
 */
public class GUID extends Structure
{
    /**
     * Braces, 32 hex digits and four dashes: 2 + 32 + 4 = 38 characters.
     */
    private static final int STRING_LENGTH = 38;

    private UInt32 data1 = new UInt32();
    private UInt16 data2 = new UInt16();
    private UInt16 data3 = new UInt16();
    private UInt8[] data4 = new UInt8[8];

    /**
     * Constructs a GUID with all fields 0.
     */
    public GUID()
    {
        for (int i = 0; i < data4.length; i++)
        {
            data4[i] = new UInt8();
        }
        Parameter[] members = new Parameter[3 + data4.length];
        members[0] = data1;
        members[1] = data2;
        members[2] = data3;
        System.arraycopy(data4, 0, members, 3, data4.length);
        // The layout is fixed by COM; the natural alignment of the fields leaves no padding.
        init(members, (short) 8);
    }

    /**
     * Constructs a GUID from its fields: data1 is the first group of the string form, data2 and
     * data3 the next two, and data4 to data11 the last eight bytes in order.
     */
    public GUID(int data1, short data2, short data3, byte data4, byte data5, byte data6, byte data7, byte data8,
                byte data9, byte data10, byte data11)
    {
        this();
        // The masks undo sign extension: an int 0x80000000 becomes 2147483648 and a short -1
        // becomes 65535, not negative values.
        this.data1.setValue(data1 & 0xFFFFFFFFL);
        this.data2.setValue(data2 & 0xFFFF);
        this.data3.setValue(data3 & 0xFFFF);
        byte[] bytes = {data4, data5, data6, data7, data8, data9, data10, data11};
        for (int i = 0; i < bytes.length; i++)
        {
            // A byte such as (byte) 0xC0 is -64; masking with 0xFF stores 192.
            this.data4[i].setValue(bytes[i] & 0xFF);
        }
    }

    /**
     * Copy constructor.
     */
    public GUID(GUID source)
    {
        this();
        copyFrom(source);
    }

    private void copyFrom(GUID source)
    {
        data1.setValue(source.data1.getValue());
        data2.setValue(source.data2.getValue());
        data3.setValue(source.data3.getValue());
        for (int i = 0; i < data4.length; i++)
        {
            data4[i].setValue(source.data4[i].getValue());
        }
    }

    /**
     * Sets the fields from the string form <code>{XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}</code>
     * (hexadecimal digits in either case).
     * @throws IllegalArgumentException if the string is not in that form
     */
    protected void parse(String guid)
    {
        // Checks only the length, the braces and the dash positions; hex() rejects any character
        // that is not a hex digit.
        if (guid == null || guid.length() != STRING_LENGTH || guid.charAt(0) != '{'
            || guid.charAt(STRING_LENGTH - 1) != '}' || guid.charAt(9) != '-' || guid.charAt(14) != '-'
            || guid.charAt(19) != '-' || guid.charAt(24) != '-')
        {
            throw new IllegalArgumentException("Not a GUID string: " + guid);
        }
        data1.setValue(hex(guid, 1, 9));
        data2.setValue(hex(guid, 10, 14));
        data3.setValue(hex(guid, 15, 19));
        // data4[0..1] are the fourth group at indexes 20 to 23; the other six bytes start at 25,
        // one past the dash at 24, hence 21 + 2i.
        for (int i = 0; i < 2; i++)
        {
            data4[i].setValue(hex(guid, 20 + 2 * i, 22 + 2 * i));
        }
        for (int i = 2; i < data4.length; i++)
        {
            data4[i].setValue(hex(guid, 21 + 2 * i, 23 + 2 * i));
        }
    }

    private static long hex(String s, int begin, int end)
    {
        long value = 0;
        for (int i = begin; i < end; i++)
        {
            int digit = Character.digit(s.charAt(i), 16);
            if (digit < 0)
            {
                throw new IllegalArgumentException("Not a GUID string: " + s);
            }
            // At most 8 digits per call, so the value stays below 2^32 and fits a long.
            value = value * 16 + digit;
        }
        return value;
    }

    private static void appendHex(StringBuffer buf, long value, int digits)
    {
        String hex = Long.toHexString(value).toUpperCase();
        // Pads with leading zeros, which Long.toHexString drops: 0 with 8 digits becomes 00000000.
        for (int i = hex.length(); i < digits; i++)
        {
            buf.append('0');
        }
        buf.append(hex);
    }

    /**
     * @return the string form, for example <code>{00000000-0000-0000-C000-000000000046}</code>
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer(STRING_LENGTH);
        buf.append('{');
        appendHex(buf, data1.getValue(), 8);
        buf.append('-');
        appendHex(buf, data2.getValue(), 4);
        buf.append('-');
        appendHex(buf, data3.getValue(), 4);
        buf.append('-');
        for (int i = 0; i < data4.length; i++)
        {
            if (i == 2)
            {
                buf.append('-');
            }
            appendHex(buf, data4[i].getValue(), 2);
        }
        buf.append('}');
        return buf.toString();
    }

    /**
     * Two GUIDs of the same class are equal when all their fields are.
     */
    public boolean equals(Object o)
    {
        // Compared by string form, so an IID and a GUID with the same fields are not equal;
        // hashCode uses the same string to stay consistent.
        return o != null && o.getClass() == getClass() && toString().equals(o.toString());
    }

    public int hashCode()
    {
        return toString().hashCode();
    }

    public Object clone()
    {
        return new GUID(this);
    }
}

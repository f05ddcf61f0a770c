package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.UInt32;

/**
 * <code>LCID</code>: a 32-bit locale identifier.
 */
public class LCID extends UInt32
{
    /**
     * The system default locale (<code>MAKELCID(LANG_SYSTEM_DEFAULT, SORT_DEFAULT)</code>).
     */
    public static final LCID LOCALE_SYSTEM_DEFAULT = new LCID(0x0800);

    public LCID()
    {
    }

    /**
     * Takes a long because the identifier is an unsigned 32-bit value.
     */
    public LCID(long value)
    {
        super(value);
    }

    public LCID(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new LCID(this);
    }
}

package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

/**
 * <code>DROPEFFECT</code>: the effect of a drag-and-drop operation; the values may be combined.
 */
public class DROPEFFECT extends ComEnumeration
{
    public static final int DROPEFFECT_NONE = 0;
    public static final int DROPEFFECT_COPY = 1;
    public static final int DROPEFFECT_MOVE = 2;
    public static final int DROPEFFECT_LINK = 4;
    /**
     * The high bit, so as a Java int this constant is negative; test it with a mask such as (value
     * & DROPEFFECT_SCROLL) != 0.
     */
    public static final int DROPEFFECT_SCROLL = 0x80000000;

    public DROPEFFECT()
    {
    }

    public DROPEFFECT(long value)
    {
        super(value);
    }

    public DROPEFFECT(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new DROPEFFECT(this);
    }
}

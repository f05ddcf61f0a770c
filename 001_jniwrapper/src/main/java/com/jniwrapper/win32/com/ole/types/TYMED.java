package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

/**
 * <code>TYMED</code>: the kind of storage medium for data transfer; the values may be combined.
 */
public class TYMED extends ComEnumeration
{
    /**
     * TYMED_NULL is 0, the absence of every bit, so it cannot be found with a mask; compare the
     * whole value with it instead.
     */
    public static final int TYMED_NULL = 0;
    public static final int TYMED_HGLOBAL = 1;
    public static final int TYMED_FILE = 2;
    public static final int TYMED_ISTREAM = 4;
    public static final int TYMED_ISTORAGE = 8;
    public static final int TYMED_GDI = 16;
    public static final int TYMED_MFPICT = 32;
    public static final int TYMED_ENHMF = 64;

    public TYMED()
    {
    }

    public TYMED(long value)
    {
        super(value);
    }

    public TYMED(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new TYMED(this);
    }
}

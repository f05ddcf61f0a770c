package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

/**
 * <code>OLECMDF</code>: whether a command is supported, enabled, latched or hidden; the values may be combined.
 */
public class OLECMDF extends ComEnumeration
{
    /**
     * Each value is a separate bit, so supported and enabled together is SUPPORTED | ENABLED = 3;
     * test each state with a mask.
     */
    public static final int OLECMDF_SUPPORTED = 1;
    public static final int OLECMDF_ENABLED = 2;
    public static final int OLECMDF_LATCHED = 4;
    public static final int OLECMDF_NINCHED = 8;
    public static final int OLECMDF_INVISIBLE = 16;
    public static final int OLECMDF_DEFHIDEONCTXTMENU = 32;

    public OLECMDF()
    {
    }

    public OLECMDF(long value)
    {
        super(value);
    }

    public OLECMDF(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new OLECMDF(this);
    }
}

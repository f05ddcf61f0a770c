package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

/**
 * <code>OLECONTF</code>: the kinds of objects a container enumerates; the values may be combined.
 */
public class OLECONTF extends ComEnumeration
{
    /**
     * Single bits, so kinds combine by OR: embeddings, links and others together are 1 | 2 | 4 =
     * 7.
     */
    public static final int OLECONTF_EMBEDDINGS = 1;
    public static final int OLECONTF_LINKS = 2;
    public static final int OLECONTF_OTHERS = 4;
    public static final int OLECONTF_ONLYUSER = 8;
    public static final int OLECONTF_ONLYIFRUNNING = 16;

    public OLECONTF()
    {
    }

    public OLECONTF(long value)
    {
        super(value);
    }

    public OLECONTF(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new OLECONTF(this);
    }
}

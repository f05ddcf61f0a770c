package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;

/**
 * <code>LOCKTYPE</code>: the kind of lock requested on a byte range of a stream or byte array.
 */
public class LOCKTYPE extends ComEnumeration
{
    /**
     * Single bits, so the requested lock kinds can be tested with a mask; LOCK_WRITE |
     * LOCK_EXCLUSIVE is 3.
     */
    public static final int LOCK_WRITE = 1;
    public static final int LOCK_EXCLUSIVE = 2;
    public static final int LOCK_ONLYONCE = 4;

    public LOCKTYPE()
    {
    }

    public LOCKTYPE(long value)
    {
        super(value);
    }

    public LOCKTYPE(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new LOCKTYPE(this);
    }
}

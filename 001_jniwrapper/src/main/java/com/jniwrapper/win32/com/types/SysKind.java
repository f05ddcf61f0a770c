package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;

/**
 * <code>SYSKIND</code>: the target operating system of a type library.
 */
public class SysKind extends ComEnumeration
{
    /**
     * Consecutive values, not bits; compare the whole value with == rather than masking.
     */
    public static final int SYS_WIN16 = 0;
    public static final int SYS_WIN32 = 1;
    public static final int SYS_MAC = 2;
    public static final int SYS_WIN64 = 3;

    public SysKind()
    {
    }

    public SysKind(long value)
    {
        super(value);
    }

    public SysKind(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new SysKind(this);
    }
}

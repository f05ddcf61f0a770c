package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;

/**
 * <code>INVOKEKIND</code>: how a member of an interface is invoked.
 */
public class InvokeKind extends ComEnumeration
{
    /**
     * Single bits starting at 1, so kinds can be combined with a mask, such as PROPERTYPUT |
     * PROPERTYPUTREF = 12.
     */
    public static final int INVOKE_FUNC = 1;
    public static final int INVOKE_PROPERTYGET = 2;
    public static final int INVOKE_PROPERTYPUT = 4;
    public static final int INVOKE_PROPERTYPUTREF = 8;

    public InvokeKind()
    {
    }

    public InvokeKind(long value)
    {
        super(value);
    }

    public InvokeKind(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new InvokeKind(this);
    }
}

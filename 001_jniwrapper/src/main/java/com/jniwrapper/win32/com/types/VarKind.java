package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;

/**
 * <code>VARKIND</code>: the kind of a variable described by type information.
 */
public class VarKind extends ComEnumeration
{
    public static final int VAR_PERINSTANCE = 0;
    public static final int VAR_STATIC = 1;
    public static final int VAR_CONST = 2;
    public static final int VAR_DISPATCH = 3;

    public VarKind()
    {
    }

    public VarKind(long value)
    {
        super(value);
    }

    public VarKind(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new VarKind(this);
    }
}

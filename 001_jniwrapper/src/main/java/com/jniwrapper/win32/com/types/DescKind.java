package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;

/**
 * <code>DESCKIND</code>: the kind of description a type compiler binding returned.
 */
public class DescKind extends ComEnumeration
{
    /**
     * Consecutive values 0 to 4, not bits: a binding returns one kind, so compare with == rather
     * than masking.
     */
    public static final int DESCKIND_NONE = 0;
    public static final int DESCKIND_FUNCDESC = 1;
    public static final int DESCKIND_VARDESC = 2;
    public static final int DESCKIND_TYPECOMP = 3;
    public static final int DESCKIND_IMPLICITAPPOBJ = 4;

    public DescKind()
    {
    }

    public DescKind(long value)
    {
        super(value);
    }

    public DescKind(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new DescKind(this);
    }
}

package com.jniwrapper.win32.com.types;

import com.jniwrapper.Int16;
import com.jniwrapper.IntegerParameter;

/**
 * <code>VARIANT_BOOL</code>: a 16-bit boolean whose true value is -1 (all bits set) and whose false
 * value is 0. Any non-zero value reads as true.
 */
public class VariantBool extends Int16
{
    public static final short VARIANT_TRUE = -1;
    public static final short VARIANT_FALSE = 0;

    public VariantBool()
    {
    }

    public VariantBool(boolean value)
    {
        setBooleanValue(value);
    }

    public VariantBool(IntegerParameter source)
    {
        super(source);
    }

    public boolean getBooleanValue()
    {
        return getValue() != VARIANT_FALSE;
    }

    public void setBooleanValue(boolean value)
    {
        setValue(value ? VARIANT_TRUE : VARIANT_FALSE);
    }

    public Object clone()
    {
        return new VariantBool(this);
    }
}

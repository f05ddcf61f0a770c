package com.jniwrapper.win32.com.types;

import com.jniwrapper.UInt32;
import com.jniwrapper.IntegerParameter;

/**
 * <code>HREFTYPE</code>: a 32-bit handle to the type information of a referenced type.
 */
public class HRefType extends UInt32
{
    public HRefType()
    {
    }

    /**
     * An unsigned 32-bit value, so it is passed as a long; handles above 0x7FFFFFFF stay positive.
     */
    public HRefType(long value)
    {
        super(value);
    }

    public HRefType(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new HRefType(this);
    }
}

/*
 * Wraps a COM enumeration value as a native int, inheriting all storage and conversion from Int;
 * clone returns a new ComEnumeration built from this one's value.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.Int;
import com.jniwrapper.IntegerParameter;

/**
 * Represents a Com enumeration data type.
 */
public class ComEnumeration extends Int
{
    public ComEnumeration()
    {
        super();
    }

    public ComEnumeration(long value)
    {
        super(value);
    }

    public ComEnumeration(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new ComEnumeration(this);
    }
}

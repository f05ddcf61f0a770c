/*
 * Represents a COM date as a native double, inheriting storage from DoubleFloat; clone builds a
 * new Date from this one, so the copy keeps its type.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.DoubleFloat;
import com.jniwrapper.FloatParameter;

/**
 * Represents a Com date data type.
 */
public class Date extends DoubleFloat
{
    public Date()
    {
        super();
    }

    public Date(FloatParameter source)
    {
        super(source);
    }

    public Date(double v)
    {
        super(v);
    }

    public Date(DoubleFloat source)
    {
        super(source);
    }

    public Object clone()
    {
        return new Date(this);
    }
}

/*
 * Holds coordinate-transform flags as a ComEnumeration integer. The constants are distinct powers
 * of two, 1 to 16, so any combination can be ORed into one value, for example 1 | 4 = 5.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class XFORMCOORDS extends ComEnumeration
{
    public static final int XFORMCOORDS_POSITION = 1;
    public static final int XFORMCOORDS_SIZE = 2;
    public static final int XFORMCOORDS_HIMETRICTOCONTAINER = 4;
    public static final int XFORMCOORDS_CONTAINERTOHIMETRIC = 8;
    public static final int XFORMCOORDS_EVENTCOMPAT = 16;

    public XFORMCOORDS()
    {
    }

    public XFORMCOORDS(long value)
    {
        super(value);
    }

    public XFORMCOORDS(IntegerParameter value)
    {
        super(value);
    }

    public Object clone()
    {
        return new XFORMCOORDS(this);
    }
}

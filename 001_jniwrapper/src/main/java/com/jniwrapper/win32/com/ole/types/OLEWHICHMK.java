/*
 * Holds a moniker selector as a ComEnumeration integer. The three constants are the accepted
 * values, 1 to 3, and clone rebuilds the value through the IntegerParameter constructor.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLEWHICHMK extends ComEnumeration
{
    public static final int OLEWHICHMK_CONTAINER = 1;
    public static final int OLEWHICHMK_OBJREL = 2;
    public static final int OLEWHICHMK_OBJFULL = 3;

    public OLEWHICHMK()
    {
    }

    public OLEWHICHMK(long value)
    {
        super(value);
    }

    public OLEWHICHMK(IntegerParameter value)
    {
        super(value);
    }

    public Object clone()
    {
        return new OLEWHICHMK(this);
    }
}

/*
 * Holds a user-type-name selector as a ComEnumeration integer. The three constants are its
 * accepted values, 1 to 3, and clone copies the value into a new instance.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class USERCLASSTYPE extends ComEnumeration
{
    public static final int USERCLASSTYPE_FULL = 1;
    public static final int USERCLASSTYPE_SHORT = 2;
    public static final int USERCLASSTYPE_APPNAME = 3;

    public USERCLASSTYPE()
    {
    }

    public USERCLASSTYPE(long value)
    {
        super(value);
    }

    public USERCLASSTYPE(IntegerParameter value)
    {
        super(value);
    }

    public Object clone()
    {
        return new USERCLASSTYPE(this);
    }
}

/*
 * Holds running-object-table registration flags as a ComEnumeration integer. The two constants are
 * the bit values 1 and 2, so a caller can OR them together.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class ROTFLAGS extends ComEnumeration
{
    public static final int ROTFLAGS_REGISTRATIONKEEPSALIVE = 1;
    public static final int ROTFLAGS_ALLOWANYCLIENT = 2;

    public ROTFLAGS()
    {
    }

    public ROTFLAGS(long value)
    {
        super(value);
    }

    public ROTFLAGS(IntegerParameter value)
    {
        super(value);
    }

    public Object clone()
    {
        return new ROTFLAGS(this);
    }
}

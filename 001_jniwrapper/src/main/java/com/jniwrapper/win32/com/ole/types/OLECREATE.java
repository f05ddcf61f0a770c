/*
 * Integer enumeration that defines a single named value, 1, and can be built empty, from a long,
 * or as a copy.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLECREATE extends ComEnumeration
{
    public static final int OLECREATE_LEAVERUNNING = 1;

    public OLECREATE()
    {
    }

    public OLECREATE(long value)
    {
        super(value);
    }

    public OLECREATE(IntegerParameter anotherParameter)
    {
        super(anotherParameter);
    }

    public Object clone()
    {
        // Uses the copy constructor so the clone stays an OLECREATE.
        return new OLECREATE(this);
    }
}

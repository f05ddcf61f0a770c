/*
 * Integer enumeration that defines one named value, 1, and can be built empty, from a long, or as
 * a copy.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLELINKBIND extends ComEnumeration
{
    public static final int OLELINKBIND_EVENIFCLASSDIFF = 1;

    public OLELINKBIND()
    {
    }

    public OLELINKBIND(long value)
    {
        super(value);
    }

    public OLELINKBIND(IntegerParameter anotherParameter)
    {
        super(anotherParameter);
    }

    public Object clone()
    {
        // Uses the copy constructor so the clone stays an OLELINKBIND.
        return new OLELINKBIND(this);
    }
}

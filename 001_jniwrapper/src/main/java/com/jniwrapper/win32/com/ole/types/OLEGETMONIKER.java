/*
 * Integer enumeration holding one of four moniker-request codes, 1 to 4, with the usual empty,
 * long and copy constructors.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLEGETMONIKER extends ComEnumeration
{
    public static final int OLEGETMONIKER_ONLYIFTHERE = 1;
    public static final int OLEGETMONIKER_FORCEASSIGN = 2;
    /**
     * The codes are consecutive, not separate bits: 3 equals 1 OR 2, so a value built by OR-ing
     * codes cannot be told apart from 3.
     */
    public static final int OLEGETMONIKER_UNASSIGN = 3;
    public static final int OLEGETMONIKER_TEMPFORUSER = 4;

    public OLEGETMONIKER()
    {
    }

    public OLEGETMONIKER(long value)
    {
        super(value);
    }

    public OLEGETMONIKER(IntegerParameter anotherParameter)
    {
        super(anotherParameter);
    }

    public Object clone()
    {
        // Uses the copy constructor so the clone keeps the OLEGETMONIKER type.
        return new OLEGETMONIKER(this);
    }
}

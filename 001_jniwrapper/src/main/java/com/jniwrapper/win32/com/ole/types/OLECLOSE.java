/*
 * Integer enumeration holding one of three consecutive close-option codes, 0 to 2; a value can be
 * created empty, from a long, or copied from another integer parameter.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLECLOSE extends ComEnumeration
{
    public static final int SAVEIFDIRTY = 0;
    public static final int NOSAVE = 1;
    public static final int PROMPTSAVE = 2;

    public OLECLOSE()
    {
    }

    public OLECLOSE(long value)
    {
        super(value);
    }

    public OLECLOSE(IntegerParameter anotherParameter)
    {
        super(anotherParameter);
    }

    public Object clone()
    {
        // Uses the copy constructor so the clone stays an OLECLOSE.
        return new OLECLOSE(this);
    }
}

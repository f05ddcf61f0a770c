/*
 * Integer enumeration holding one of four consecutive render-option codes, 0 to 3, with the usual
 * empty, long and copy constructors.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLERENDER extends ComEnumeration
{
    public static final int NONE = 0;
    public static final int DRAW = 1;
    public static final int FORMAT = 2;
    public static final int ASIS = 3;

    public OLERENDER()
    {
    }

    public OLERENDER(long value)
    {
        super(value);
    }

    public OLERENDER(IntegerParameter anotherParameter)
    {
        super(anotherParameter);
    }

    public Object clone()
    {
        // Uses the copy constructor so the clone stays an OLERENDER.
        return new OLERENDER(this);
    }
}

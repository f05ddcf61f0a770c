/*
 * Integer enumeration holding one of three consecutive command-text option codes, 0 to 2; a value
 * can be created empty, from a long, or copied from another integer parameter.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLECMDTEXTF extends ComEnumeration
{
    public static final int OLECMDTEXTF_NONE = 0;
    public static final int OLECMDTEXTF_NAME = 1;
    public static final int OLECMDTEXTF_STATUS = 2;

    public OLECMDTEXTF()
    {
    }

    public OLECMDTEXTF(long value)
    {
        super(value);
    }

    public OLECMDTEXTF(IntegerParameter anotherParameter)
    {
        super(anotherParameter);
    }

    public Object clone()
    {
        // Uses the copy constructor so the clone keeps the OLECMDTEXTF type.
        return new OLECMDTEXTF(this);
    }
}

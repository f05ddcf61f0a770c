/*
 * Holds an OLE verb number as a ComEnumeration so it can be passed as a native integer parameter.
 * The constants are the predefined verbs: the primary verb is zero and the others are negative.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLEVERBS extends ComEnumeration
{
    public static final int PRIMARY = 0;
    public static final int SHOW = -1;
    public static final int OPEN = -2;
    public static final int HIDE = -3;
    public static final int UIACTIVATE = -4;
    public static final int INPLACEACTIVATE = -5;
    public static final int DISCARDUNDOSTATE = -6;
    public static final int PROPERTIES = -7;

    public OLEVERBS()
    {
    }

    public OLEVERBS(long value)
    {
        super(value);
    }

    public OLEVERBS(IntegerParameter value)
    {
        super(value);
    }

    /**
     * The clone is a new OLEVERBS built through the IntegerParameter constructor from this
     * instance.
     */
    public Object clone()
    {
        return new OLEVERBS(this);
    }
}

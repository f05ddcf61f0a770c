package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

/**
 * <code>OLECMDEXECOPT</code>: how an object should ask the user before running a command.
 */
public class OLECMDEXECOPT extends ComEnumeration
{
    /**
     * Unlike the flag types beside it, these are distinct values 0 to 3 rather than bits, so
     * compare them, don't mask them.
     */
    public static final int OLECMDEXECOPT_DODEFAULT = 0;
    public static final int OLECMDEXECOPT_PROMPTUSER = 1;
    public static final int OLECMDEXECOPT_DONTPROMPTUSER = 2;
    public static final int OLECMDEXECOPT_SHOWHELP = 3;

    public OLECMDEXECOPT()
    {
    }

    public OLECMDEXECOPT(long value)
    {
        super(value);
    }

    public OLECMDEXECOPT(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new OLECMDEXECOPT(this);
    }
}

/*
 * Gives the Size structure a SIZEL type name. It has no members of its own, and clone copies
 * through Size's copy constructor.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.win32.Size;

public class SIZEL extends com.jniwrapper.win32.Size
{
    public SIZEL()
    {
    }

    public SIZEL(Size that)
    {
        super(that);
    }

    public Object clone()
    {
        return new SIZEL(this);
    }
}

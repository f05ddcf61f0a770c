package com.jniwrapper.win32.com.types;

import com.jniwrapper.Int32;
import com.jniwrapper.IntegerParameter;

/**
 * <code>MEMBERID</code>: a 32-bit signed identifier of a member in type information.
 */
public class MemberID extends Int32
{
    public MemberID()
    {
    }

    /**
     * Signed 32-bit, so an int covers every value, including negative ones.
     */
    public MemberID(int value)
    {
        super(value);
    }

    public MemberID(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        return new MemberID(this);
    }
}

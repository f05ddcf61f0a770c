package com.jniwrapper.win32.com.types;

import com.jniwrapper.Int32;
import com.jniwrapper.IntegerParameter;

/**
 * This class is a data type for Component Object Model (COM) DispID whose value is an Int32
 * identifying a dispatch member in OLE Automation interface.
 */
public class DispID extends Int32
{
    /**
     * Predefined Dispatch ID that is special value that indicates that the member
     * being searched for is unknown.
     */
    public static final DispID DISPID_UNKNOWN = new DispID(-1);

    public DispID()
    {
        super();
    }

    public DispID(int value)
    {
        super(value);
    }

    public DispID(IntegerParameter source)
    {
        super(source);
    }

    public Object clone()
    {
        // The clone keeps the type DispID rather than a plain Int32.
        return new DispID(this);
    }
}

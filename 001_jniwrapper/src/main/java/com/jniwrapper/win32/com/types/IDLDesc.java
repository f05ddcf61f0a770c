package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt16;

/**
 * <code>IDLDESC</code>: a reserved pointer-sized field followed by the IDL flags of an element.
 */
public class IDLDesc extends Structure
{
    private Pointer.Void dwReserved = new Pointer.Void();
    private UInt16 wIDLFlags = new UInt16();

    public IDLDesc()
    {
        // The pointer-sized reserved field comes first, so the offset of wIDLFlags and the
        // structure's size follow the pointer width.
        init(new Parameter[]{dwReserved, wIDLFlags}, (short) 8);
    }

    public IDLDesc(IDLDesc source)
    {
        this();
        dwReserved.setValue(source.dwReserved.getValue());
        wIDLFlags.setValue(source.wIDLFlags.getValue());
    }

    public Object clone()
    {
        return new IDLDesc(this);
    }
}

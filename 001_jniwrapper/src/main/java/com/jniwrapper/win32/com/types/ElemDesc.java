package com.jniwrapper.win32.com.types;

import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

/**
 * <code>ELEMDESC</code>: the type of an element followed by its IDL description. (Its other union
 * member, PARAMDESC, has the same layout: a pointer and 16 bits of flags.)
 */
public class ElemDesc extends Structure
{
    private TypeDesc tdesc = new TypeDesc();
    private IDLDesc idldesc = new IDLDesc();

    public ElemDesc()
    {
        init(new Parameter[]{tdesc, idldesc}, (short) 8);
    }

    public ElemDesc(ElemDesc source)
    {
        // The members are cloned before init, so the copy lays out its own storage rather than
        // sharing the source's TypeDesc and IDLDesc.
        tdesc = (TypeDesc) source.tdesc.clone();
        idldesc = (IDLDesc) source.idldesc.clone();
        init(new Parameter[]{tdesc, idldesc}, (short) 8);
    }

    public TypeDesc getTdesc()
    {
        return tdesc;
    }

    public Object clone()
    {
        return new ElemDesc(this);
    }
}

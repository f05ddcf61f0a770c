/*
 * Mirrors a storage-medium record: a TYMED tag, a 32-bit data slot and an IUnknown release
 * interface. The copy constructor clones each member, so a copy shares no member with its source.
 * initMembers registers the members in layout order. The data slot is exposed only as an int and
 * is never interpreted according to the tag.
 */
package com.jniwrapper.win32.com.ole.types;

public class STGMEDIUM extends com.jniwrapper.Structure
{
    private TYMED tymed;
    private com.jniwrapper.Int32 data;
    private com.jniwrapper.win32.com.IUnknown pUnkForRelease;

    public STGMEDIUM()
    {
        this.tymed = new TYMED();
        this.data = new com.jniwrapper.Int32();
        this.pUnkForRelease = new com.jniwrapper.win32.com.impl.IUnknownImpl();
        initMembers();
    }

    public STGMEDIUM(STGMEDIUM that)
    {
        this.tymed = (TYMED)that.tymed.clone();
        this.data = (com.jniwrapper.Int32)that.data.clone();
        // The release interface is cast to Parameter to reach clone, because the IUnknown type
        // does not declare it.
        this.pUnkForRelease = (com.jniwrapper.win32.com.IUnknown)((com.jniwrapper.Parameter)that.pUnkForRelease).clone();
        initMembers();
    }

    private void initMembers()
    {
        // The member order here defines the structure layout, so new members must be inserted in
        // native field order.
        init(new com.jniwrapper.Parameter[]{this.tymed,this.data,(com.jniwrapper.Parameter)this.pUnkForRelease}, (short)4);
    }

    public TYMED getTYMED()
    {
        return this.tymed;
    }

    public int getData()
    {
        return (int)this.data.getValue();
    }

    public void setData(int data)
    {
        this.data.setValue(data);
    }

    public com.jniwrapper.win32.com.IUnknown getPUnkForRelease()
    {
        return this.pUnkForRelease;
    }

    public Object clone()
    {
        return new STGMEDIUM(this);
    }
}

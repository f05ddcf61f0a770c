/*
 * Mirrors a native advise-connection record: format, advise flags, sink interface and connection
 * number, in that order. The no-argument constructor builds fresh members and the copy constructor
 * clones each one. initMembers then registers the four members as the structure's fields. The
 * getters for the nested members return the live objects, so changing them changes this structure.
 * Only the connection number is wrapped in int accessors.
 */
package com.jniwrapper.win32.com.ole.types;

public class STATDATA extends com.jniwrapper.Structure
{
    private FORMATETC formatEtc;
    private ADVF advf;
    private com.jniwrapper.win32.com.ole.IAdviseSink adviseSink;
    private com.jniwrapper.Int32 dwConnection;

    public STATDATA()
    {
        this.formatEtc = new FORMATETC();
        this.advf = new ADVF();
        this.adviseSink = new com.jniwrapper.win32.com.ole.impl.IAdviseSinkImpl();
        this.dwConnection = new com.jniwrapper.Int32();
        initMembers();
    }

    public STATDATA(STATDATA that)
    {
        this.formatEtc = (FORMATETC)that.formatEtc.clone();
        this.advf = (ADVF)that.advf.clone();
        // The sink is typed as an interface, so it is cast to Parameter before it can be cloned.
        this.adviseSink = (com.jniwrapper.win32.com.ole.IAdviseSink)((com.jniwrapper.Parameter)that.adviseSink).clone();
        this.dwConnection = (com.jniwrapper.Int32)that.dwConnection.clone();
        initMembers();
    }

    private void initMembers()
    {
        // The order of the members here sets the field layout, which must match the native record.
        init(new com.jniwrapper.Parameter[]{this.formatEtc,this.advf,(com.jniwrapper.Parameter)this.adviseSink,this.dwConnection}, (short)4);
    }

    public FORMATETC getFORMATETC()
    {
        return this.formatEtc;
    }

    public ADVF getGrfAdvf()
    {
        return this.advf;
    }

    public com.jniwrapper.win32.com.ole.IAdviseSink getPIAdviseSink()
    {
        return this.adviseSink;
    }

    public int getDwConnection()
    {
        // The Int32 long value is narrowed to int.
        return (int)this.dwConnection.getValue();
    }

    public void setDwConnection(int data)
    {
        this.dwConnection.setValue(data);
    }

    public Object clone()
    {
        return new STATDATA(this);
    }
}

/*
 * Base wrapper for COM objects that can report their class id. It adds vtable slot 3, right after
 * the three IUnknown slots, and the file, storage and stream persistence wrappers in this package
 * extend it.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IPersist;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IPersistImpl extends IUnknownImpl implements IPersist
{
    public static final String INTERFACE_IDENTIFIER = "{0000010C-0000-0000-C000-000000000046}";

    private static final IID interfaceId = IIDFromString(INTERFACE_IDENTIFIER);

    public IPersistImpl()
    {
    }

    public IPersistImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IPersistImpl(CLSID clsid, UInt32 clsctx) throws COMException
    {
        super(clsid, clsctx);
    }

    public IPersistImpl(CLSID clsid, IUnknown outer, UInt32 clsctx) throws COMException
    {
        super(clsid, outer, clsctx);
    }

    public void getClassID(CLSID clsid) throws COMException
    {
        // The caller supplies the CLSID to be filled. It is passed through a plain Pointer so the
        // native side writes into it. With a null argument a null pointer is sent, and no id can
        // be received.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                clsid == null ? PTR_NULL : new Pointer(clsid)
        });
    }

    public IID getIID()
    {
        return interfaceId;
    }

    public Object clone()
    {
        IPersistImpl res = null;
        try {
            // Returns null if the constructor throws COMException, since the exception is
            // swallowed.
            res = new IPersistImpl(this);
        } catch (COMException e) {
        }

        return res;
    }
}

/*
 * Wraps a COM object that saves itself to and loads itself from a stream, through vtable slots 4
 * to 7 after the inherited getClassID slot. IMonikerImpl extends it and numbers its own methods
 * from 8. Streams go as constant arguments, with PTR_NULL for null. getSizeMax passes an empty CY
 * holder as an out-only pointer for the native side to fill with the size needed to save.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IPersistStream;
import com.jniwrapper.win32.com.IStream;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IPersistStreamImpl extends IPersistImpl implements IPersistStream
{
    public static final String INTERFACE_IDENTIFIER = "{00000109-0000-0000-C000-000000000046}";

    private static final IID interfaceId = IIDFromString(INTERFACE_IDENTIFIER);

    public IPersistStreamImpl()
    {
    }

    public IPersistStreamImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IPersistStreamImpl(CLSID clsid, UInt32 clsctx) throws COMException
    {
        super(clsid, clsctx);
    }

    public IPersistStreamImpl(CLSID clsid, IUnknown outer, UInt32 clsctx) throws COMException
    {
        super(clsid, outer, clsctx);
    }

    public Int32 isDirty()
    {
        Int32 out = new Int32();
        // The return code itself is the answer: 0 (S_OK) means unsaved changes and 1 (S_FALSE)
        // means none; no COMException is raised.
        invokeVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, out);
        return out;
    }

    public void load(IStream pStm) throws COMException
    {
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pStm == null ? PTR_NULL : new Const((Parameter) pStm)
        });
    }

    public void save(IStream pStm, VariantBool fClearDirty) throws COMException
    {
        // fClearDirty goes by value and asks the object to reset its dirty state once the save
        // succeeds.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pStm == null ? PTR_NULL : new Const((Parameter) pStm),
                fClearDirty
        });
    }

    public CY getSizeMax() throws COMException
    {
        CY out = new CY();
        // The maximum save size is written into the CY holder through the out-only pointer.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                out == null ? PTR_NULL : new Pointer.OutOnly(out)
        });
        return out;
    }

    public IID getIID()
    {
        return interfaceId;
    }

    public Object clone()
    {
        IPersistStreamImpl res = null;
        try {
            // Wraps the same pointer again; if that throws COMException, null is returned.
            res = new IPersistStreamImpl(this);
        } catch (COMException e) {
        }

        return res;
    }
}

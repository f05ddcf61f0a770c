/*
 * Wraps a COM object that persists to a stream and can also be initialised to a fresh state. It
 * extends IPersistImpl directly rather than IPersistStreamImpl, so the four stream methods are
 * repeated here with the same slots 4 to 7. initNew is added at slot 8. Streams pass as constant
 * arguments or null pointers, and getSizeMax fills an empty CY holder through an out-only pointer.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IPersistStreamInit;
import com.jniwrapper.win32.com.IStream;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IPersistStreamInitImpl extends IPersistImpl implements IPersistStreamInit
{
    public static final String INTERFACE_IDENTIFIER = "{7FD52380-4E07-101B-AE2D-08002B2EC713}";

    private static final IID interfaceId = IIDFromString(INTERFACE_IDENTIFIER);

    public IPersistStreamInitImpl()
    {
    }

    public IPersistStreamInitImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IPersistStreamInitImpl(CLSID clsid, UInt32 clsctx) throws COMException
    {
        super(clsid, clsctx);
    }

    public IPersistStreamInitImpl(CLSID clsid, IUnknown outer, UInt32 clsctx) throws COMException
    {
        super(clsid, outer, clsctx);
    }

    public Int32 isDirty()
    {
        Int32 out = new Int32();
        // Returns the raw code: 0 (S_OK) when changed since the last save, 1 (S_FALSE) otherwise.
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
        // Same layout as the plain stream wrapper: the stream, then the VariantBool that asks the
        // object to clear its dirty state after saving.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pStm == null ? PTR_NULL : new Const((Parameter) pStm),
                fClearDirty
        });
    }

    public CY getSizeMax() throws COMException
    {
        CY out = new CY();
        // The size needed to save is written into out by the native side.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                out == null ? PTR_NULL : new Pointer.OutOnly(out)
        });
        return out;
    }

    public void initNew() throws COMException
    {
        // Called without a parameter array, because the native method takes no arguments besides
        // the interface pointer. It initialises the object to a default state instead of loading
        // it from a stream.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION);
    }

    public IID getIID()
    {
        return interfaceId;
    }

    public Object clone()
    {
        IPersistStreamInitImpl res = null;
        try {
            // A COMException while wrapping is swallowed, leaving res null.
            res = new IPersistStreamInitImpl(this);
        } catch (COMException e) {
        }
        return res;
    }
}

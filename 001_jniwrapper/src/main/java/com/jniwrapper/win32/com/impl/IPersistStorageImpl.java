/*
 * Wraps a COM object that persists itself into a structured storage, exposing vtable slots 4 to 9
 * after the inherited getClassID slot. initNew, load, save and saveCompleted each pass an IStorage
 * as a constant argument, or a null pointer when it is null. handsOffStorage passes no arguments.
 * isDirty alone returns the raw native return code; the others go through
 * invokeStandardVirtualMethod and declare COMException.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IPersistStorage;
import com.jniwrapper.win32.com.IStorage;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IPersistStorageImpl extends IPersistImpl implements IPersistStorage
{
    public static final String INTERFACE_IDENTIFIER = "{0000010A-0000-0000-C000-000000000046}";

    private static final IID interfaceId = IIDFromString(INTERFACE_IDENTIFIER);

    public IPersistStorageImpl()
    {
    }

    public IPersistStorageImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IPersistStorageImpl(CLSID clsid, UInt32 clsctx) throws COMException
    {
        super(clsid, clsctx);
    }

    public IPersistStorageImpl(CLSID clsid, IUnknown outer, UInt32 clsctx) throws COMException
    {
        super(clsid, outer, clsctx);
    }

    public Int32 isDirty()
    {
        Int32 out = new Int32();
        // The return code lands in out: 0 (S_OK) when there are unsaved changes, 1 (S_FALSE)
        // otherwise.
        invokeVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, out);
        return out;
    }

    public void initNew(IStorage pStg) throws COMException
    {
        // Gives the object a fresh storage to initialise, used in place of load.
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pStg == null ? PTR_NULL : new Const((Parameter) pStg)
        });
    }

    public void load(IStorage pStg) throws COMException
    {
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pStg == null ? PTR_NULL : new Const((Parameter) pStg)
        });
    }

    public void save(IStorage pStgSave, VariantBool fSameAsLoad) throws COMException
    {
        // fSameAsLoad goes by value and says whether pStgSave is the storage the object was loaded
        // from.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pStgSave == null ? PTR_NULL : new Const((Parameter) pStgSave),
                fSameAsLoad
        });
    }

    public void saveCompleted(IStorage pStgSave) throws COMException
    {
        // pStgSave may be null, which reaches the native method as a null pointer.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pStgSave == null ? PTR_NULL : new Const((Parameter) pStgSave)
        });
    }

    public void handsOffStorage() throws COMException
    {
        // An empty parameter array, because the native method takes only the interface pointer
        // itself.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Parameter[0]);
    }

    public IID getIID()
    {
        return interfaceId;
    }

    public Object clone()
    {
        IPersistStorageImpl res = null;
        try {
            // The caught COMException means clone can return null.
            res = new IPersistStorageImpl(this);
        } catch (COMException e) {
        }

        return res;
    }
}

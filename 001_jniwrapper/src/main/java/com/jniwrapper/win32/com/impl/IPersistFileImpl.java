/*
 * Lets Java code load, save and query the current file of a COM object that persists itself to a
 * named file. It uses vtable slots 4 to 8, after the getClassID slot inherited from IPersistImpl.
 * File names travel as BStr values passed directly, with PTR_NULL substituted for null; the
 * storage mode and the remember flag go by value. getCurFile allocates an empty BStr and lets the
 * native side fill it through an out-only pointer.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IPersistFile;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.STGM;
import com.jniwrapper.win32.com.types.VariantBool;

public class IPersistFileImpl extends IPersistImpl implements IPersistFile
{
    public static final String INTERFACE_IDENTIFIER = "{0000010B-0000-0000-C000-000000000046}";

    private static final IID interfaceId = IIDFromString(INTERFACE_IDENTIFIER);

    public IPersistFileImpl()
    {
    }

    public IPersistFileImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IPersistFileImpl(CLSID clsid, UInt32 clsctx) throws COMException
    {
        super(clsid, clsctx);
    }

    public IPersistFileImpl(CLSID clsid, IUnknown outer, UInt32 clsctx) throws COMException
    {
        super(clsid, outer, clsctx);
    }

    public Int32 isDirty()
    {
        Int32 out = new Int32();
        // The Int32 receives the raw return code instead of a COMException. In COM, 0 (S_OK) means
        // the object changed since its last save and 1 (S_FALSE) means it did not.
        invokeVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, out);
        return out;
    }

    public void load(BStr pszFileName, STGM dwMode) throws COMException
    {
        // dwMode carries the STGM access and sharing flags used to open the file.
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pszFileName == null ? PTR_NULL : pszFileName,
                dwMode
        });
    }

    public void save(BStr pszFileName, VariantBool fRemember) throws COMException
    {
        // fRemember says whether the object should take the saved file as its current file; a null
        // name passes a null pointer.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pszFileName == null ? PTR_NULL : pszFileName,
                fRemember
        });
    }

    public void saveCompleted(BStr pszFileName) throws COMException
    {
        // Notifies the object that the save to pszFileName has finished.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
                pszFileName == null ? PTR_NULL : pszFileName
        });
    }

    public BStr getCurFile() throws COMException
    {
        BStr out = new BStr();
        // The out-only pointer lets the native side place the current file name into the fresh
        // BStr.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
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
        IPersistFileImpl res = null;
        try {
            // Failure to wrap the pointer yields null, because the COMException is caught and
            // dropped.
            res = new IPersistFileImpl(this);
        } catch (COMException e) {
        }

        return res;
    }
}

/*
 * Wraps a native enumerator whose elements come back in a ComplexArray, exposing next, skip, reset
 * and clone as vtable slots 3 to 6 with stdcall through IUnknownImpl. Only next uses the call form
 * that returns the native result code; the others use the standard invocation, which declares
 * COMException.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IEnumSTATDATA;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IEnumSTATDATAImpl extends IUnknownImpl implements IEnumSTATDATA {

    public static final String INTERFACE_IDENTIFIER = "{00000105-0000-0000-C000-000000000046}";
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IEnumSTATDATAImpl() {
    }

    public IEnumSTATDATAImpl(IUnknownImpl anIUnknownImpl)
            throws COMException {
        super(anIUnknownImpl);
    }

    public IEnumSTATDATAImpl(CLSID clsid, UInt32 clsCtx)
            throws COMException {
        super(clsid, clsCtx);
    }

    public IEnumSTATDATAImpl(CLSID clsid, IUnknown iunknown, UInt32 clsCtx)
            throws COMException {
        super(clsid, iunknown, clsCtx);
    }

    /**
     * celt sets how many elements native code may write into rgelt, so the array must hold at
     * least that many. pceltFetched receives the count actually stored.
     */
    public Int32 next(Int32 celt, ComplexArray rgelt, Int32 pceltFetched) {
        Int32 i = new Int32();
        invokeVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, i, new Parameter[]{celt, rgelt == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(rgelt), pceltFetched == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(pceltFetched)});
        return i;
    }

    public void skip(Int32 celt)
            throws COMException {
        // Moves the native position forward by celt elements without returning them.
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{celt});
    }

    public void reset()
            throws COMException {
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION);
    }

    public IEnumSTATDATA invokeClone()
            throws COMException {
        // The native clone stores its interface pointer into this wrapper through the out-only
        // pointer.
        IEnumSTATDATAImpl ienumstatdataimpl = new IEnumSTATDATAImpl();
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{ienumstatdataimpl == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(ienumstatdataimpl)});
        return ienumstatdataimpl;
    }

    public IID getIID() {
        return iid;
    }

    /**
     * Null comes back if the copy constructor throws COMException.
     */
    public Object clone() {
        IEnumSTATDATAImpl ienumstatdataimpl = null;
        try {
            ienumstatdataimpl = new IEnumSTATDATAImpl(this);
        } catch (COMException e) {
        }
        return ienumstatdataimpl;
    }

}

/*
 * Wraps a native enumerator interface pointer, forwarding next, skip, reset and clone to vtable
 * slots 3 to 6 with stdcall through IUnknownImpl. Elements come back in a ComplexArray supplied by
 * the caller. The clone result arrives in a fresh wrapper that the native side fills.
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
import com.jniwrapper.win32.com.ole.IEnumFORMATETC;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IEnumFORMATETCImpl extends IUnknownImpl implements IEnumFORMATETC {

    public static final String INTERFACE_IDENTIFIER = "{00000103-0000-0000-C000-000000000046}";
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IEnumFORMATETCImpl() {
    }

    public IEnumFORMATETCImpl(IUnknownImpl anIUnknownImpl)
            throws COMException {
        super(anIUnknownImpl);
    }

    public IEnumFORMATETCImpl(CLSID clsid, UInt32 clsCtx)
            throws COMException {
        super(clsid, clsCtx);
    }

    public IEnumFORMATETCImpl(CLSID clsid, IUnknown iunknown, UInt32 clsCtx)
            throws COMException {
        super(clsid, iunknown, clsCtx);
    }

    /**
     * Native code may write up to dwCount entries, so rgelt must have room for at least that many.
     * Both rgelt and pceltFetched are passed out-only, so the native side only fills them, and the
     * native result code comes back in a new Int32.
     */
    public Int32 next(Int32 dwCount, ComplexArray rgelt, Int32 pceltFetched) {
        Int32 i = new Int32();
        invokeVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, i, new Parameter[]{dwCount, rgelt == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(rgelt), pceltFetched == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(pceltFetched)});
        return i;
    }

    public void skip(Int32 dwCount)
            throws COMException {
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{dwCount});
    }

    public void reset()
            throws COMException {
        // Uses the invocation without a parameter array, since the native method takes no
        // arguments.
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION);
    }

    public IEnumFORMATETC invokeClone()
            throws COMException {
        // Passed by address as an out-only pointer, so the native clone stores its interface
        // pointer in this wrapper.
        IEnumFORMATETCImpl ienumformatetcimpl = new IEnumFORMATETCImpl();
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{ienumformatetcimpl == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(ienumformatetcimpl)});
        return ienumformatetcimpl;
    }

    public IID getIID() {
        return iid;
    }

    /**
     * Returns null when the copy constructor fails with COMException.
     */
    public Object clone() {
        IEnumFORMATETCImpl ienumformatetcimpl = null;
        try {
            ienumformatetcimpl = new IEnumFORMATETCImpl(this);
        } catch (COMException e) {
        }
        return ienumformatetcimpl;
    }

}

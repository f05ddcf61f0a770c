/*
 * Wraps a native view enumerator, forwarding next, skip, reset and clone to vtable slots 3 to 6
 * with stdcall through IUnknownImpl. Fetched views arrive in a ComplexArray supplied by the
 * caller. The cloned enumerator arrives in a new wrapper that the native side fills.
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
import com.jniwrapper.win32.com.ole.IEnumOleDocumentViews;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IEnumOleDocumentViewsImpl extends IUnknownImpl implements IEnumOleDocumentViews {
    public static final String INTERFACE_IDENTIFIER = "{B722BCC8-4E68-101B-A2BC-00AA00404770}";
    /**
     * Built from the string constant once, at class load; every instance returns this shared IID.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IEnumOleDocumentViewsImpl() {
    }

    public IEnumOleDocumentViewsImpl(IUnknownImpl anIUnknownImpl)
            throws COMException {
        super(anIUnknownImpl);
    }

    public IEnumOleDocumentViewsImpl(CLSID clsid, UInt32 clsCtx)
            throws COMException {
        super(clsid, clsCtx);
    }

    public IEnumOleDocumentViewsImpl(CLSID clsid, IUnknown iunknown, UInt32 clsCtx)
            throws COMException {
        super(clsid, iunknown, clsCtx);
    }

    /**
     * cFetch is the number of views asked for, so rpUnkOleView needs that many slots. Both out
     * parameters are passed out-only, and a Java null becomes a native null pointer. The native
     * return code is handed back in i.
     */
    public Int32 next(Int32 cFetch, ComplexArray rpUnkOleView, Int32 pcFetched) {
        Int32 i = new Int32();
        invokeVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, i, new Parameter[]{cFetch, rpUnkOleView == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(rpUnkOleView), pcFetched == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(pcFetched)});
        return i;
    }

    public void skip(Int32 cSkip)
            throws COMException {
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{cSkip});
    }

    public void reset()
            throws COMException {
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION);
    }

    public IEnumOleDocumentViews invokeClone()
            throws COMException {
        // The out-only pointer lets the native clone write its interface pointer into this
        // otherwise empty wrapper.
        IEnumOleDocumentViewsImpl ienumoledocumentviewsimpl = new IEnumOleDocumentViewsImpl();
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{ienumoledocumentviewsimpl == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(ienumoledocumentviewsimpl)});
        return ienumoledocumentviewsimpl;
    }

    public IID getIID() {
        return iid;
    }

    /**
     * A COMException while wrapping this object is swallowed, and null is returned.
     */
    public Object clone() {
        IEnumOleDocumentViewsImpl ienumoledocumentviewsimpl = null;
        try {
            ienumoledocumentviewsimpl = new IEnumOleDocumentViewsImpl(this);
        } catch (COMException e) {
        }
        return ienumoledocumentviewsimpl;
    }

}

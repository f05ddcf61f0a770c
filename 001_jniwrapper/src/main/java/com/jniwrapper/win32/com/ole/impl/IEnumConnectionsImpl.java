/*
 * Wraps a native enumerator whose elements are described by CONNECTDATA. The Java methods map to
 * vtable slots 3 to 6 in the order next, skip, reset, clone. skip, reset and invokeClone use the
 * standard invocation that declares COMException, while next hands its native result back as an
 * Int32.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IEnumConnections;
import com.jniwrapper.win32.com.ole.types.CONNECTDATA;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IEnumConnectionsImpl extends IUnknownImpl implements IEnumConnections {
    public static final String INTERFACE_IDENTIFIER = "{B196B287-BAB4-101A-B69C-00AA00341D07}";
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IEnumConnectionsImpl() {
    }

    public IEnumConnectionsImpl(IUnknownImpl anIUnknownImpl)
            throws COMException {
        super(anIUnknownImpl);
    }

    public IEnumConnectionsImpl(CLSID clsid, UInt32 clsCtx)
            throws COMException {
        super(clsid, clsCtx);
    }

    public IEnumConnectionsImpl(CLSID clsid, IUnknown iunknown, UInt32 clsCtx)
            throws COMException {
        super(clsid, iunknown, clsCtx);
    }

    public Int32 next(Int32 cConnections, CONNECTDATA rgcd, Int32 pcFetched) {
        Int32 i = new Int32();
        // Unlike the other enumerators in this package, rgcd and pcFetched go through plain
        // Pointer wrappers rather than Pointer.OutOnly; a Java null for either becomes a native
        // null pointer.
        invokeVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, i, new Parameter[]{cConnections, rgcd == null ? IUnknownImpl.PTR_NULL : new Pointer(rgcd), pcFetched == null ? IUnknownImpl.PTR_NULL : new Pointer(pcFetched)});
        // Returns the holder filled with the native return code, so the caller checks that code
        // itself.
        return i;
    }

    public void skip(Int32 cConnections)
            throws COMException {
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{cConnections});
    }

    public void reset()
            throws COMException {
        // Passes an empty parameter array, so the call carries no arguments.
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[0]);
    }

    public IEnumConnections invokeClone()
            throws COMException {
        // Starts empty; the native clone call writes the new interface pointer into it through the
        // out-only pointer.
        IEnumConnectionsImpl ienumconnectionsimpl = new IEnumConnectionsImpl();
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{ienumconnectionsimpl == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(ienumconnectionsimpl)});
        return ienumconnectionsimpl;
    }

    public IID getIID() {
        return iid;
    }

    /**
     * Null comes back when the copy constructor throws COMException.
     */
    public Object clone() {
        IEnumConnectionsImpl ienumconnectionsimpl = null;
        try {
            ienumconnectionsimpl = new IEnumConnectionsImpl(this);
        } catch (COMException e) {
        }
        return ienumconnectionsimpl;
    }

}

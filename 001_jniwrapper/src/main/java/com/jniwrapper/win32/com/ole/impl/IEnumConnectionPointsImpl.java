/*
 * Wraps a native enumerator of connection points; next, skip, reset and invokeClone occupy vtable
 * slots 3 to 6, after the IUnknown entries. next returns the raw native result code, while the
 * other three go through the standard invocation that declares COMException. invokeClone yields a
 * second wrapper object that the native side fills in.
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
import com.jniwrapper.win32.com.ole.IConnectionPoint;
import com.jniwrapper.win32.com.ole.IEnumConnectionPoints;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IEnumConnectionPointsImpl extends IUnknownImpl implements IEnumConnectionPoints {
    public static final String INTERFACE_IDENTIFIER = "{B196B285-BAB4-101A-B69C-00AA00341D07}";
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IEnumConnectionPointsImpl() {
    }

    public IEnumConnectionPointsImpl(IUnknownImpl anIUnknownImpl)
            throws COMException {
        super(anIUnknownImpl);
    }

    public IEnumConnectionPointsImpl(CLSID clsid, UInt32 clsCtx)
            throws COMException {
        super(clsid, clsCtx);
    }

    public IEnumConnectionPointsImpl(CLSID clsid, IUnknown iunknown, UInt32 clsCtx)
            throws COMException {
        super(clsid, iunknown, clsCtx);
    }

    /**
     * The native return value is written into the new Int32 holder i and handed back, so the
     * caller reads the code itself. rgpcn is cast to Parameter and passed by address. pcFetched
     * goes through an out-only pointer that receives the count actually fetched.
     */
    public Int32 next(Int32 cConnections, IConnectionPoint rgpcn, Int32 pcFetched) {
        Int32 i = new Int32();
        invokeVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, i, new Parameter[]{cConnections, rgpcn == null ? IUnknownImpl.PTR_NULL : new Pointer((Parameter) rgpcn), pcFetched == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(pcFetched)});
        return i;
    }

    public void skip(Int32 cConnections)
            throws COMException {
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{cConnections});
    }

    public void reset()
            throws COMException {
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[0]);
    }

    public IEnumConnectionPoints invokeClone()
            throws COMException {
        // An empty wrapper whose address is passed out-only, so the native clone writes its
        // interface pointer into it; this wrapper is what the method returns.
        IEnumConnectionPointsImpl ienumconnectionpointsimpl = new IEnumConnectionPointsImpl();
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{ienumconnectionpointsimpl == null ? IUnknownImpl.PTR_NULL : new Pointer.OutOnly(ienumconnectionpointsimpl)});
        return ienumconnectionpointsimpl;
    }

    public IID getIID() {
        return iid;
    }

    /**
     * Yields null rather than throwing if wrapping this object fails.
     */
    public Object clone() {
        IEnumConnectionPointsImpl ienumconnectionpointsimpl = null;
        try {
            ienumconnectionpointsimpl = new IEnumConnectionPointsImpl(this);
        } catch (COMException e) {
        }
        return ienumconnectionpointsimpl;
    }

}

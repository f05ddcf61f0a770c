/*
 * Exposes a native drop-target interface pointer to Java. The four drag callbacks map to vtable
 * slots 3 through 6 in the order enter, over, leave, drop, and each is forwarded with stdcall
 * through IUnknownImpl. A Java null for the data object or the effect holder becomes a native null
 * pointer instead of a wrapped reference.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IDataObject;
import com.jniwrapper.win32.com.ole.IDropTarget;
import com.jniwrapper.win32.com.ole.types.DROPEFFECT;
import com.jniwrapper.win32.com.ole.types.POINTL;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IDropTargetImpl extends IUnknownImpl implements IDropTarget {
    public static final String INTERFACE_IDENTIFIER = "{00000122-0000-0000-C000-000000000046}";

    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IDropTargetImpl() {
    }

    public IDropTargetImpl(IUnknownImpl anIUnknownImpl)
            throws COMException {
        super(anIUnknownImpl);
    }

    public IDropTargetImpl(CLSID clsid, UInt32 clsCtx)
            throws COMException {
        super(clsid, clsCtx);
    }

    public IDropTargetImpl(CLSID clsid, IUnknown iunknown, UInt32 clsCtx)
            throws COMException {
        super(clsid, iunknown, clsCtx);
    }

    public void dragEnter(IDataObject pDataObj, UInt32 grfKeyState, POINTL pt, DROPEFFECT pdwEffect)
            throws COMException {
        // The data object is cast to Parameter and wrapped in Const. The effect holder goes in
        // through a Pointer, so native code gets its address and can update the effect in place.
        // pt is passed by value.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{pDataObj == null ? IUnknownImpl.PTR_NULL : new Const((Parameter) pDataObj), grfKeyState, pt, pdwEffect == null ? IUnknownImpl.PTR_NULL : new Pointer(pdwEffect)});
    }

    public void dragOver(UInt32 grfKeyState, POINTL pt, DROPEFFECT pdwEffect)
            throws COMException {
        // Same null handling and Pointer wrapping of the effect as dragEnter; no data object is
        // passed.
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{grfKeyState, pt, pdwEffect == null ? IUnknownImpl.PTR_NULL : new Pointer(pdwEffect)});
    }

    public void dragLeave()
            throws COMException {
        // Takes no arguments, so the overload without a parameter array is used.
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION);
    }

    public void drop(IDataObject pDataObj, UInt32 grfKeyState, POINTL pt, DROPEFFECT pdwEffect)
            throws COMException {
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{pDataObj == null ? IUnknownImpl.PTR_NULL : new Const((Parameter) pDataObj), grfKeyState, pt, pdwEffect == null ? IUnknownImpl.PTR_NULL : new Pointer(pdwEffect)});
    }

    public IID getIID() {
        return iid;
    }

    /**
     * Returns null instead of throwing when wrapping this object fails with COMException.
     */
    public Object clone() {
        IDropTargetImpl dropTargetImpl = null;
        try {
            dropTargetImpl = new IDropTargetImpl(this);
        } catch (COMException e) {
        }
        return dropTargetImpl;
    }
}

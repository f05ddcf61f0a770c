/*
 * Wraps the in-place active object COM interface on top of IOleWindowImpl. This class's methods
 * therefore start at vtable slot 5, and the lower slots belong to the inherited interfaces. Each
 * method forwards its arguments with the stdcall convention. Structures are passed as const
 * pointers, interfaces as Const wrappers, and null becomes a null pointer. getIID reports the
 * identifier parsed from the string below, and clone copies the wrapper over the same native
 * pointer.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleInPlaceActiveObject;
import com.jniwrapper.win32.com.ole.IOleInPlaceUIWindow;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * IOleInPlaceActiveObject interface wrapper implementation
 */
public class IOleInPlaceActiveObjectImpl extends IOleWindowImpl implements IOleInPlaceActiveObject
{
    public static final String INTERFACE_IDENTIFIER = "{00000117-0000-0000-C000-000000000046}";
    /**
     * Built once for the class. getIID returns this same object every time.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IOleInPlaceActiveObjectImpl()
    {
    }

    public IOleInPlaceActiveObjectImpl(IUnknownImpl paramClass) throws COMException
    {
        super(paramClass);
    }

    public IOleInPlaceActiveObjectImpl(CLSID clsid, UInt32 dwClsContext) throws COMException
    {
        super(clsid, dwClsContext);
    }

    public IOleInPlaceActiveObjectImpl(CLSID clsid, IUnknown iUnk, UInt32 dwClsContext) throws COMException
    {
        super(clsid, iUnk, dwClsContext);
    }

    public void translateAccelerator(MSG pmsg) throws COMException
    {
        // The message structure is passed read-only, so nothing the callee writes reaches pmsg.
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{pmsg == null ? PTR_NULL : new Pointer.Const(pmsg)});
    }

    public void onFrameWindowActivate(VariantBool fActivate) throws COMException
    {
        // onDocWindowActivate at slot 7 takes the same kind of argument. Only the slot number
        // tells the two calls apart.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fActivate});
    }

    public void onDocWindowActivate(VariantBool fActivate) throws COMException
    {
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fActivate});
    }

    public void resizeBorder(Rect prcBorder, IOleInPlaceUIWindow pUIWindow, VariantBool fFrameWindow) throws COMException
    {
        // The three arguments must stay in this order: the rectangle pointer, then the window
        // interface, then the flag. A null rectangle or window is sent as a null pointer. The
        // window is cast to Parameter, so it must be a Parameter at runtime.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
            prcBorder == null ? PTR_NULL : new Pointer.Const(prcBorder),
            pUIWindow == null ? PTR_NULL : new Const((Parameter)pUIWindow),
            fFrameWindow
        });
    }

    public void enableModeless(VariantBool fEnable) throws COMException
    {
        // Same name as the frame wrapper's method, but this interface places it at slot 9.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fEnable});
    }

    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IOleInPlaceActiveObjectImpl instance = null;
        try
        {
            // A COMException thrown here is caught, and null is returned in place of a copy.
            instance = new IOleInPlaceActiveObjectImpl(this);
        } catch (COMException e)
        {
        }
        return instance;
    }
}

/*
 * Wraps the in-place object COM interface on IOleWindowImpl, with its four methods at vtable slots
 * 5 to 8. Three of them take no arguments besides the interface pointer. setObjectRects sends two
 * rectangles as read-only pointers. getIID and clone let callers identify and duplicate the
 * wrapper.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleInPlaceObject;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

/**
 * IOleInPlaceObject interface wrapper implementation
 */
public class IOleInPlaceObjectImpl extends IOleWindowImpl implements IOleInPlaceObject
{
    public static final String INTERFACE_IDENTIFIER = "{00000113-0000-0000-C000-000000000046}";
    /**
     * Shared by all instances and returned by getIID.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IOleInPlaceObjectImpl()
    {
    }

    public IOleInPlaceObjectImpl(IUnknownImpl paramClass) throws COMException
    {
        super(paramClass);
    }

    public IOleInPlaceObjectImpl(CLSID clsid, UInt32 dwClsContext) throws COMException
    {
        super(clsid, dwClsContext);
    }

    public IOleInPlaceObjectImpl(CLSID clsid, IUnknown iUnk, UInt32 dwClsContext) throws COMException
    {
        super(clsid, iUnk, dwClsContext);
    }

    public void inPlaceDeactivate() throws COMException
    {
        // No argument array is passed, so only the interface pointer reaches the native method.
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION);
    }

    public void UIDeactivate() throws COMException
    {
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION);
    }

    public void setObjectRects(Rect lprcPosRect, Rect lprcClipRect) throws COMException
    {
        // Position rectangle first, clip rectangle second. Either one may be null and is then sent
        // as a null pointer. The trailing comma adds no third element to the array.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
            lprcPosRect == null ? PTR_NULL : new Pointer.Const(lprcPosRect),
            lprcClipRect == null ? PTR_NULL : new Pointer.Const(lprcClipRect),
        });
    }

    public void reactivateAndUndo() throws COMException
    {
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION);
    }

    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IOleInPlaceObjectImpl instance = null;
        try
        {
            // Returns null instead of propagating a COMException from the copy constructor.
            instance = new IOleInPlaceObjectImpl(this);
        } catch (COMException e)
        {
        }
        return instance;
    }
}

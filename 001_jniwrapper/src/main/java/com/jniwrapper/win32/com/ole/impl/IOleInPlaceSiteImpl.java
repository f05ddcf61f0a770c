/*
 * Wraps the in-place site COM interface on IOleWindowImpl, covering vtable slots 5 to 14.
 * IOleInPlaceSiteExImpl extends this class and continues at slot 15. Most methods take no
 * arguments, or take flags and extents by value. getWindowContext is the one that fills
 * caller-supplied objects, and onPosRectChange is the one that sends a structure in. Renumbering
 * any slot here would also shift what the subclass depends on.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleInPlaceFrame;
import com.jniwrapper.win32.com.ole.IOleInPlaceSite;
import com.jniwrapper.win32.com.ole.IOleInPlaceUIWindow;
import com.jniwrapper.win32.com.ole.types.OLEINPLACEFRAMEINFO;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * IOleInPlaceSite interface wrapper implementation
 */
public class IOleInPlaceSiteImpl extends IOleWindowImpl implements IOleInPlaceSite
{
    public static final String INTERFACE_IDENTIFIER = "{00000119-0000-0000-C000-000000000046}";
    /**
     * The subclass declares its own field with the same name, so each class's getIID returns its
     * own identifier.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IOleInPlaceSiteImpl()
    {
    }

    public IOleInPlaceSiteImpl(IUnknownImpl paramClass) throws COMException
    {
        super(paramClass);
    }

    public IOleInPlaceSiteImpl(CLSID clsid, UInt32 dwClsContext) throws COMException
    {
        super(clsid, dwClsContext);
    }

    public IOleInPlaceSiteImpl(CLSID clsid, IUnknown iUnk, UInt32 dwClsContext) throws COMException
    {
        super(clsid, iUnk, dwClsContext);
    }

    public void canInPlaceActivate() throws COMException
    {
        // No result is returned, so the outcome can only be seen through COMException, if the base
        // helper raises one on a failing result.
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION);
    }

    public void onInPlaceActivate() throws COMException
    {
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION);
    }

    public void onUIActivate() throws COMException
    {
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION);
    }

    public void getWindowContext(IOleInPlaceFrame ppFrame, IOleInPlaceUIWindow ppDoc, Rect lprcPosRect, Rect lprcClipRect, OLEINPLACEFRAMEINFO lpFrameInfo) throws COMException
    {
        // All five arguments are out-only: the caller provides empty wrappers and the native
        // method fills them. For example, passing new Rect() for lprcPosRect leaves that object
        // holding the position rectangle after the call. The two interface arguments are cast to
        // Parameter, so they must be Parameter wrappers. Any argument may be null and is then sent
        // as a null pointer, which leaves the native side nothing to fill for it.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
            ppFrame == null ? PTR_NULL : new Pointer.OutOnly((Parameter)ppFrame),
            ppDoc == null ? PTR_NULL : new Pointer.OutOnly((Parameter)ppDoc),
            lprcPosRect == null ? PTR_NULL : new Pointer.OutOnly(lprcPosRect),
            lprcClipRect == null ? PTR_NULL : new Pointer.OutOnly(lprcClipRect),
            lpFrameInfo == null ? PTR_NULL : new Pointer.OutOnly(lpFrameInfo)
        });
    }

    public void scroll(Int32 scrollExtentX, Int32 scrollExtentY) throws COMException
    {
        // Both extents are passed by value, horizontal first.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, scrollExtentX, scrollExtentY);
    }

    public void onUIDeactivate(VariantBool fUndoable) throws COMException
    {
        // The undo flag is passed straight through.
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, fUndoable);
    }

    public void onInPlaceDeactivate() throws COMException
    {
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION);
    }

    public void discardUndoState() throws COMException
    {
        invokeStandardVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION);
    }

    public void deactivateAndUndo() throws COMException
    {
        // Slot 13 is the last argument-free call. Slot 14 below is the highest slot this class
        // uses.
        invokeStandardVirtualMethod(13, Function.STDCALL_CALLING_CONVENTION);
    }

    public void onPosRectChange(Rect lprcPosRect) throws COMException
    {
        // The rectangle is passed read-only. A null value becomes a null pointer.
        invokeStandardVirtualMethod(14, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{lprcPosRect == null ? PTR_NULL : new Pointer.Const(lprcPosRect)});
    }

    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IOleInPlaceSiteImpl instance = null;
        try
        {
            // Wraps the same native pointer. A COMException yields null instead of a copy.
            instance = new IOleInPlaceSiteImpl(this);
        } catch (COMException e)
        {
        }
        return instance;
    }
}

/*
 * Wraps the in-place frame COM interface, extending IOleInPlaceUIWindowImpl, so its methods use
 * vtable slots 9 through 14 after the inherited ones. Unlike the sibling wrappers, most calls pass
 * their arguments as varargs instead of an explicit Parameter array. Menu and window handles
 * travel as Int32 values, and structures travel as pointers, with null becoming a null pointer.
 * getIID and clone follow the same pattern as the other wrappers in this package.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleInPlaceFrame;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.ole.types.OLEMENUGROUPWIDTHS;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * IOleInPlaceFrame interface wrapper implementation
 */
public class IOleInPlaceFrameImpl extends IOleInPlaceUIWindowImpl implements IOleInPlaceFrame
{
    public static final String INTERFACE_IDENTIFIER = "{00000116-0000-0000-C000-000000000046}";
    /**
     * Parsed from the identifier string above when the class loads.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IOleInPlaceFrameImpl()
    {
    }

    public IOleInPlaceFrameImpl(IUnknownImpl paramClass) throws COMException
    {
        super(paramClass);
    }

    public IOleInPlaceFrameImpl(CLSID clsid, UInt32 dwClsContext) throws COMException
    {
        super(clsid, dwClsContext);
    }

    public IOleInPlaceFrameImpl(CLSID clsid, IUnknown iUnk, UInt32 dwClsContext) throws COMException
    {
        super(clsid, iUnk, dwClsContext);
    }

    public void insertMenus(Int32 hmenuShared, OLEMENUGROUPWIDTHS lpMenuWidths) throws COMException
    {
        // The handle is passed by value and the widths structure through a plain Pointer. The
        // other structure arguments in this package use the Const or OutOnly variants instead.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, hmenuShared, (lpMenuWidths == null ? PTR_NULL : new Pointer(lpMenuWidths)));
    }

    public void setMenu(Int32 hmenuShared, Int32 holemenu, Int32 hwndActiveObject) throws COMException
    {
        // All three handles are passed by value, in this order: the shared menu, the OLE menu
        // descriptor, then the active object's window.
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, hmenuShared, holemenu, hwndActiveObject);
    }

    public void removeMenus(Int32 hmenuShared) throws COMException
    {
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION, hmenuShared);
    }

    public void setStatusText(BStr pszStatusText) throws COMException
    {
        // The BStr goes straight to the native call as its own parameter, with no pointer wrapper
        // and no null check, unlike the structure arguments.
        invokeStandardVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION, pszStatusText);
    }

    public void enableModeless(VariantBool fEnable) throws COMException
    {
        // Slot 13 here, whereas the active-object wrapper's enableModeless is at slot 9. Each
        // class numbers its slots from its own interface chain.
        invokeStandardVirtualMethod(13, Function.STDCALL_CALLING_CONVENTION, fEnable);
    }

    public void translateAccelerator(MSG lpmsg, Int16 wID) throws COMException
    {
        // The message is passed as a const pointer, or a null pointer when null, followed by the
        // 16-bit identifier by value.
        invokeStandardVirtualMethod(14, Function.STDCALL_CALLING_CONVENTION, lpmsg == null ? PTR_NULL : new Pointer.Const(lpmsg), wID);
    }

    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IOleInPlaceFrameImpl instance = null;
        try
        {
            // If wrapping this instance throws, clone returns null.
            instance = new IOleInPlaceFrameImpl(this);
        } catch (COMException e)
        {
        }
        return instance;
    }
}

/*
 * Extends the in-place site wrapper with three more methods at vtable slots 15 to 17. These follow
 * directly after slot 14, the last one IOleInPlaceSiteImpl uses, so every inherited call keeps its
 * slot. The only value returned from native code is the no-redraw flag, which is read through an
 * out-only pointer.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleInPlaceSiteEx;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * IOleInPlaceSiteEx interface wrapper implementation
 */
public class IOleInPlaceSiteExImpl extends IOleInPlaceSiteImpl implements IOleInPlaceSiteEx
{
    public static final String INTERFACE_IDENTIFIER = "{9C2CAD80-3424-11CF-B670-00AA004CD6D8}";
    /**
     * Hides the parent's iid field, so getIID here returns this interface's identifier, not the
     * base one.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IOleInPlaceSiteExImpl()
    {
    }

    public IOleInPlaceSiteExImpl(IUnknownImpl paramClass) throws COMException
    {
        super(paramClass);
    }

    public IOleInPlaceSiteExImpl(CLSID clsid, UInt32 dwClsContext) throws COMException
    {
        super(clsid, dwClsContext);
    }

    public IOleInPlaceSiteExImpl(CLSID clsid, IUnknown iUnk, UInt32 dwClsContext) throws COMException
    {
        super(clsid, iUnk, dwClsContext);
    }

    public VariantBool onInPlaceActivateEx(UInt32 dwFlags) throws COMException
    {
        VariantBool pfNoRedraw_varref = new VariantBool();
        // The out pointer goes first and the flags second, matching the native parameter order.
        // Swapping them would write the flag through the wrong argument.
        invokeStandardVirtualMethod(15, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{new Pointer.OutOnly(pfNoRedraw_varref), dwFlags });
        // Holds whatever the native call wrote. A fresh VariantBool is created on each call, so
        // results are never shared between calls.
        return pfNoRedraw_varref;
    }

    public void onInPlaceDeactivateEx(VariantBool fNoRedraw) throws COMException
    {
        // The flag is passed by value.
        invokeStandardVirtualMethod(16, Function.STDCALL_CALLING_CONVENTION, fNoRedraw);
    }

    public void requestUIActivate() throws COMException
    {
        invokeStandardVirtualMethod(17, Function.STDCALL_CALLING_CONVENTION);
    }

    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IOleInPlaceSiteExImpl instance = null;
        try
        {
            // Creates a copy of the extended type. If construction throws, null is returned.
            instance = new IOleInPlaceSiteExImpl(this);
        } catch (COMException e)
        {
        }
        return instance;
    }
}

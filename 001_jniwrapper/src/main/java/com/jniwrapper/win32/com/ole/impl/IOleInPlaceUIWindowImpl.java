/*
 * Wraps a native COM pointer for the in-place UI window interface and turns each Java call into a
 * call through its virtual method table at a fixed slot. It extends the window wrapper, which uses
 * slots 3 and 4, so this class numbers its own methods from 5. Null inputs become a null pointer.
 * Results are written by the native side into fresh Java objects, passed as out-only pointers and
 * then returned.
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
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

public class IOleInPlaceUIWindowImpl extends IOleWindowImpl implements IOleInPlaceUIWindow
{
    /**
     * IOleInPlaceUIWindow interface unique identifier string representation.
     */
    public static final String INTERFACE_IDENTIFIER = "{00000115-0000-0000-C000-000000000046}";

    /**
     * Parsed once when the class loads and shared by every instance; getIID returns this same
     * object.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IOleInPlaceUIWindowImpl()
    {
    }

    public IOleInPlaceUIWindowImpl(IUnknownImpl unknown) throws COMException
    {
        super(unknown);
    }

    public IOleInPlaceUIWindowImpl(CLSID clsid, UInt32 clsCtx) throws COMException
    {
        super(clsid, clsCtx);
    }

    public IOleInPlaceUIWindowImpl(CLSID clsid, IUnknown punkOuter, UInt32 clsCtx) throws COMException
    {
        super(clsid, punkOuter, clsCtx);
    }

    public Rect getBorder() throws COMException {
        Rect lpRectBorder = new Rect();
        // The Rect goes as an out-only pointer, so its starting contents are not sent; the callee
        // fills it before it is returned.
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Pointer.OutOnly(lpRectBorder));
        return lpRectBorder;
    }
    
    public void requestBorderSpace(Rect pborderwidths) throws COMException {
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, 
        		pborderwidths != null ? new Pointer.Const(pborderwidths) : PTR_NULL);
    }
    
    public void setBorderSpace(Rect pborderwidths) throws COMException {
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, 
        		pborderwidths != null ? new Pointer.Const(pborderwidths) : PTR_NULL);
    }
    
    public void setActiveObject(IOleInPlaceActiveObject pActiveObject, BStr pszObjName) throws COMException {
        // The active object is cast to Parameter, so an implementation that is not a Parameter
        // fails with ClassCastException before any native call. The name string goes as it is, and
        // either argument becomes a null pointer when null.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, 
        		pActiveObject != null ? new Const((Parameter) pActiveObject) : PTR_NULL,
        		pszObjName != null ? pszObjName : PTR_NULL);
    }
    
    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IOleInPlaceUIWindowImpl iUnknown = null;
        try {
            iUnknown = new IOleInPlaceUIWindowImpl(this);
        } catch (COMException ignore){}
        return iUnknown;
    }
}

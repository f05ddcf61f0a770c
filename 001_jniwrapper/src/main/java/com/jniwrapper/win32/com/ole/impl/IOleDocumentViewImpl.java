/*
 * Lets Java call the methods of a native document-view COM interface, each one mapped to a fixed
 * vtable slot from 3 to 15. Input structures go out as const pointers and interfaces as Const
 * wrappers, and null becomes a null pointer. The getters create a fresh empty wrapper, pass it as
 * an out-only pointer for the native call to fill, and return that same object. A method's slot
 * number must match its position in the native vtable, so reordering or renumbering these calls
 * sends them to the wrong function.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IStream;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IOleDocumentView;
import com.jniwrapper.win32.com.ole.IOleInPlaceSite;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * IOleDocumentView interface wrapper implementation
 */
public class IOleDocumentViewImpl extends IUnknownImpl implements IOleDocumentView
{
    public static final String INTERFACE_IDENTIFIER = "{B722BCC6-4E68-101B-A2BC-00AA00404770}";
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    public IOleDocumentViewImpl()
    {
    }

    public IOleDocumentViewImpl(IUnknownImpl paramClass) throws COMException
    {
        super(paramClass);
    }

    public IOleDocumentViewImpl(CLSID clsid, UInt32 dwClsContext) throws COMException
    {
        super(clsid, dwClsContext);
    }

    public IOleDocumentViewImpl(CLSID clsid, IUnknown iUnk, UInt32 dwClsContext) throws COMException
    {
        super(clsid, iUnk, dwClsContext);
    }

    public void setInPlaceSite(IOleInPlaceSite pipSite) throws COMException
    {
        // The site is cast to Parameter, so it must be a Parameter wrapper at runtime. Null is
        // sent as a null pointer.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{pipSite == null ? PTR_NULL : new Const((Parameter)pipSite)});
    }

    public IOleInPlaceSite getInPlaceSite() throws COMException
    {
        // Starts empty and is filled by the native call through the out-only pointer below. It is
        // returned even if the call leaves it unset.
        IOleInPlaceSiteImpl ppSite_varref = new IOleInPlaceSiteImpl();
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{ppSite_varref == null ? PTR_NULL : new Pointer.OutOnly(ppSite_varref)});
        return ppSite_varref;
    }

    public IUnknown getDocument() throws COMException
    {
        // Returned as a plain IUnknownImpl. Callers that need a specific interface must wrap or
        // query it themselves.
        IUnknownImpl ppunkDocument_varref = new IUnknownImpl();
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{ppunkDocument_varref == null ? PTR_NULL : new Pointer.OutOnly(ppunkDocument_varref)});
        return ppunkDocument_varref;
    }

    public void setRect(Rect prcView) throws COMException
    {
        // Pointer.Const passes the rectangle in for reading only. Nothing the call writes is
        // copied back to prcView.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{prcView == null ? PTR_NULL : new Pointer.Const(prcView)});
    }

    public Rect getRect() throws COMException
    {
        Rect prcView_varref = new Rect();
        // The native method writes the view bounds into this Rect, which is then returned.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{prcView_varref == null ? PTR_NULL : new Pointer.OutOnly(prcView_varref)});
        return prcView_varref;
    }

    public void setRectComplex(Rect prcView, Rect prcHScroll, Rect prcVScroll, Rect prcSizeBox) throws COMException
    {
        // The four rectangles are passed in order, and each one is checked for null on its own. A
        // call such as setRectComplex(view, null, null, null) sends a real pointer followed by
        // three null pointers.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{
            prcView == null ? PTR_NULL : new Pointer.Const(prcView),
            prcHScroll == null ? PTR_NULL : new Pointer.Const(prcHScroll),
            prcVScroll == null ? PTR_NULL : new Pointer.Const(prcVScroll),
            prcSizeBox == null ? PTR_NULL : new Pointer.Const(prcSizeBox)
        });
    }

    public void show(VariantBool fShow) throws COMException
    {
        // The VariantBool goes to the native method as is, with no pointer wrapping.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fShow});
    }

    public void UIActivate(VariantBool fUIActivate) throws COMException
    {
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fUIActivate});
    }

    public void open() throws COMException
    {
        // Uses the overload with no parameter array, because the native method takes no arguments
        // besides the interface pointer.
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION);
    }

    public void closeView(Int32 dwReserved) throws COMException
    {
        // The value is passed through unchanged.
        invokeStandardVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{dwReserved});
    }

    public void saveViewState(IStream pstm) throws COMException
    {
        // The stream interface goes in through a Const wrapper, or as a null pointer when null.
        // applyViewState below uses the same pattern at slot 14.
        invokeStandardVirtualMethod(13, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{pstm == null ? PTR_NULL : new Const((Parameter)pstm)});
    }

    public void applyViewState(IStream pstm) throws COMException
    {
        invokeStandardVirtualMethod(14, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{pstm == null ? PTR_NULL : new Const((Parameter)pstm)});
    }

    public IOleDocumentView invokeClone(IOleInPlaceSite pipNewSite) throws COMException
    {
        IOleDocumentViewImpl ppViewClone_varref = new IOleDocumentViewImpl();
        // Argument order matters: the new site comes first and the out pointer for the clone comes
        // second. A null site still fills the returned wrapper if the native call succeeds.
        invokeStandardVirtualMethod(15, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{pipNewSite == null ? PTR_NULL : new Const((Parameter)pipNewSite), ppViewClone_varref == null ? PTR_NULL : new Pointer.OutOnly(ppViewClone_varref)});
        return ppViewClone_varref;
    }

    public IID getIID()
    {
        return iid;
    }

    public Object clone()
    {
        IOleDocumentViewImpl instance = null;
        try
        {
            // Returns null when the copy constructor throws a COMException.
            instance = new IOleDocumentViewImpl(this);
        } catch (COMException e)
        {
        }
        return instance;
    }
}

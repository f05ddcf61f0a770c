/*
 * Wraps a COM document-host UI handler interface pointer. Each method is forwarded to the native
 * object through invokeStandardVirtualMethod, using a fixed slot index from 3 to 18 and the
 * stdcall convention. Slots 0 to 2 belong to IUnknown, so 3 is the first handler method, and
 * getOverrideKeyPath sits at 18, right after filterDataObject. Structures travel by pointer and
 * interface arguments are cast to Parameter and wrapped in Const. Any null reference is sent as
 * PTR_NULL. Methods that return a value allocate an empty wrapper, pass it as an out pointer and
 * return it after the call. No instance fields are declared here.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Point;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IDispatch;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IDispatchImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IDataObject;
import com.jniwrapper.win32.com.ole.IDocHostUIHandler2;
import com.jniwrapper.win32.com.ole.IDropTarget;
import com.jniwrapper.win32.com.ole.IOleCommandTarget;
import com.jniwrapper.win32.com.ole.IOleInPlaceActiveObject;
import com.jniwrapper.win32.com.ole.IOleInPlaceFrame;
import com.jniwrapper.win32.com.ole.IOleInPlaceUIWindow;
import com.jniwrapper.win32.com.ole.types.ContextMenuTarget;
import com.jniwrapper.win32.com.ole.types.DOCHOSTUIINFO;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IDocHostUIHandler2Impl extends IUnknownImpl implements IDocHostUIHandler2
{

    /**
     * Braced GUID string, parsed once into the static iid that getIID returns.
     */
    public static final String INTERFACE_IDENTIFIER = "{3050F6D0-98B5-11CF-BB82-00AA00BDCE0B}";

    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Constructor. Creates an <code>null</code> interface pointer. The underlying
     * COM object is not created.
     */
    public IDocHostUIHandler2Impl()
    {
    }

    /**
     * Duplicates the interface pointer and the underlying COM object
     *
     * @param srcInterface pointer that should be duplicated
     * @throws com.jniwrapper.win32.com.COMException
     *          to signal error
     */
    public IDocHostUIHandler2Impl(IUnknownImpl srcInterface) throws COMException
    {
        // The copy constructor that clone relies on. A COMException thrown here is swallowed
        // there.
        super(srcInterface);
    }

    /**
     * Constructor. Creates an interface pointer to a COM object.
     *
     * @param progID COM object's progID
     * @param context the context in which the executable code is to run
     * @throws COMException if the object or the interface can not be found,
     *                      or does not support the requested context.
     */
    public IDocHostUIHandler2Impl(CLSID progID,
                                UInt32 context) throws COMException
    {
        super(progID, context);
    }

    /**
     * Constructor. Creates an interface pointer to a COM object
     *
     * @param progID      COM object's progID
     * @param aggregator  controlling outer unknown
     * @param context the context in which the executable code is to run
     * @throws COMException if the object or the interface can not be found,
     *                      or does not support the requested context.
     */
    public IDocHostUIHandler2Impl(CLSID progID,
                                IUnknown aggregator,
                                UInt32 context)
            throws COMException
    {
        super(progID, aggregator, context);
    }

    /**
     * The argument order contextMenuId, ptr, cmdTarget, pDO must match slot 3. contextMenuId is
     * passed by value and ptr by pointer. At runtime both interfaces must be Parameter instances
     * or the cast throws ClassCastException. Null references become PTR_NULL.
     */
    public void showContextMenu(ContextMenuTarget contextMenuId, Point ptr, IOleCommandTarget cmdTarget, IDispatch pDO)
            throws COMException
    {
        invokeStandardVirtualMethod(3,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        contextMenuId,
                                        (ptr == null) ? PTR_NULL : new Pointer(ptr),
                                        (cmdTarget == null) ? PTR_NULL : new Const((Parameter) cmdTarget),
                                        (pDO == null) ? PTR_NULL : new Const((Parameter) pDO)
                                    });
    }

    public void getHostInfo(DOCHOSTUIINFO info) throws COMException
    {
        // info is passed by plain pointer so the native side works on the caller's DOCHOSTUIINFO.
        // Nothing is returned, so the caller reads the result from info.
        invokeStandardVirtualMethod(4,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(info == null) ? PTR_NULL : new Pointer(info)});
    }

    public void showUI(Int32 id, IOleInPlaceActiveObject activeObject, IOleCommandTarget cmdTarget, IOleInPlaceFrame frame,
                       IOleInPlaceUIWindow doc) throws COMException
    {
        // id is passed by value, followed by four interface arguments in a fixed order. Each null
        // one is sent as PTR_NULL, so the callee sees a null pointer rather than a shifted
        // argument list.
        invokeStandardVirtualMethod(5,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        id,
                                        (activeObject == null) ? PTR_NULL : new Const((Parameter) activeObject),
                                        (cmdTarget == null) ? PTR_NULL : new Const((Parameter) cmdTarget),
                                        (frame == null) ? PTR_NULL : new Const((Parameter) frame),
                                        (doc == null) ? PTR_NULL : new Const((Parameter) doc)
                                    });
    }

    public void hideUI() throws COMException
    {
        // An empty Parameter array is passed because slot 6 takes no arguments.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{});
    }

    public void updateUI() throws COMException
    {
        // The same argument-free call as hideUI, one slot later.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{});
    }

    public void enableModeless(VariantBool fEnable) throws COMException
    {
        // fEnable is passed by value as a VariantBool.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fEnable});
    }

    public void onDocWindowActivate(VariantBool fActivate) throws COMException
    {
        // Differs from onFrameWindowActivate only in its slot, 9 against 10. Swapping the numbers
        // would swap which notification the native object receives.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fActivate});
    }

    public void onFrameWindowActivate(VariantBool fActivate) throws COMException
    {
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fActivate});
    }

    public void resizeBorder(Rect rect, IOleInPlaceUIWindow doc, VariantBool fRameWindow) throws COMException
    {
        // rect is passed by pointer, doc as a Const interface and fRameWindow by value, in that
        // order.
        invokeStandardVirtualMethod(11,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        (rect == null) ? PTR_NULL : new Pointer(rect),
                                        (doc == null) ? PTR_NULL : new Const((Parameter) doc),
                                        fRameWindow
                                    });
    }

    public void translateAccelerator(MSG lpMsg, GUID pguidCmdGroup, Int32 nCmdID) throws COMException
    {
        // lpMsg and pguidCmdGroup are passed by pointer, with null becoming PTR_NULL. nCmdID is
        // passed by value last.
        invokeStandardVirtualMethod(12,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        (lpMsg == null) ? PTR_NULL : new Pointer(lpMsg),
                                        (pguidCmdGroup == null) ? PTR_NULL : new Pointer(pguidCmdGroup),
                                        nCmdID
                                    });
    }

    public void getOptionKeyPath(Int32 pchKey, Int32 dw) throws COMException
    {
        // pchKey is passed through a plain pointer and dw follows by value. Nothing is returned,
        // so any result has to be read from pchKey afterwards.
        invokeStandardVirtualMethod(13,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        (pchKey == null) ? PTR_NULL : new Pointer(pchKey), dw});
    }

    public IDropTarget getDropTarget(IDropTarget pDropTarget) throws COMException
    {
        IDropTargetImpl dropTarget = new IDropTargetImpl();
        // pDropTarget goes in first. The new IDropTargetImpl in the second position receives the
        // target handed back, and that new wrapper, not pDropTarget, is what the method returns.
        invokeStandardVirtualMethod(14,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        (pDropTarget == null) ? PTR_NULL : new Const((Parameter) pDropTarget),
                                        (dropTarget == null) ? PTR_NULL : new Pointer.OutOnly(dropTarget)
                                    });

        return dropTarget;
    }

    public IDispatch getExternal() throws COMException
    {
        IDispatchImpl ppDispatch = new IDispatchImpl();
        // The only argument is the out pointer to a new IDispatchImpl, which is returned after
        // slot 15.
        invokeStandardVirtualMethod(15,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(ppDispatch == null) ? PTR_NULL : new Pointer.OutOnly(
                                                                      ppDispatch)});

        return ppDispatch;
    }

    public Int32 translateUrl(Int32 dwTranslate, Int32 pchURLIn) throws COMException
    {
        Int32 pchURLOut = new Int32();
        // dwTranslate and pchURLIn are passed by value. The new Int32 is the out argument, and the
        // value written into it is returned.
        invokeStandardVirtualMethod(16,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        dwTranslate, pchURLIn, (pchURLOut == null) ? PTR_NULL : new Pointer.OutOnly(pchURLOut)
                                    });

        return pchURLOut;
    }

    public IDataObject filterDataObject(IDataObject pDO) throws COMException
    {
        IDataObjectImpl dataObject = new IDataObjectImpl();
        // pDO goes in as a Const interface and a new IDataObjectImpl receives the result. The
        // caller gets the new wrapper, not pDO.
        invokeStandardVirtualMethod(17,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        (pDO == null) ? PTR_NULL : new Const((Parameter) pDO),
                                        (dataObject == null) ? PTR_NULL : new Pointer.OutOnly(dataObject)
                                    });

        return dataObject;
    }

    public void getOverrideKeyPath(Int32 pchKey, Int32 dw) throws COMException
    {
        // Slot 18 takes the same arguments as getOptionKeyPath at slot 13: pchKey by pointer, then
        // dw by value.
        invokeStandardVirtualMethod(18,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        (pchKey == null) ? PTR_NULL : new Pointer(pchKey), dw
                                    });
    }

    public IID getIID()
    {
        return iid;
    }

    /**
     * If the copy constructor throws COMException, the exception is ignored and null is returned,
     * so any caller of clone must handle null.
     */
    public Object clone()
    {
        IDocHostUIHandler2Impl clone = null;

        try
        {
            clone = new IDocHostUIHandler2Impl(this);
        }
        catch (COMException ignore)
        {
        }

        return clone;
    }
}

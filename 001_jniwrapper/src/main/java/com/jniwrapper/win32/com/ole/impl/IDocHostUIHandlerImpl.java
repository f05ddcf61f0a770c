/*
 * Forwards document-host UI handler calls to a wrapped COM interface pointer. Each method passes
 * invokeStandardVirtualMethod a slot index from 3 to 17 and the stdcall convention. The index
 * counts the three IUnknown methods first, so changing a number redirects the call to a different
 * native method. Null inputs are sent as PTR_NULL, interface arguments are cast to Parameter and
 * wrapped in Const, and structures are passed by pointer. Methods that return a value create an
 * empty wrapper, pass it as the out argument and return it once the call completes.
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
import com.jniwrapper.win32.com.ole.IDocHostUIHandler;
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

/**
 * <p>
 * Hosts implement this interface to support customization of the built-in implementation of
 * document hosting. To hook this up, pass your class instance to IOleClientSite::QueryInterface.
 * </p>
 *
 * <p>
 * For any specific COM object implementing this interface, go the object and after that
 * - to the interface that you want to work with.
 * </p>
 */
public class IDocHostUIHandlerImpl extends IUnknownImpl implements IDocHostUIHandler
{
    /**
     * Braced GUID string, turned once into the static iid that getIID hands out.
     */
    public static final String INTERFACE_IDENTIFIER = "{BD3F23C0-D43E-11CF-893B-00AA00BDCE1A}";
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Constructor. Creates an <code>null</code> interface pointer. The underlying
     * COM object is not created.
     */
    public IDocHostUIHandlerImpl()
    {
    }

    /**
     * Duplicates the interface pointer and the underlying COM object
     *
     * @param srcInterface pointer that should be duplicated
     * @throws com.jniwrapper.win32.com.COMException
     *          to signal error
     */
    public IDocHostUIHandlerImpl(IUnknownImpl srcInterface) throws COMException
    {
        // Used by clone to copy this wrapper. A COMException from here makes clone return null.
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
    public IDocHostUIHandlerImpl(CLSID progID,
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
    public IDocHostUIHandlerImpl(CLSID progID,
                                IUnknown aggregator,
                                UInt32 context)
            throws COMException
    {
        super(progID, aggregator, context);
    }

    public void showContextMenu(ContextMenuTarget contextMenuId, Point ptr, IOleCommandTarget cmdTarget, IDispatch pDO)
            throws COMException
    {
        // Slot 3 expects contextMenuId by value, then ptr by pointer, then the two interfaces.
        // Those interfaces must be Parameter instances at runtime or the cast throws
        // ClassCastException, and null ones become PTR_NULL.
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
        // The caller's DOCHOSTUIINFO goes by plain pointer and nothing is returned, so results are
        // read back from info itself.
        invokeStandardVirtualMethod(4,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(info == null) ? PTR_NULL : new Pointer(info)});
    }

    public void showUI(Int32 id, IOleInPlaceActiveObject activeObject, IOleCommandTarget cmdTarget, IOleInPlaceFrame frame,
                       IOleInPlaceUIWindow doc) throws COMException
    {
        // Five arguments in fixed order: id by value, then four interfaces. A null interface is
        // replaced by PTR_NULL so the position of each argument stays the same.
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
        // Slot 6 takes no arguments, so an empty Parameter array is sent.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{});
    }

    public void updateUI() throws COMException
    {
        // Argument-free like hideUI, but at slot 7.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{});
    }

    public void enableModeless(VariantBool fEnable) throws COMException
    {
        // The VariantBool flag is the only argument and is passed by value.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fEnable});
    }

    public void onDocWindowActivate(VariantBool fActivate) throws COMException
    {
        // Slot 9 carries the document-window notification. onFrameWindowActivate uses slot 10 with
        // the same argument shape, so only the index tells them apart.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fActivate});
    }

    public void onFrameWindowActivate(VariantBool fActivate) throws COMException
    {
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{fActivate});
    }

    public void resizeBorder(Rect rect, IOleInPlaceUIWindow doc, VariantBool fRameWindow) throws COMException
    {
        // The order is rect by pointer, doc as a Const interface, then fRameWindow by value. A
        // null rect or doc becomes PTR_NULL.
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
        // The message and command-group GUID are passed by pointer and may be null, in which case
        // PTR_NULL is sent. nCmdID follows by value.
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
        // pchKey goes through a plain pointer and dw by value. No value is returned, so callers
        // inspect pchKey afterwards.
        invokeStandardVirtualMethod(13,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        (pchKey == null) ? PTR_NULL : new Pointer(pchKey), dw});
    }

    public IDropTarget getDropTarget(IDropTarget pDropTarget) throws COMException
    {
        IDropTargetImpl dropTarget = new IDropTargetImpl();
        // The caller's pDropTarget is the input. A freshly created IDropTargetImpl receives the
        // target from slot 14 and is returned in place of the input.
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
        // A new IDispatchImpl is the single out argument and is returned after slot 15.
        invokeStandardVirtualMethod(15,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(ppDispatch == null) ? PTR_NULL : new Pointer.OutOnly(
                                                                      ppDispatch)});

        return ppDispatch;
    }

    public Int32 translateUrl(Int32 dwTranslate, Int32 pchURLIn) throws COMException
    {
        Int32 pchURLOut = new Int32();
        // Both inputs are passed by value. The new Int32 out argument receives the result and is
        // returned.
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
        // pDO is sent as a Const interface. The result lands in a new IDataObjectImpl, which is
        // returned instead of pDO.
        invokeStandardVirtualMethod(17,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        (pDO == null) ? PTR_NULL : new Const((Parameter) pDO),
                                        (dataObject == null) ? PTR_NULL : new Pointer.OutOnly(dataObject)
                                    });

        return dataObject;
    }

    public IID getIID()
    {
        return iid;
    }

    /**
     * Copies via the copy constructor. A COMException is swallowed and null is returned, so a
     * caller of clone must check for null.
     */
    public Object clone()
    {
        IDocHostUIHandlerImpl clone = null;

        try
        {
            clone = new IDocHostUIHandlerImpl(this);
        }
        catch (COMException ignore)
        {
        }

        return clone;
    }
}

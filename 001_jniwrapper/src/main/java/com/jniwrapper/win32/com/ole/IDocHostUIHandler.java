/*
 * Declares the callbacks a host implements to shape a hosted document's user interface. They cover
 * context menus, host info, showing and hiding UI, window activation, border resizing,
 * accelerators, the option key path, drop targets, the external object, URL translation and data
 * object filtering. Every method is declared to throw COMException.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.Point;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IDispatch;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.ContextMenuTarget;
import com.jniwrapper.win32.com.ole.types.DOCHOSTUIINFO;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IDocHostUIHandler extends IUnknown {
    /**
     * Interface identifier as a braced GUID string. IDocHostUIHandler2 declares a different one,
     * so the two interfaces are told apart by identifier.
     */
    String INTERFACE_IDENTIFIER = "{BD3F23C0-D43E-11CF-893B-00AA00BDCE1A}";

    void showContextMenu(ContextMenuTarget enumContextId,
                         Point point,
                         IOleCommandTarget oleCommandTarget,
                         IDispatch iDispatch) throws COMException;

    void getHostInfo(DOCHOSTUIINFO pInfo) throws COMException;

    void showUI(Int32 dwID,
                IOleInPlaceActiveObject iOleInPlaceActiveObject,
                IOleCommandTarget oleCommandTarget,
                IOleInPlaceFrame iOleInPlaceFrame,
                IOleInPlaceUIWindow iOleInPlaceUIWindow)
            throws COMException;

    void hideUI() throws COMException;

    void updateUI() throws COMException;

    void enableModeless(VariantBool boolEnable) throws COMException;

    void onDocWindowActivate(VariantBool boolActivate) throws COMException;

    void onFrameWindowActivate(VariantBool boolActivate) throws COMException;

    void resizeBorder(Rect rect,
                      IOleInPlaceUIWindow iOleInPlaceUIWindow,
                      VariantBool frameWindow)
            throws COMException;

    void translateAccelerator(MSG lpMsg, GUID guidCmdGroup, Int32 dwCmdID) throws COMException;

    /**
     * The key path is passed as an Int32 named pointer, not as a Java string.
     */
    void getOptionKeyPath(Int32 pointer, Int32 dw) throws COMException;

    /**
     * Takes the proposed drop target and returns the one to use, which may be the same object.
     */
    IDropTarget getDropTarget(IDropTarget iDropTarget) throws COMException;

    IDispatch getExternal() throws COMException;

    /**
     * Both the incoming URL and the translated result are Int32 values rather than strings.
     */
    Int32 translateUrl(Int32 dwTranslate, Int32 url) throws COMException;

    /**
     * Receives a data object and returns one to use in its place.
     */
    IDataObject filterDataObject(IDataObject iDataObject) throws COMException;
}

/*
 * Repeats every method of IDocHostUIHandler in the same order and adds getOverrideKeyPath at the
 * end. It extends IUnknown directly, not IDocHostUIHandler. An object of this type therefore
 * cannot be passed where IDocHostUIHandler is expected unless it implements that interface as
 * well. Every method is declared to throw COMException.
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

public interface IDocHostUIHandler2 extends IUnknown {
    /**
     * This identifier differs from the one in IDocHostUIHandler, so each interface is requested by
     * its own identifier.
     */
    String INTERFACE_IDENTIFIER = "{3050F6D0-98B5-11CF-BB82-00AA00BDCE0B}";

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

    void getOptionKeyPath(Int32 pointer, Int32 dw) throws COMException;

    /**
     * Same contract as in IDocHostUIHandler: the proposed drop target goes in and the one to use
     * comes back.
     */
    IDropTarget getDropTarget(IDropTarget iDropTarget) throws COMException;

    IDispatch getExternal() throws COMException;

    Int32 translateUrl(Int32 dwTranslate, Int32 url) throws COMException;

    IDataObject filterDataObject(IDataObject iDataObject) throws COMException;

    /**
     * Takes the same Int32 pair as getOptionKeyPath; the path travels in the Int32 named pointer,
     * not as a string.
     */
    void getOverrideKeyPath(Int32 pointer, Int32 dw) throws COMException;
}

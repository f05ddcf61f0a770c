/*
 * Declares the container-side site through which an embedded object negotiates in-place
 * activation. The object asks canInPlaceActivate, then reports activation, UI activation and later
 * deactivation. It also gets its window context, scrolls, and reports position changes or undo
 * state.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.ole.types.OLEINPLACEFRAMEINFO;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IOleInPlaceSite extends IOleWindow
{
    public final static String INTERFACE_IDENTIFIER = "{00000119-0000-0000-C000-000000000046}";

    public void canInPlaceActivate() throws COMException;
    public void onInPlaceActivate() throws COMException;
    public void onUIActivate() throws COMException;
    /**
     * The frame, document window, position and clip rectangles and frame info mirror the five
     * out-parameters of the COM method, so they are passed in as objects rather than returned.
     */
    public void getWindowContext(
            IOleInPlaceFrame lplpFrame,
            IOleInPlaceUIWindow lplpDoc, 
            Rect lprcPosRect,
            Rect lprcClipRect,
            OLEINPLACEFRAMEINFO lpFrameInfo) throws COMException;
    public void scroll(Int32 scrollExtant1, Int32 scrollExtant2) throws COMException;
    public void onUIDeactivate(VariantBool fUndoable) throws COMException;
    public void onInPlaceDeactivate() throws COMException;
    public void discardUndoState() throws COMException;
    public void deactivateAndUndo() throws COMException;
    public void onPosRectChange(Rect lprcPosRect) throws COMException;
}

/*
 * Declares the calls a container makes on an active embedded object to end in-place or UI
 * activation, reposition and clip its window, or reactivate it to undo.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;

public interface IOleInPlaceObject extends IOleWindow
{
    public final static String INTERFACE_IDENTIFIER = "{00000113-0000-0000-C000-000000000046}";

    public void inPlaceDeactivate() throws COMException;
    public void UIDeactivate() throws COMException;
    public void setObjectRects(Rect lprcPosRect, Rect lprcClipRect) throws COMException;
    public void reactivateAndUndo() throws COMException;
}

/*
 * Declares the Java view of the OLE in-place active object interface. An embedded object exposes
 * it while active so its container can forward accelerator keys, activation changes, border
 * resizing and the modeless-dialog state. Every call can fail with COMException.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IOleInPlaceActiveObject extends IOleWindow
{
    public final static String INTERFACE_IDENTIFIER = "{00000117-0000-0000-C000-000000000046}";

    public void translateAccelerator(MSG msg) throws COMException;
    public void onFrameWindowActivate(VariantBool fActivate) throws COMException;
    public void onDocWindowActivate(VariantBool fActivate) throws COMException;
    public void resizeBorder(Rect prcBorder, IOleInPlaceUIWindow pUIWindow, VariantBool fFrameWindow) throws COMException;
    public void enableModeless(VariantBool fEnable) throws COMException;
}

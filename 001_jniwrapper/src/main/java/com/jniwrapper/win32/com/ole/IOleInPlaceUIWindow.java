/*
 * Declares the border-space negotiation an in-place object carries out with a container window.
 * getBorder gives the available rectangle, requestBorderSpace asks whether widths fit, and
 * setBorderSpace claims them; setActiveObject names the active object.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.types.BStr;

public interface IOleInPlaceUIWindow extends IOleWindow
{
    public final static String INTERFACE_IDENTIFIER = "{00000115-0000-0000-C000-000000000046}";

    public Rect getBorder() throws COMException;
    public void requestBorderSpace(Rect pborderwidths) throws COMException;
    public void setBorderSpace(Rect pborderwidths) throws COMException;
    public void setActiveObject(IOleInPlaceActiveObject pActiveObject, BStr pszObjName) throws COMException;
}

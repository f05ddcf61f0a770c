/*
 * Extends the in-place site with activation and deactivation calls that carry a no-redraw flag. It
 * also adds requestUIActivate, which lets the object ask its site before becoming UI active.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IOleInPlaceSiteEx extends IOleInPlaceSite
{
    public final static String INTERFACE_IDENTIFIER = "{9C2CAD80-3424-11CF-B670-00AA004CD6D8}";

    public VariantBool onInPlaceActivateEx(UInt32 pfNoRedraw) throws COMException;
    public void onInPlaceDeactivateEx(VariantBool fNoRedraw) throws COMException;
    public void requestUIActivate() throws COMException;

}

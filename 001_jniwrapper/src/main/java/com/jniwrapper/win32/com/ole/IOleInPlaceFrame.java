/*
 * Declares the container's frame window side of OLE in-place activation, adding shared menus,
 * status text, modeless state and accelerators to the UI-window interface. Menu merging runs in
 * order: insertMenus fills the group widths, setMenu installs the merged menu, and removeMenus
 * takes the container's items back out.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.ole.types.OLEMENUGROUPWIDTHS;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IOleInPlaceFrame extends IOleInPlaceUIWindow
{
    public final static String INTERFACE_IDENTIFIER = "{00000116-0000-0000-C000-000000000046}";

    public void insertMenus(Int32 hmenuShared, OLEMENUGROUPWIDTHS lpMenuWidths) throws COMException;
    public void setMenu(Int32 hmenuShared, Int32 holemenu, Int32 hwndActiveObject) throws COMException;
    public void removeMenus(Int32 hmenuShared) throws COMException;
    public void setStatusText(BStr ptext) throws COMException;
    public void enableModeless(VariantBool fEnable) throws COMException;
    public void translateAccelerator(MSG msg, Int16 wID) throws COMException;
}

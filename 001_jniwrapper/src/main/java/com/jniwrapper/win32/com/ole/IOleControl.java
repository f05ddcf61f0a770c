/*
 * Declares the calls a container makes on a hosted control. getControlInfo returns its
 * CONTROLINFO, onMnemonic passes a keyboard MSG, onAmbientPropertyChange names the changed
 * property by DispID, and freezeEvents switches event firing on or off.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.CONTROLINFO;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.types.DispID;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IOleControl extends IUnknown {
    String INTERFACE_IDENTIFIER = "{B196B288-BAB4-101A-B69C-00AA00341D07}";

    CONTROLINFO getControlInfo() throws COMException;

    void onMnemonic(MSG lpmsg) throws COMException;

    void onAmbientPropertyChange(DispID dispid) throws COMException;

    void freezeEvents(VariantBool bFreeze) throws COMException;
}

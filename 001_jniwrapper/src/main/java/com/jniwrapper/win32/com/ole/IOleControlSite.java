/*
 * Declares the calls a control makes back to its container site. These report changed control
 * info, lock in-place activation, report focus changes, pass on key accelerators, transform
 * coordinates and show a property frame.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.Point;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IDispatch;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.KEYMODIFIERS;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.ole.types.POINTF;
import com.jniwrapper.win32.com.ole.types.XFORMCOORDS;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IOleControlSite extends IUnknown {
    String INTERFACE_IDENTIFIER = "{B196B289-BAB4-101A-B69C-00AA00341D07}";

    void onControlInfoChanged() throws COMException;

    void lockInPlaceActive(VariantBool fLock) throws COMException;

    IDispatch getExtendedControl() throws COMException;

    /**
     * Converts between pPtlHimetric and the container's POINTF. The XFORMCOORDS flags select the
     * direction of the conversion.
     */
    void transformCoords(Point pPtlHimetric, POINTF pPtfContainer, XFORMCOORDS dwFlags) throws COMException;

    /**
     * The parameter named metaType carries the MSG for the key, and grfModifiers gives the
     * modifier key state.
     */
    void translateAccelerator(MSG metaType, KEYMODIFIERS grfModifiers) throws COMException;

    void onFocus(VariantBool fGotFocus) throws COMException;

    void showPropertyFrame() throws COMException;
}

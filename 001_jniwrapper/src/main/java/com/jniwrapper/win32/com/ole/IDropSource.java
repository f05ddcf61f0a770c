package com.jniwrapper.win32.com.ole;

import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.DROPEFFECT;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Provides methods that give a source application control over some aspects of a drag-and-drop operation.
 */
public interface IDropSource extends IUnknown {
    String INTERFACE_IDENTIFIER = "{00000121-0000-0000-C000-000000000046}";

    /**
     * Called repeatedly while dragging. fEscapePressed and the key and mouse-button state in
     * grfKeyState decide whether to continue, drop or cancel.
     */
    void queryContinueDrag(VariantBool fEscapePressed, UInt32 grfKeyState) throws COMException;

    void giveFeedback(DROPEFFECT dropEffect) throws COMException;
}

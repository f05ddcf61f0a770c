/*
 * Declares the receiving side of a drag-and-drop. dragEnter comes first, then dragOver as the
 * cursor moves, and the sequence ends with either dragLeave or drop. Only dragEnter and drop
 * receive the IDataObject. All calls except dragLeave carry the key state, the point and a
 * DROPEFFECT.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.DROPEFFECT;
import com.jniwrapper.win32.com.ole.types.POINTL;

/**
 * Provides the ability to accept data being transferred using a clipboard-type operation
 * (either drag-and-drop or clipboard cut-and-paste).
 */
public interface IDropTarget extends IUnknown {
    String INTERFACE_IDENTIFIER = "{00000122-0000-0000-C000-000000000046}";

    void dragEnter(IDataObject pDataObject, UInt32 grfKeyState, POINTL ptPoint, DROPEFFECT pdwEffect)
            throws COMException;

    void dragOver(UInt32 grfKeyState, POINTL ptPoint, DROPEFFECT pdwEffect) throws COMException;

    void dragLeave() throws COMException;

    void drop(IDataObject pDataObject, UInt32 grfKeyState, POINTL ptPoint, DROPEFFECT pdwEffect)
            throws COMException;
}

/*
 * Declares the shape of the native drop target callbacks so the COM server layer can forward them
 * to Java. These are dragEnter, dragOver, dragLeave and drop, in the order the interface defines
 * them. Each entry names the method and gives an HResult return prototype and its parameter
 * prototypes. The constructor registers all four in one addMembers call.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.ole.impl.IDataObjectImpl;
import com.jniwrapper.win32.com.ole.types.DROPEFFECT;
import com.jniwrapper.win32.com.ole.types.POINTL;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Virtual table for the <code>IDropTarget</code> interface.
 *
 */

public class IDropTargetVTBL extends IUnknownVTBL
{
    public IDropTargetVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        // Java builds the superclass first, so the entries below extend a table that is already
        // initialized.
        super(coClassMetaInfo);
        // dragEnter and drop each take the data object, a UInt32, a POINTL and a pointer to a
        // DROPEFFECT. dragOver leaves out the data object, and dragLeave takes nothing. Removing
        // or reordering an entry would shift every later slot.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]
        {
                new CoInterfaceVTBL.VirtualMethodCallback("dragEnter", new HResult(),
                                                          new Parameter[]
                                                          {
                                                                  new IDataObjectImpl(), new UInt32(), new POINTL(), new Pointer(new DROPEFFECT())
                                                          }),
                new CoInterfaceVTBL.VirtualMethodCallback("dragOver", new HResult(), new Parameter[]{new UInt32(), new POINTL(), new Pointer(new DROPEFFECT())}),
                new CoInterfaceVTBL.VirtualMethodCallback("dragLeave", new HResult(), new Parameter[]{}),
                new CoInterfaceVTBL.VirtualMethodCallback("drop", new HResult(),
                                                          new Parameter[]
                                                          {
                                                                  new IDataObjectImpl(), new UInt32(), new POINTL(), new Pointer(new DROPEFFECT())
                                                          }),
        });
    }
}

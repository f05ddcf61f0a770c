/*
 * Gives the COM server layer the call shapes of the two drag source callbacks, queryContinueDrag
 * and giveFeedback, so native drag-and-drop calls can be answered in Java. Both return an HResult,
 * and the constructor registers them through the inherited addMembers.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.ole.types.DROPEFFECT;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Virtual table for the <code>IDropSource</code> interface.
 */

public class IDropSourceVTBL extends IUnknownVTBL
{
    public IDropSourceVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        // The superclass finishes construction before the two entries are added.
        super(coClassMetaInfo);
        // queryContinueDrag receives a VariantBool and a UInt32, and giveFeedback receives one
        // DROPEFFECT. The pair stays in this order to match the interface's slots.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]
        {
                new CoInterfaceVTBL.VirtualMethodCallback("queryContinueDrag", new HResult(),
                                                          new Parameter[]
                                                          {
                                                                  new VariantBool(), new UInt32()
                                                          }),
                new CoInterfaceVTBL.VirtualMethodCallback("giveFeedback", new HResult(),
                                                          new Parameter[]
                                                          {
                                                                  new DROPEFFECT()
                                                          }),
        });
    }
}

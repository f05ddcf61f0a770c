/*
 * Describes the native methods of the connections enumerator so the COM server layer can hand
 * calls arriving on its vtable to Java. The constructor registers next, skip, reset and
 * invokeClone through the inherited addMembers, in the interface's slot order. next fills
 * CONNECTDATA records and a count, skip takes a count of items to pass over, and reset takes no
 * arguments. invokeClone hands back a new enumerator through an out-only pointer.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ole.impl.IEnumConnectionsImpl;
import com.jniwrapper.win32.com.ole.types.CONNECTDATA;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Virtual table for the <code>IEnumConnections</code> interface
 *
 */

public class IEnumConnectionsVTBL extends IUnknownVTBL
{
    public IEnumConnectionsVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        // The superclass constructor runs first, and registration follows it.
        super(coClassMetaInfo);
        // Here next takes both its CONNECTDATA pointer and its count pointer as plain Pointer
        // prototypes, neither marked out-only, unlike the connection point and FORMATETC
        // enumerators. It also returns an Int32 rather than an HResult. The trailing 0 on
        // invokeClone is the index of its out-only parameter.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]
        {

                // Next method
                new CoInterfaceVTBL.VirtualMethodCallback("next", new Int32(),
                                                          new Parameter[]
                                                          {
                                                                  new Int32(), new Pointer(new CONNECTDATA()), new Pointer(new Int32())
                                                          }),

                // Skip method
                new CoInterfaceVTBL.VirtualMethodCallback("skip", new HResult(),
                                                          new Parameter[]
                                                          {
                                                                  new Int32()
                                                          }),

                // Reset method
                new CoInterfaceVTBL.VirtualMethodCallback("reset", new HResult(),
                                                          new Parameter[]
                                                          {
                                                          }),

                // Clone method
                new CoInterfaceVTBL.VirtualMethodCallback("invokeClone", new HResult(),
                                                          new Parameter[]
                                                          {
                                                                  new Pointer.OutOnly(new IEnumConnectionsImpl()),
                                                          }, 0),
        });
    }
}

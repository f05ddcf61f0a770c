/*
 * Supplies the COM server layer with the call shapes of the connection point enumerator so native
 * calls on its vtable reach Java code. The constructor registers next, skip, reset and invokeClone
 * in that order, which matches the interface's slot order. next hands back connection point
 * interface pointers plus a fetched count, skip takes a count of items to pass over, and reset has
 * no arguments. invokeClone returns a new enumerator through an out-only pointer.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ole.impl.IConnectionPointImpl;
import com.jniwrapper.win32.com.ole.impl.IEnumConnectionPointsImpl;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Virtual table for the <code>IEnumConnectionPoints</code> interface.
 */

public class IEnumConnectionPointsVTBL extends IUnknownVTBL
{
    public IEnumConnectionPointsVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        // The superclass constructor runs first; the entries are registered after it.
        super(coClassMetaInfo);
        // next is the only entry whose return prototype is an Int32 rather than an HResult. Its
        // count of fetched items goes through an out-only Int32 pointer, while its element pointer
        // is a plain Pointer. The 0 after invokeClone equals the index of its only Pointer.OutOnly
        // parameter.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]
        {

                // Next method
                new CoInterfaceVTBL.VirtualMethodCallback("next", new Int32(),
                                                          new Parameter[]
                                                          {
                                                                  new Int32(), new Pointer(new IConnectionPointImpl()), new Pointer.OutOnly(new Int32())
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
                                                                  new Pointer.OutOnly(new IEnumConnectionPointsImpl()),
                                                          }, 0),
        });
    }
}

/*
 * Registers the call shapes of the STATDATA enumerator for the COM server layer, so native calls
 * to next, skip, reset and invokeClone are forwarded to Java. The constructor adds the four
 * entries in the interface's slot order.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ole.impl.IEnumSTATDATAImpl;
import com.jniwrapper.win32.com.ole.types.STATDATA;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Virtual table for the <code>IEnumSTATDATA</code> interface
 *
 */

public class IEnumSTATDATAVTBL extends IUnknownVTBL
{
    public IEnumSTATDATAVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        // The superclass finishes construction before the entries below are registered.
        super(coClassMetaInfo);
        // next takes a requested count, an out-only pointer to a one-element ComplexArray
        // prototype of STATDATA, and an out-only Int32 for the number fetched. It returns an
        // Int32, while skip, reset and invokeClone return HResult. The 0 on invokeClone is the
        // index of its out-only parameter.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]
        {
                new CoInterfaceVTBL.VirtualMethodCallback("next", new Int32(),
                        new Parameter[]
                        {
                                new Int32(), new Pointer.OutOnly(new ComplexArray(new STATDATA(), 1)), new Pointer.OutOnly(new Int32())
                        }),
                new CoInterfaceVTBL.VirtualMethodCallback("skip", new HResult(),
                        new Parameter[]
                        {
                                new Int32()
                        }),
                new CoInterfaceVTBL.VirtualMethodCallback("reset", new HResult(),
                        new Parameter[]
                        {
                        }),
                new CoInterfaceVTBL.VirtualMethodCallback("invokeClone", new HResult(),
                        new Parameter[]
                        {
                                new Pointer.OutOnly(new IEnumSTATDATAImpl()),
                        }, 0),
        });
    }
}

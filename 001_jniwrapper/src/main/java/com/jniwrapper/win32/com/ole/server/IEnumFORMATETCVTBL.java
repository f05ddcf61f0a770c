/*
 * Registers the call shapes of the FORMATETC enumerator's next, skip, reset and invokeClone
 * methods for the COM server layer, so native calls on its vtable reach Java code. The
 * constructor's array follows the interface's slot order, and skip and reset return HResult.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ole.impl.IEnumFORMATETCImpl;
import com.jniwrapper.win32.com.ole.types.FORMATETC;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Virtual table for the <code>IEnumFORMATETC</code> interface
 *
 */

public class IEnumFORMATETCVTBL extends IUnknownVTBL
{
    public IEnumFORMATETCVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        // The superclass is constructed before any entry is registered.
        super(coClassMetaInfo);
        // next takes a requested count, an out-only pointer to a one-element ComplexArray
        // prototype of FORMATETC, and an out-only Int32 for the fetched count. Its return
        // prototype is an Int32. The trailing 0 on invokeClone equals the index of its only
        // out-only parameter.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]
        {
                new CoInterfaceVTBL.VirtualMethodCallback("next", new Int32(),
                        new Parameter[]
                        {
                                new Int32(), new Pointer.OutOnly(new ComplexArray(new FORMATETC(), 1)), new Pointer.OutOnly(new Int32())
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
                                new Pointer.OutOnly(new IEnumFORMATETCImpl()),
                        }, 0),
        });
    }
}

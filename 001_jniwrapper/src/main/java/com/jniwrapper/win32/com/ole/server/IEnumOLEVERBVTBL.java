/*
 * Registers the call shapes of the OLEVERB enumerator for the COM server layer, so native calls to
 * next, skip, reset and invokeClone can be answered in Java. The constructor adds them in the
 * interface's slot order, each with its return and parameter prototypes.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ole.impl.IEnumOLEVERBImpl;
import com.jniwrapper.win32.com.ole.types.OLEVERB;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Virtual table for the <code>IEnumOLEVERB</code> interface
 *
 */
public class IEnumOLEVERBVTBL extends IUnknownVTBL
{
    public IEnumOLEVERBVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        // The superclass must be built before the entries are added.
        super(coClassMetaInfo);
        // next receives a requested count, an out-only pointer to a one-element ComplexArray
        // prototype of OLEVERB, and an out-only Int32 for how many were fetched. It returns an
        // Int32, not an HResult. invokeClone's trailing 0 matches the index of its out-only
        // enumerator parameter.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]
        {
                new CoInterfaceVTBL.VirtualMethodCallback("next", new Int32(),
                        new Parameter[]
                        {
                                new Int32(), new Pointer.OutOnly(new ComplexArray(new OLEVERB(), 1)), new Pointer.OutOnly(new Int32())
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
                                new Pointer.OutOnly(new IEnumOLEVERBImpl()),
                        }, 0),
        });
    }
}

/*
 * Defines the callbacks a Java object exposes as a COM enumerator of interface pointers. They are
 * appended to the IUnknown table this class extends, so native callers reach next, skip, reset and
 * invokeClone through one vtable.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IEnumUnknownImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.HResult;

public class IEnumUnknownVTBL extends IUnknownVTBL
{
    public IEnumUnknownVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);

        // next returns a plain Int32 rather than an HResult and writes elements into a one-element
        // ComplexArray template of IUnknownImpl. invokeClone writes an IEnumUnknownImpl to its out
        // parameter, and the trailing argument gives that parameter's index, 0.
        addMembers(
                new VirtualMethodCallback[]
                {
                    new VirtualMethodCallback("next", new Int32(),
                                              new Parameter[]{
                                                  new Int32(),
                                                  new Pointer.OutOnly(new ComplexArray(new IUnknownImpl(), 1)),
                                                  new Pointer.OutOnly(new Int32())
                                              }),
                    new VirtualMethodCallback("skip", new HResult(),
                                              new Parameter[]{new Int32()}),
                    new VirtualMethodCallback("reset", new HResult(), new Parameter[]{}),
                    new VirtualMethodCallback("invokeClone", new HResult(),
                                              new Parameter[]{new Pointer.OutOnly(new IEnumUnknownImpl())},
                                              0)
                }
        );
    }
}

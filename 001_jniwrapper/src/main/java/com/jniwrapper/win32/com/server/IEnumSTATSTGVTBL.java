/*
 * Declares the callback table a Java object needs to serve as a COM enumerator of STATSTG records.
 * The constructor passes the server metadata to the IUnknown table it extends, then appends next,
 * skip, reset and invokeClone. Each entry names the Java method to call and gives the return and
 * parameter templates used to marshal native arguments.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IEnumSTATSTGImpl;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.STATSTG;

public class IEnumSTATSTGVTBL extends IUnknownVTBL
{
    public IEnumSTATSTGVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);

        // Entries must follow the interface's method order, because COM callers reach methods by
        // vtable position. invokeClone's trailing 0 equals the position of its single out
        // parameter.
        addMembers(
                new VirtualMethodCallback[]
                {
                    new VirtualMethodCallback("next", new Int32(),
                                              new Parameter[]{
                                                  new Int32(),
                                                  new Pointer.OutOnly(new ComplexArray(new STATSTG(), 1)),
                                                  new Pointer.OutOnly(new Int32())
                                              }),
                    new VirtualMethodCallback("skip", new HResult(),
                                              new Parameter[]{new Int32()}),
                    new VirtualMethodCallback("reset", new HResult(), new Parameter[]{}),
                    new VirtualMethodCallback("invokeClone", new HResult(),
                                              new Parameter[]{new Pointer.OutOnly(new IEnumSTATSTGImpl())},
                                              0)
                }
        );
    }
}

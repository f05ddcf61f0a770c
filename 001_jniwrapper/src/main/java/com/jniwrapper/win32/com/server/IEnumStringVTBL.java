/*
 * Defines the callback table for a Java-implemented COM string enumerator, laid out like the
 * STATSTG enumerator table. The constructor hands the metadata to the IUnknown table it extends
 * and appends next, skip, reset and invokeClone.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IEnumStringImpl;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.HResult;

public class IEnumStringVTBL extends IUnknownVTBL
{
    public IEnumStringVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);

        // In next, the out array template is a one-element ComplexArray of BStr, and the second
        // out pointer takes the fetched count as an Int32. invokeClone returns an IEnumStringImpl
        // through the out pointer at index 0.
        addMembers(
                new VirtualMethodCallback[]
                {
                    new VirtualMethodCallback("next", new Int32(),
                                              new Parameter[]{
                                                  new Int32(),
                                                  new Pointer.OutOnly(new ComplexArray(new BStr(), 1)),
                                                  new Pointer.OutOnly(new Int32())
                                              }),
                    new VirtualMethodCallback("skip", new HResult(), new Parameter[]{new Int32()}),
                    new VirtualMethodCallback("reset", new HResult(), new Parameter[]{}),
                    new VirtualMethodCallback("invokeClone", new HResult(),
                                              new Parameter[]{new Pointer.OutOnly(new IEnumStringImpl())},
                                              0)
                }
        );
    }
}

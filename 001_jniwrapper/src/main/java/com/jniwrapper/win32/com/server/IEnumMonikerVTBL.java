/*
 * Appends the IEnumMoniker slots after the inherited IUnknown entries: next, skip, reset and
 * invokeClone. invokeClone uses out index 0, so its Java method takes no arguments and returns the
 * enumerator placed in the out pointer.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IEnumMonikerImpl;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.types.HResult;

public class IEnumMonikerVTBL extends IUnknownVTBL
{
    public IEnumMonikerVTBL(CoClassMetaInfo info)
    {
        super(info);
        addMembers(new VirtualMethodCallback[]{
            new VirtualMethodCallback("next", new Int32(),
                new Parameter[]{new Int32(), new Pointer.OutOnly(new ComplexArray(new IMonikerImpl(), 1)),
                    new Pointer.OutOnly(new Int32())}),
            new VirtualMethodCallback("skip", new HResult(), new Parameter[]{new Int32()}),
            new VirtualMethodCallback("reset", new HResult(), new Parameter[]{}),
            new VirtualMethodCallback("invokeClone", new HResult(),
                new Parameter[]{new Pointer.OutOnly(new IEnumMonikerImpl())},
                0)
        });
    }
}

/*
 * Extends the IUnknown vtable with two IClassFactory slots, createInstance then lockServer.
 * Neither slot gives an out index, so the Java createInstance receives all three parameters, and a
 * non-null result replaces the native return value.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

public class IClassFactoryVTBL extends IUnknownVTBL
{
    public IClassFactoryVTBL(CoClassMetaInfo info)
    {
        super(info);
        addMembers(new VirtualMethodCallback[]{
            new VirtualMethodCallback("createInstance", new HResult(),
                new Parameter[]{new IUnknownImpl(), new Pointer.Const(new IID()), new Pointer.OutOnly(new IUnknownImpl())}),
            new VirtualMethodCallback("lockServer", new HResult(), new Parameter[]{new VariantBool()})
        });
    }
}

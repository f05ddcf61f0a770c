/*
 * Describes the two ITypeComp methods a Java server object exposes to COM, added after the
 * IUnknown entries that the superclass sets up. Each entry pairs the Java method name with an
 * HResult prototype and argument prototypes.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt16;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.impl.ITypeCompImpl;
import com.jniwrapper.win32.com.impl.ITypeInfoImpl;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.BindPtr;
import com.jniwrapper.win32.com.types.DescKind;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Virtual table to invoke methods on an implemention of ITypeComp.
 */
public class ITypeCompVTBL extends IUnknownVTBL
{
    public ITypeCompVTBL(CoClassMetaInfo classServer)
    {
        super(classServer);
        // bind takes a name, a ULongInt and a UInt16 and returns three values through
        // Pointer.OutOnly arguments: a type info, a description kind and a bind pointer. bindType
        // returns a type info and a type comp the same way, and neither entry gives a trailing
        // index number.
        addMembers(
            new CoInterfaceVTBL.VirtualMethodCallback[]{
                new CoInterfaceVTBL.VirtualMethodCallback(
                    "bind",
                    new HResult(),
                    new Parameter[]{
                        new BStr(),
                        new ULongInt(),
                        new UInt16(),
                        new Pointer.OutOnly(new ITypeInfoImpl()),
                        new Pointer.OutOnly(new DescKind()),
                        new Pointer.OutOnly(new BindPtr())
                    }
                ),
                new CoInterfaceVTBL.VirtualMethodCallback(
                    "bindType",
                    new HResult(),
                    new Parameter[]{
                        new BStr(),
                        new ULongInt(),
                        new Pointer.OutOnly(new ITypeInfoImpl()),
                        new Pointer.OutOnly(new ITypeCompImpl())
                    }
                )
            }
        );
    }
}

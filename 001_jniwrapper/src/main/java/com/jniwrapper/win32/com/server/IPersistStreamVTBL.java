/*
 * Builds the callback table for a Java object that saves and loads itself through a COM stream.
 * Its entries come after getClassID from the IPersist table it extends, and IMonikerVTBL extends
 * this class and appends its own entries after these.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IStreamImpl;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IPersistStreamVTBL extends IPersistVTBL
{
    public IPersistStreamVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);

        // load and save receive an IStreamImpl, and save also takes a VariantBool. getSizeMax is
        // the only entry with an out parameter, a CY at index 0.
        addMembers(
                new VirtualMethodCallback[]
                {
                    new VirtualMethodCallback("isDirty", new Int32(),
                                              new Parameter[]{}),
                    new VirtualMethodCallback("load", new HResult(),
                                              new Parameter[]{new IStreamImpl()}),
                    new VirtualMethodCallback("save", new HResult(),
                                              new Parameter[]{new IStreamImpl(), new VariantBool()}),
                    new VirtualMethodCallback("getSizeMax", new HResult(),
                                              new Parameter[]{ new Pointer.OutOnly(new CY())},
                                              0),
                }
        );
    }
}

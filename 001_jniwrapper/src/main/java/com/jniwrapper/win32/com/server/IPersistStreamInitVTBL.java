/*
 * Builds the callback table for a stream-persisted Java object that can also be initialised fresh.
 * It extends the IPersist table, which adds getClassID first. It then appends the same isDirty,
 * load, save and getSizeMax entries as the plain stream table, plus initNew at the end.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IStreamImpl;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IPersistStreamInitVTBL extends IPersistVTBL
{
    public IPersistStreamInitVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);

        // initNew must stay last so that its slot follows getSizeMax. getSizeMax returns its CY
        // through the out pointer at index 0.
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
                    new VirtualMethodCallback("initNew", new HResult(), new Parameter[]{}),
                }
        );
    }
}

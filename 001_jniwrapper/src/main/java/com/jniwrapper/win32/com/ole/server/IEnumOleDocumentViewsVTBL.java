/*
 * Declares the call shapes of the document view enumerator so the COM server layer can route
 * native calls on its vtable to Java. The constructor registers next, skip, reset and invokeClone
 * in the interface's slot order. Each entry names its method and gives a return prototype and
 * parameter prototypes.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.ole.impl.IEnumOleDocumentViewsImpl;
import com.jniwrapper.win32.com.ole.impl.IOleDocumentViewImpl;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;

public class IEnumOleDocumentViewsVTBL extends IUnknownVTBL
{
    /**
     * Takes the coclass metadata and passes it unchanged to the superclass.
     */
    public IEnumOleDocumentViewsVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        // The superclass is constructed first, as Java requires.
        super(coClassMetaInfo);
        // next takes a requested count, an out-only pointer to a one-element ComplexArray of
        // document view interface prototypes, and an out-only count of the items fetched. Unlike
        // the other enumerators, that count is a ULongInt rather than an Int32. The trailing 0 on
        // invokeClone is the index of its out-only parameter.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]
        {
                new CoInterfaceVTBL.VirtualMethodCallback("next", new Int32(),
                        new Parameter[]
                        {
                                new Int32(),
                                new Pointer.OutOnly(new ComplexArray(new IOleDocumentViewImpl(), 1)),
                                new Pointer.OutOnly(new ULongInt())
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
                                new Pointer.OutOnly(new IEnumOleDocumentViewsImpl()),
                        }, 0),
        });
    }
}

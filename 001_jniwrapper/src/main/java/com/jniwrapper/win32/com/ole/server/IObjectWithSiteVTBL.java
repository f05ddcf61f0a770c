/*
 * Lets the COM server layer dispatch the two site methods of an object with a site to Java.
 * setSite receives an IUnknown, and getSite hands one back for a requested interface ID. The
 * constructor registers both with HResult returns, setSite first to match the slot order.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;

public class IObjectWithSiteVTBL extends IUnknownVTBL {
    public IObjectWithSiteVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        // The superclass is built before the two entries are added.
        super(coClassMetaInfo);
        // getSite receives its IID through a Pointer.Const and returns the IUnknown through a
        // Pointer.OutOnly. The trailing 1 equals the index of that out-only parameter, the second
        // of the two.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]
                   {
                       new CoInterfaceVTBL.VirtualMethodCallback("setSite", new HResult(),
                                                                 new Parameter[]
                                                                 {
                                                                   new IUnknownImpl(),
                                                                 }),
                       new CoInterfaceVTBL.VirtualMethodCallback("getSite", new HResult(),
                                                                 new Parameter[]
                                                                 {
                                                                   new Pointer.Const(new IID()),
                                                                   new Pointer.OutOnly(new IUnknownImpl()),
                                                                 }, 1),
                   });

    }
}

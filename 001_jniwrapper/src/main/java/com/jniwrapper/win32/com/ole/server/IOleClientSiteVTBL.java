/*
 * Registers the client-site callbacks of an OLE container after the IUnknown slots supplied by the
 * base constructor; each callback returns an HResult.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.ole.impl.IOleContainerImpl;
import com.jniwrapper.win32.com.ole.types.OLEGETMONIKER;
import com.jniwrapper.win32.com.ole.types.OLEWHICHMK;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleClientSiteVTBL extends IUnknownVTBL {
    public IOleClientSiteVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // Entries follow the interface's method order. getMoniker's trailing 2 matches its third
        // parameter, the out-only moniker, and getContainer's 0 matches its only parameter, the
        // out-only container. The three entries with empty Parameter arrays take no argument
        // beyond the object itself, and onShowWindow receives its flag as a VariantBool.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("saveObject", new HResult(), new Parameter[0]),
                new VirtualMethodCallback("getMoniker", new HResult(), new Parameter[]{
                            new OLEGETMONIKER(), new OLEWHICHMK(), new Pointer.OutOnly(new IMonikerImpl())
                        }, 2),
                new VirtualMethodCallback("getContainer", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new IOleContainerImpl())
                        }, 0),
                new VirtualMethodCallback("showObject", new HResult(), new Parameter[0]),
                new VirtualMethodCallback("onShowWindow", new HResult(), new Parameter[]{new VariantBool()}),
                new VirtualMethodCallback("requestNewObjectLayout", new HResult(), new Parameter[0])
        });
    }
}

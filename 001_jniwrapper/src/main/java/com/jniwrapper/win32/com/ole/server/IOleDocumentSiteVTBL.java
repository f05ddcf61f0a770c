/*
 * Adds the single document-site callback, activateMe, after the IUnknown slots.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.win32.com.ole.impl.IOleDocumentViewImpl;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;

public class IOleDocumentSiteVTBL extends IUnknownVTBL {
    public IOleDocumentSiteVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // The view arrives as an interface pointer by value, an IOleDocumentViewImpl with no
        // Pointer wrapper. With no out parameter, no trailing number is given.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("activateMe", new HResult(), new Parameter[]{new IOleDocumentViewImpl()})
        });
    }
}

/*
 * Registers the three OLE document callbacks after the IUnknown entries; each returns an HResult.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IStreamImpl;
import com.jniwrapper.win32.com.ole.impl.IEnumOleDocumentViewsImpl;
import com.jniwrapper.win32.com.ole.impl.IOleDocumentViewImpl;
import com.jniwrapper.win32.com.ole.impl.IOleInPlaceSiteImpl;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;

public class IOleDocumentVTBL extends IUnknownVTBL {
    public IOleDocumentVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // createView's trailing 3 matches its fourth parameter, the out-only new view, which
        // follows the in-place site, the stream and an Int32. getDocMiscStatus has 0 for its
        // out-only status word. enumViews declares two out-only parameters, an enumerator and a
        // single view, and is registered without a trailing number.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("createView", new HResult(), new Parameter[]{
                            new IOleInPlaceSiteImpl(), new IStreamImpl(), new Int32(),
                            new Pointer.OutOnly(new IOleDocumentViewImpl())
                        }, 3),
                new VirtualMethodCallback("getDocMiscStatus", new HResult(), new Parameter[]{new Pointer.OutOnly(new Int32())}, 0),
                new VirtualMethodCallback("enumViews", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new IEnumOleDocumentViewsImpl()), new Pointer.OutOnly(new IOleDocumentViewImpl())
                        })
        });
    }
}

/*
 * Lays out the document-view method table after the IUnknown slots. Its thirteen callbacks all
 * return HResult and cover the view's in-place site, its document and its rectangles. They also
 * cover showing and activating the view, and saving or restoring its state through streams.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.impl.IStreamImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.impl.IOleDocumentViewImpl;
import com.jniwrapper.win32.com.ole.impl.IOleInPlaceSiteImpl;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleDocumentViewVTBL extends IUnknownVTBL {
    public IOleDocumentViewVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // Getter entries carry a trailing 0 for their single out-only parameter, while setters
        // take Pointer.Const or plain interface arguments and carry none. setRectComplex receives
        // four const rectangles. invokeClone's trailing 1 matches its second parameter, the
        // out-only cloned view, which follows the in-place site it is given. saveViewState and
        // applyViewState each take one stream.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("setInPlaceSite", new HResult(), new Parameter[]{new IOleInPlaceSiteImpl()}),
                new VirtualMethodCallback("getInPlaceSite", new HResult(), new Parameter[]{new Pointer.OutOnly(new IOleInPlaceSiteImpl())}, 0),
                new VirtualMethodCallback("getDocument", new HResult(), new Parameter[]{new Pointer.OutOnly(new IUnknownImpl())}, 0),
                new VirtualMethodCallback("setRect", new HResult(), new Parameter[]{new Pointer.Const(new Rect())}),
                new VirtualMethodCallback("getRect", new HResult(), new Parameter[]{new Pointer.OutOnly(new Rect())}, 0),
                new VirtualMethodCallback("setRectComplex", new HResult(), new Parameter[]{
                            new Pointer.Const(new Rect()), new Pointer.Const(new Rect()), new Pointer.Const(new Rect()), new Pointer.Const(new Rect())
                        }),
                new VirtualMethodCallback("show", new HResult(), new Parameter[]{new VariantBool()}),
                new VirtualMethodCallback("UIActivate", new HResult(), new Parameter[]{new VariantBool()}),
                new VirtualMethodCallback("open", new HResult(), new Parameter[0]),
                new VirtualMethodCallback("closeView", new HResult(), new Parameter[]{new Int32()}),
                new VirtualMethodCallback("saveViewState", new HResult(), new Parameter[]{new IStreamImpl()}),
                new VirtualMethodCallback("applyViewState", new HResult(), new Parameter[]{new IStreamImpl()}),
                new VirtualMethodCallback("invokeClone", new HResult(), new Parameter[]{new IOleInPlaceSiteImpl(),
                            new Pointer.OutOnly(new IOleDocumentViewImpl())}, 1)
        });
    }
}

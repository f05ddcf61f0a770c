/*
 * Registers the in-place active object callbacks after the window base table, following COM, where
 * IOleInPlaceActiveObject derives from IOleWindow; every entry returns an HResult.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.ole.impl.IOleInPlaceUIWindowImpl;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleInPlaceActiveObjectVTBL extends IOleWindowVTBL {
    public IOleInPlaceActiveObjectVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // None of these callbacks has an out parameter, so none carries a trailing number.
        // translateAccelerator reads a const MSG. resizeBorder receives the const border
        // rectangle, the UI window it applies to and a VariantBool. The activation and modeless
        // entries each take one VariantBool.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("translateAccelerator", new HResult(), new Parameter[]{new Pointer.Const(new MSG())}),
                new VirtualMethodCallback("onFrameWindowActivate", new HResult(), new Parameter[]{new VariantBool()}),
                new VirtualMethodCallback("onDocWindowActivate", new HResult(), new Parameter[]{new VariantBool()}),
                new VirtualMethodCallback("resizeBorder", new HResult(), new Parameter[]{
                            new Pointer.Const(new Rect()), new IOleInPlaceUIWindowImpl(), new VariantBool()
                        }),
                new VirtualMethodCallback("enableModeless", new HResult(), new Parameter[]{new VariantBool()})
        });
    }
}

/*
 * Extends the in-place UI window table with the frame callbacks, mirroring COM, where
 * IOleInPlaceFrame derives from IOleInPlaceUIWindow. The six entries cover menu merging, the
 * status bar, modeless state and accelerators.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int16;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.ole.types.OLEMENUGROUPWIDTHS;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleInPlaceFrameVTBL extends IOleInPlaceUIWindowVTBL {
    public IOleInPlaceFrameVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // Menu and window handles are declared as Int32 values. insertMenus gets the shared menu
        // plus a plain pointer to OLEMENUGROUPWIDTHS that is both read and filled. setMenu gets
        // three handles, and removeMenus gets one. setStatusText takes its text as a BStr, and
        // translateAccelerator pairs a const MSG with an Int16 command id.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("insertMenus", new HResult(), new Parameter[]{
                            new Int32(), new Pointer(new OLEMENUGROUPWIDTHS())
                        }),
                new VirtualMethodCallback("setMenu", new HResult(), new Parameter[]{
                            new Int32(), new Int32(), new Int32()
                        }),
                new VirtualMethodCallback("removeMenus", new HResult(), new Parameter[]{new Int32()}),

                new VirtualMethodCallback("setStatusText", new HResult(), new Parameter[]{new BStr()}),
                new VirtualMethodCallback("enableModeless", new HResult(), new Parameter[]{new VariantBool()}),
                new VirtualMethodCallback("translateAccelerator", new HResult(), new Parameter[]{
                            new Pointer.Const(new MSG()), new Int16()
                        })
        });
    }
}

/*
 * Appends the three extended in-place site callbacks after the full IOleInPlaceSite table built by
 * the base constructor.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleInPlaceSiteExVTBL extends IOleInPlaceSiteVTBL {
    public IOleInPlaceSiteExVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // onInPlaceActivateEx's trailing 0 matches its first parameter, the out-only VariantBool
        // no-redraw flag, which is followed by a UInt32 of flags. onInPlaceDeactivateEx receives
        // that flag as an input value.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("onInPlaceActivateEx", new HResult(), new Parameter[]{new Pointer.OutOnly(new VariantBool()), new UInt32()}, 0),
                new VirtualMethodCallback("onInPlaceDeactivateEx", new HResult(), new Parameter[]{new VariantBool()}),
                new VirtualMethodCallback("requestUIActivate", new HResult(), new Parameter[0])
        });
    }
}

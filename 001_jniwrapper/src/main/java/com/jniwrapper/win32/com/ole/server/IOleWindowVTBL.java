/*
 * Registers the two IOleWindow callbacks after whatever IUnknownVTBL adds. IOleInPlaceSiteVTBL and
 * IOleInPlaceUIWindowVTBL extend this class, so these two entries come before their own.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL.VirtualMethodCallback;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Custom metadata for IOleWindow interface
 */
public class IOleWindowVTBL extends IUnknownVTBL {
    public IOleWindowVTBL(CoClassMetaInfo coClassMetaInfo) {
        super(coClassMetaInfo);

        // getWindow returns its Int32 through Pointer.OutOnly, and the trailing 0 marks that
        // argument's position. contextSensitiveHelp takes a VariantBool by value.
        addMembers(new VirtualMethodCallback[]{
                    new VirtualMethodCallback("getWindow", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new Int32())
                    }, 0),
                    new VirtualMethodCallback("contextSensitiveHelp", new HResult(), new Parameter[]{
                            new VariantBool()
                    }),
                });
    }
}

/*
 * Registers the four ActiveX control callbacks after the IUnknown entries; each callback returns
 * an HResult.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ole.types.CONTROLINFO;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.DispID;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleControlVTBL extends IUnknownVTBL {
    public IOleControlVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // getControlInfo's trailing 0 points at its only parameter, the out-only CONTROLINFO that
        // the control fills. onMnemonic reads a const MSG, onAmbientPropertyChange receives the
        // DispID of the changed ambient property, and freezeEvents receives a VariantBool flag.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("getControlInfo", new HResult(), new Parameter[]{new Pointer.OutOnly(new CONTROLINFO())}, 0),
                new VirtualMethodCallback("onMnemonic", new HResult(), new Parameter[]{new Pointer.Const(new MSG())}),
                new VirtualMethodCallback("onAmbientPropertyChange", new HResult(), new Parameter[]{new DispID()}),
                new VirtualMethodCallback("freezeEvents", new HResult(), new Parameter[]{new VariantBool()})
        });
    }
}

/*
 * Declares the control-site callbacks that an ActiveX host implements in Java, appended after the
 * IUnknown slots. Each of the seven entries returns an HResult and lists the argument types the
 * native caller passes.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Point;
import com.jniwrapper.win32.com.impl.IDispatchImpl;
import com.jniwrapper.win32.com.ole.types.KEYMODIFIERS;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.ole.types.POINTF;
import com.jniwrapper.win32.com.ole.types.XFORMCOORDS;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleControlSiteVTBL extends IUnknownVTBL {
    public IOleControlSiteVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // getExtendedControl's trailing 0 matches its single out-only IDispatch parameter.
        // transformCoords uses plain pointers for both the Point and the POINTF because its
        // XFORMCOORDS flags choose which of the two is read and which is written.
        // translateAccelerator pairs the message with the key modifier state.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("onControlInfoChanged", new HResult(), new Parameter[0]),
                new VirtualMethodCallback("lockInPlaceActive", new HResult(), new Parameter[]{new VariantBool()}),
                new VirtualMethodCallback("getExtendedControl", new HResult(), new Parameter[]{new Pointer.OutOnly(new IDispatchImpl())}, 0),
                new VirtualMethodCallback("transformCoords", new HResult(), new Parameter[]{new Pointer(new Point()), new Pointer(new POINTF()), new XFORMCOORDS()}),
                new VirtualMethodCallback("translateAccelerator", new HResult(), new Parameter[]{new Pointer(new MSG()), new KEYMODIFIERS()}),
                new VirtualMethodCallback("onFocus", new HResult(), new Parameter[]{new VariantBool()}),
                new VirtualMethodCallback("showPropertyFrame", new HResult(), new Parameter[0])
        });
    }
}

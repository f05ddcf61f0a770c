/*
 * Describes the IOleInPlaceUIWindow callbacks as an extension of the IOleWindow table. The parent
 * constructor registers getWindow and contextSensitiveHelp first, and this one appends four
 * entries for border handling and the active object. Each of these entries returns HResult.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.ole.impl.IOleInPlaceActiveObjectImpl;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL.VirtualMethodCallback;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Custom metadata for IOleInPlaceUIWindow interface
 */
public class IOleInPlaceUIWindowVTBL extends IOleWindowVTBL {
    public IOleInPlaceUIWindowVTBL(CoClassMetaInfo coClassMetaInfo) {
        super(coClassMetaInfo);

        // getBorder passes 0 as its trailing argument, which is the zero-based position of its
        // single Pointer.OutOnly Rect. The two border-space calls take their Rect through
        // Pointer.Const instead.
        addMembers(new VirtualMethodCallback[]{
                    new VirtualMethodCallback("getBorder", new HResult(), new Parameter[]{new Pointer.OutOnly(new Rect())}, 0),
                    new VirtualMethodCallback("requestBorderSpace", new HResult(), new Parameter[]{new Pointer.Const(new Rect())}),
                    new VirtualMethodCallback("setBorderSpace", new HResult(), new Parameter[]{new Pointer.Const(new Rect())}),
                    new VirtualMethodCallback("setActiveObject", new HResult(), new Parameter[]{new IOleInPlaceActiveObjectImpl(), new BStr()}),
                });
    }
}

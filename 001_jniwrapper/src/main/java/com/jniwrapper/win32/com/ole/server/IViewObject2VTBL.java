/*
 * Extends the IViewObject table with one more callback. The IViewObjectVTBL constructor registers
 * its six drawing and advise entries first, and getExtent follows them.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Size;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.DVTARGETDEVICE;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL.VirtualMethodCallback;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Custom metadata for IViewObject2 interface
 */
public class IViewObject2VTBL extends IViewObjectVTBL {
    public IViewObject2VTBL(CoClassMetaInfo coClassMetaInfo) {
        super(coClassMetaInfo);

        // The trailing 3 marks the out-only Size, which comes after the aspect, the Int32 and the
        // Pointer.Const target device.
        addMembers(new VirtualMethodCallback[]{
                    new VirtualMethodCallback("getExtent", new HResult(), new Parameter[]{
                            new DVASPECT(),
                            new Int32(),
                            new Pointer.Const(new DVTARGETDEVICE()),
                            new Pointer.OutOnly(new Size())
                    }, 3),
                });
    }
}

/*
 * Registers six IViewObject callbacks after whatever IUnknownVTBL adds, covering drawing, palette
 * retrieval, freezing and unfreezing a view, and setting and reading an advise sink.
 * IViewObject2VTBL builds on this class, so its entry comes after these six. Every entry returns
 * HResult, and structured inputs such as DVASPECTINFO, DVTARGETDEVICE and Rect are passed through
 * Pointer.Const.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.ole.impl.IAdviseSinkImpl;
import com.jniwrapper.win32.com.ole.types.ADVF;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.DVASPECTINFO;
import com.jniwrapper.win32.com.ole.types.DVTARGETDEVICE;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL.VirtualMethodCallback;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.gdi.LogPalette;

/**
 * Custom metadata for IViewObject interface
 */
public class IViewObjectVTBL extends IUnknownVTBL {
    public IViewObjectVTBL(CoClassMetaInfo coClassMetaInfo) {
        super(coClassMetaInfo);

        // draw takes ten arguments with no out-only one, so it passes no trailing index.
        // getColorSet passes 5 for its last argument, a Pointer.OutOnly wrapping a further Pointer
        // to a LogPalette, so the callee hands back a palette pointer rather than filling a
        // caller-supplied palette. freeze passes 3 for the out-only Int32. getAdvise has three
        // Pointer.OutOnly arguments and gives no trailing index.
        addMembers(new VirtualMethodCallback[]{
                    new VirtualMethodCallback("draw", new HResult(), new Parameter[]{
                            new DVASPECT(),
                            new Int32(),
                            new Pointer.Const(new DVASPECTINFO()),
                            new Pointer.Const(new DVTARGETDEVICE()),
                            new Int32(),
                            new Int32(),
                            new Pointer.Const(new Rect()),
                            new Pointer.Const(new Rect()),
                            new Int32(),
                            new Int32()
                    }),
                    new VirtualMethodCallback("getColorSet", new HResult(), new Parameter[]{
                            new DVASPECT(),
                            new Int32(),
                            new Pointer.Const(new DVASPECTINFO()),
                            new Pointer.Const(new DVTARGETDEVICE()),
                            new Int32(),
                            new Pointer.OutOnly(new Pointer(new LogPalette()))
                    }, 5),
                    new VirtualMethodCallback("freeze", new HResult(), new Parameter[]{
                            new DVASPECT(),
                            new Int32(),
                            new Pointer.Const(new DVASPECTINFO()),
                            new Pointer.OutOnly(new Int32())
                    }, 3),
                    new VirtualMethodCallback("unfreeze", new HResult(), new Parameter[]{
                            new Int32()
                    }),
                    new VirtualMethodCallback("setAdvise", new HResult(), new Parameter[]{
                            new DVASPECT(),
                            new ADVF(),
                            new IAdviseSinkImpl()
                    }),
                    new VirtualMethodCallback("getAdvise", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new DVASPECT()),
                            new Pointer.OutOnly(new ADVF()),
                            new Pointer.OutOnly(new IAdviseSinkImpl())
                    }),
                });
    }
}

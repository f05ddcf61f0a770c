/*
 * Builds the callback table that lets a Java object serve the OLE in-place site interface. The
 * constructor first runs the IOleWindowVTBL constructor, which registers getWindow and
 * contextSensitiveHelp, and then appends ten more callbacks. Each entry pairs a method name with
 * an HResult return value and a list of parameter objects that give the native argument types in
 * order.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.ole.impl.IOleInPlaceFrameImpl;
import com.jniwrapper.win32.com.ole.impl.IOleInPlaceUIWindowImpl;
import com.jniwrapper.win32.com.ole.types.OLEINPLACEFRAMEINFO;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL.VirtualMethodCallback;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Custom metadata for IOleInPlaceSite interface
 */
public class IOleInPlaceSiteVTBL extends IOleWindowVTBL {
    /**
     * Receives the co-class metadata and passes it straight to the parent, so the inherited and
     * appended entries are built against the same CoClassMetaInfo.
     */
    public IOleInPlaceSiteVTBL(CoClassMetaInfo coClassMetaInfo) {
        super(coClassMetaInfo);

        // COM calls interface methods by vtable position, so these entries keep the interface's
        // declared order after the inherited ones. getWindowContext takes five Pointer.OutOnly
        // arguments and gives no trailing index, while onPosRectChange reads its Rect through
        // Pointer.Const.
        addMembers(new VirtualMethodCallback[]{
                    new VirtualMethodCallback("canInPlaceActivate", new HResult(), new Parameter[0]),
                    new VirtualMethodCallback("onInPlaceActivate", new HResult(), new Parameter[0]),
                    new VirtualMethodCallback("onUIActivate", new HResult(), new Parameter[0]),
                    new VirtualMethodCallback("getWindowContext", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new IOleInPlaceFrameImpl()),
                            new Pointer.OutOnly(new IOleInPlaceUIWindowImpl()),
                            new Pointer.OutOnly(new Rect()),
                            new Pointer.OutOnly(new Rect()),
                            new Pointer.OutOnly(new OLEINPLACEFRAMEINFO())}),
                    new VirtualMethodCallback("scroll", new HResult(), new Parameter[]{
                            new Int32(),
                            new Int32()}),
                    new VirtualMethodCallback("onUIDeactivate", new HResult(), new Parameter[]{
                            new VariantBool()}),
                    new VirtualMethodCallback("onInPlaceDeactivate", new HResult(), new Parameter[0]),
                    new VirtualMethodCallback("discardUndoState", new HResult(), new Parameter[0]),
                    new VirtualMethodCallback("deactivateAndUndo", new HResult(), new Parameter[0]),
                    new VirtualMethodCallback("onPosRectChange", new HResult(), new Parameter[]{
                            new Pointer.Const(new Rect())
                    })
                });
    }
}

/*
 * Lists the fifteen native methods of the document host UI handler interface that follow IUnknown.
 * Each is given as a name, a return-value prototype and parameter prototypes, so the COM server
 * layer can dispatch native calls to Java. The constructor builds the list and registers it
 * through the inherited addMembers; the class holds no state of its own. IDocHostUIHandler2VTBL
 * repeats this list entry for entry and appends getOverrideKeyPath, so an edit to a shared entry
 * reaches both tables only if it is made in both places.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Point;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.impl.IDispatchImpl;
import com.jniwrapper.win32.com.ole.impl.IDataObjectImpl;
import com.jniwrapper.win32.com.ole.impl.IDropTargetImpl;
import com.jniwrapper.win32.com.ole.impl.IOleCommandTargetImpl;
import com.jniwrapper.win32.com.ole.impl.IOleInPlaceActiveObjectImpl;
import com.jniwrapper.win32.com.ole.impl.IOleInPlaceFrameImpl;
import com.jniwrapper.win32.com.ole.impl.IOleInPlaceUIWindowImpl;
import com.jniwrapper.win32.com.ole.types.ContextMenuTarget;
import com.jniwrapper.win32.com.ole.types.DOCHOSTUIINFO;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Virtual table of the document host UI
 *
 */

public class IDocHostUIHandlerVTBL extends IUnknownVTBL {

    /**
     * Receives the coclass metadata and forwards it unchanged. All the entries are registered by
     * the time the constructor returns.
     */
    public IDocHostUIHandlerVTBL(CoClassMetaInfo coClassMetaInfo) {
        // This must be the first statement, so the superclass is fully constructed before the
        // entries below are added to it.
        super(coClassMetaInfo);
        // COM callers reach methods by slot position, so the entries follow the interface's
        // declared order. hideUI and updateUI take no arguments, hence their empty Parameter
        // arrays. enableModeless and the two activation callbacks each take a single VariantBool.
        // The extra integer on the four entries that have a Pointer.OutOnly parameter equals that
        // parameter's zero-based index. For example, getExternal has 0 because its only parameter
        // is the out-only IDispatch pointer.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
            new CoInterfaceVTBL.VirtualMethodCallback("showContextMenu", new HResult(),
                new Parameter[]{
                    new ContextMenuTarget(),
                    new Pointer(new Point()),
                    new IOleCommandTargetImpl(),
                    new IDispatchImpl(),
                }),
            new CoInterfaceVTBL.VirtualMethodCallback("getHostInfo", new HResult(),
            new Parameter[]{new Pointer(new DOCHOSTUIINFO())}),
            new CoInterfaceVTBL.VirtualMethodCallback("showUI", new HResult(),
                new Parameter[]{
                    new Int32(),
                    new IOleInPlaceActiveObjectImpl(),
                    new IOleCommandTargetImpl(),
                    new IOleInPlaceFrameImpl(),
                    new IOleInPlaceUIWindowImpl(),
                }),
            new CoInterfaceVTBL.VirtualMethodCallback("hideUI", new HResult(),
            new Parameter[0]),
            new CoInterfaceVTBL.VirtualMethodCallback("updateUI", new HResult(),
            new Parameter[0]),
            new CoInterfaceVTBL.VirtualMethodCallback("enableModeless", new HResult(),
            new Parameter[]{new VariantBool()}),
            new CoInterfaceVTBL.VirtualMethodCallback("onDocWindowActivate", new HResult(),
            new Parameter[]{new VariantBool()}),
            new CoInterfaceVTBL.VirtualMethodCallback("onFrameWindowActivate", new HResult(),
            new Parameter[]{new VariantBool()}),
            new CoInterfaceVTBL.VirtualMethodCallback("resizeBorder", new HResult(),
                new Parameter[]{new Pointer(new Rect()),
                    new IOleInPlaceUIWindowImpl(),
                    new VariantBool(),
                }),
            new CoInterfaceVTBL.VirtualMethodCallback("translateAccelerator", new HResult(),
                new Parameter[]{new Pointer(new MSG()),
                    new Pointer(new GUID()),
                    new Int32(),
                }),
            new CoInterfaceVTBL.VirtualMethodCallback("getOptionKeyPath", new HResult(),
            new Parameter[]{new Pointer(new Int32()),
                new Int32(),
            }),
            new CoInterfaceVTBL.VirtualMethodCallback("getDropTarget", new HResult(),
                new Parameter[]{new IDropTargetImpl(),
                    new Pointer.OutOnly(new IDropTargetImpl()),
                }, 1),
            new CoInterfaceVTBL.VirtualMethodCallback("getExternal", new HResult(),
            new Parameter[]{new Pointer.OutOnly(new IDispatchImpl())}, 0),
            new CoInterfaceVTBL.VirtualMethodCallback("translateUrl", new HResult(),
                new Parameter[]{new Int32(),
                    new Int32(),
                    new Pointer.OutOnly(new Int32()),
                }, 2),
            new CoInterfaceVTBL.VirtualMethodCallback("filterDataObject", new HResult(),
                new Parameter[]{new IDataObjectImpl(),
                    new Pointer.OutOnly(new IDataObjectImpl()),
                }, 1),
        });
    }
}

/*
 * Describes the native call shape of each method that a document host UI handler exposes beyond
 * IUnknown, so the COM server layer can route native calls to Java code. Each entry pairs a method
 * name with a prototype of its return value and prototypes of its parameters. The constructor
 * builds all the entries and passes them to the inherited addMembers; the class keeps no state of
 * its own. The list repeats the fifteen entries of IDocHostUIHandlerVTBL in the same order and
 * adds getOverrideKeyPath at the end, just as IDocHostUIHandler2 extends IDocHostUIHandler by one
 * method.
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

public class IDocHostUIHandler2VTBL extends IUnknownVTBL {

    /**
     * Takes the metadata of the coclass this table serves and passes it unchanged to the
     * superclass. Every callback entry is registered before the constructor returns.
     */
    public IDocHostUIHandler2VTBL(CoClassMetaInfo coClassMetaInfo) {
        // Java requires this call to come first, so the superclass is fully built before
        // addMembers adds entries to it.
        super(coClassMetaInfo);
        // COM callers reach a method by its slot position, so the array keeps the interface's
        // declared order; inserting, dropping or swapping an entry would send native calls to the
        // wrong Java method with the wrong arguments. The parameter prototypes set how many
        // arguments each callback reads and their types; showUI, for example, takes an Int32 and
        // four interface pointers. The trailing number on getDropTarget (1), getExternal (0),
        // translateUrl (2) and filterDataObject (1) equals the zero-based position of that entry's
        // only Pointer.OutOnly parameter. In translateUrl, for instance, that parameter is the
        // third one, the out-only Int32 pointer.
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
            new CoInterfaceVTBL.VirtualMethodCallback("getOverrideKeyPath", new HResult(),
            new Parameter[]{new Pointer(new Int32()),
                new Int32(),
            }),
        });
    }
}

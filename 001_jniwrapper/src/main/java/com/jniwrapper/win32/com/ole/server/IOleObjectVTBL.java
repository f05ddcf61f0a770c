/*
 * Supplies the callback table for the IOleObject interface, the largest of these tables, with
 * twenty-one entries registered after whatever IUnknownVTBL adds. The entries cover the client
 * site, host names, closing, monikers, data and clipboard exchange, verbs, user type and class,
 * extents, advise connections, misc status and the color scheme. Every entry returns HResult.
 * Inputs appear either as plain values or wrapped in Pointer.Const, and results come back through
 * Pointer.OutOnly arguments. Most entries with an out-only argument also pass a trailing number
 * giving that argument's zero-based position.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.Rect;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.ole.impl.IAdviseSinkImpl;
import com.jniwrapper.win32.com.ole.impl.IDataObjectImpl;
import com.jniwrapper.win32.com.ole.impl.IEnumOLEVERBImpl;
import com.jniwrapper.win32.com.ole.impl.IEnumSTATDATAImpl;
import com.jniwrapper.win32.com.ole.impl.IOleClientSiteImpl;
import com.jniwrapper.win32.com.ole.types.DVASPECT;
import com.jniwrapper.win32.com.ole.types.MSG;
import com.jniwrapper.win32.com.ole.types.OLECLOSE;
import com.jniwrapper.win32.com.ole.types.OLEGETMONIKER;
import com.jniwrapper.win32.com.ole.types.OLEMISC;
import com.jniwrapper.win32.com.ole.types.OLEWHICHMK;
import com.jniwrapper.win32.com.ole.types.SIZEL;
import com.jniwrapper.win32.com.ole.types.USERCLASSTYPE;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL.VirtualMethodCallback;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;
import com.jniwrapper.win32.gdi.LogPalette;

/**
 * Custom metadata for IOleObject interface
 */
public class IOleObjectVTBL extends IUnknownVTBL {
    /**
     * The constructor is the only member. All work happens here, so a new instance fully describes
     * the interface as soon as it is created.
     */
    public IOleObjectVTBL(CoClassMetaInfo coClassMetaInfo) {
        // Java requires the parent constructor to finish first, so anything IUnknownVTBL registers
        // precedes these entries in the table.
        super(coClassMetaInfo);

        // The list keeps the interface's declared order, since COM dispatch is positional. The
        // trailing numbers follow the out-only argument: getMoniker has three parameters and
        // passes 2, pointing at its Pointer.OutOnly IMonikerImpl, while advise passes 1 for its
        // out-only Int32 after the IAdviseSinkImpl input. doVerb takes six arguments with no
        // out-only one, including a Pointer.Const MSG and a Pointer.Const Rect. update and
        // isUpToDate take an empty Parameter array.
        addMembers(new VirtualMethodCallback[]{
                    new VirtualMethodCallback("setClientSite", new HResult(), new Parameter[]{
                            new IOleClientSiteImpl()
                    }),
                    new VirtualMethodCallback("getClientSite", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new IOleClientSiteImpl())
                    }, 0),
                    new VirtualMethodCallback("setHostNames", new HResult(), new Parameter[]{
                            new BStr(),
                            new BStr()
                    }),
                    new VirtualMethodCallback("close", new HResult(), new Parameter[]{
                            new OLECLOSE()
                    }),
                    new VirtualMethodCallback("setMoniker", new HResult(), new Parameter[]{
                            new OLEWHICHMK(),
                            new IMonikerImpl()
                    }),
                    new VirtualMethodCallback("getMoniker", new HResult(), new Parameter[]{
                        new OLEGETMONIKER(),
                        new OLEWHICHMK(),
                        new Pointer.OutOnly(new IMonikerImpl())
                    }, 2),
                    new VirtualMethodCallback("initFromData", new HResult(), new Parameter[]{
                            new IDataObjectImpl(),
                            new VariantBool(),
                            new Int32()
                    }),
                    new VirtualMethodCallback("getClipboardData", new HResult(), new Parameter[]{
                            new Int32(),
                            new Pointer.OutOnly(new IDataObjectImpl())
                    }, 1),
                    new VirtualMethodCallback("doVerb", new HResult(), new Parameter[]{
                            new Int32(),
                            new Pointer.Const(new MSG()),
                            new IOleClientSiteImpl(),
                            new Int32(),
                            new Int32(),
                            new Pointer.Const(new Rect())
                    }),
                    new VirtualMethodCallback("enumVerbs", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new IEnumOLEVERBImpl())
                    }, 0),
                    new VirtualMethodCallback("update", new HResult(), new Parameter[0]),
                    new VirtualMethodCallback("isUpToDate", new HResult(), new Parameter[0]),
                    new VirtualMethodCallback("getUserClassID", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new CLSID())
                    }, 0),
                    new VirtualMethodCallback("getUserType", new HResult(), new Parameter[]{
                            new USERCLASSTYPE(),
                            new Pointer.OutOnly(new BStr())
                    }, 1),
                    new VirtualMethodCallback("setExtent", new HResult(), new Parameter[]{
                            new DVASPECT(),
                            new Pointer.Const(new SIZEL())
                    }),
                    new VirtualMethodCallback("getExtent", new HResult(), new Parameter[]{
                            new DVASPECT(),
                            new Pointer.OutOnly(new SIZEL())
                    }, 1),
                    new VirtualMethodCallback("advise", new HResult(), new Parameter[]{
                            new IAdviseSinkImpl(),
                            new Pointer.OutOnly(new Int32())
                    }, 1),
                    new VirtualMethodCallback("unadvise", new HResult(), new Parameter[]{
                            new Int32()
                    }),
                    new VirtualMethodCallback("enumAdvise", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new IEnumSTATDATAImpl())
                    }, 0),
                    new VirtualMethodCallback("getMiscStatus", new HResult(), new Parameter[]{
                            new DVASPECT(),
                            new Pointer.OutOnly(new OLEMISC())
                    }, 1),
                    new VirtualMethodCallback("setColorScheme", new HResult(), new Parameter[]{
                            new Pointer.Const(new LogPalette())
                    }),
                });
    }
}

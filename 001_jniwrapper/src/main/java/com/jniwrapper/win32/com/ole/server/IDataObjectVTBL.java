/*
 * Builds the native method table for a data object served from Java. It maps slots 3 to 11 to
 * callbacks for reading and writing data by FORMATETC, querying and enumerating formats, and
 * managing advise connections. Each callback returns an HResult and lists the Parameter shapes
 * native callers pass, with a trailing integer naming the output-only argument where one exists.
 * The UInt32 that DAdvise writes out is the token DUnadvise later receives.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.ole.impl.IAdviseSinkImpl;
import com.jniwrapper.win32.com.ole.impl.IEnumFORMATETCImpl;
import com.jniwrapper.win32.com.ole.impl.IEnumSTATDATAImpl;
import com.jniwrapper.win32.com.ole.types.ADVF;
import com.jniwrapper.win32.com.ole.types.DATADIR;
import com.jniwrapper.win32.com.ole.types.FORMATETC;
import com.jniwrapper.win32.com.ole.types.STGMEDIUM;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Inherits the IUnknown callbacks from IUnknownVTBL and adds only the data-object slots.
 */
public class IDataObjectVTBL extends IUnknownVTBL
{
    public IDataObjectVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        // This runs first so the inherited IUnknown slots come before the entries added here; the
        // numbered comments below count from 3 on that basis.
        super(coClassMetaInfo);

        // The array order is the slot order, so an entry inserted or moved shifts every later
        // slot. Trailing integers give the index of the Pointer.OutOnly argument: 1 for getData,
        // getCanonicalFormatEtc and enumFormatEtc, 3 for DAdvise, whose fourth argument receives
        // the UInt32 token, and 0 for enumDAdvise. getDataHere and queryGetData have no
        // output-only argument and so no integer. getDataHere passes its STGMEDIUM through a plain
        // Pointer, while setData passes its medium as Pointer.Const followed by a VariantBool.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]
                 {
                     // 3
                     new CoInterfaceVTBL.VirtualMethodCallback("getData",
                        new HResult(),
                            new Parameter[]
                        {
                             new Pointer.Const(new FORMATETC()),
                             new Pointer.OutOnly(new STGMEDIUM())
                        },
                        1),

                     // 4
                        new CoInterfaceVTBL.VirtualMethodCallback("getDataHere",
                            new HResult(),
                        new Parameter[]
                        {
                         new Pointer.Const(new FORMATETC()),
                         new Pointer(new STGMEDIUM()),
                        }),

                     // 5
                        new CoInterfaceVTBL.VirtualMethodCallback("queryGetData",
                            new HResult(),
                        new Parameter[]
                        {
                         new Pointer.Const(new FORMATETC()),
                        }),

                     // 6
                        new CoInterfaceVTBL.VirtualMethodCallback("getCanonicalFormatEtc",
                            new HResult(),
                        new Parameter[]
                        {
                         new Pointer.Const(new FORMATETC()),
                         new Pointer.OutOnly(new FORMATETC())
                        },
                        1),

                     // 7
                        new CoInterfaceVTBL.VirtualMethodCallback("setData",
                            new HResult(),
                        new Parameter[]
                        {
                         new Pointer.Const(new FORMATETC()),
                         new Pointer.Const(new STGMEDIUM()),
                         new VariantBool()
                        }),

                     // 8
                        new CoInterfaceVTBL.VirtualMethodCallback("enumFormatEtc",
                            new HResult(),
                        new Parameter[]
                        {
                         new DATADIR(),
                         new Pointer.OutOnly(new IEnumFORMATETCImpl())
                        },
                        1),

                     // 9
                        new CoInterfaceVTBL.VirtualMethodCallback("DAdvise",
                            new HResult(),
                        new Parameter[]
                        {
                         new Pointer.Const(new FORMATETC()),
                         new ADVF(),
                         new IAdviseSinkImpl(),
                         new Pointer.OutOnly(new UInt32())},
                        3),

                     // 10
                        new CoInterfaceVTBL.VirtualMethodCallback("DUnadvise",
                            new HResult(),
                        new Parameter[]
                        {
                         new UInt32()}),

                     // 11
                        new CoInterfaceVTBL.VirtualMethodCallback("enumDAdvise",
                            new HResult(),
                        new Parameter[]
                        {
                         new Pointer.OutOnly(new IEnumSTATDATAImpl())
                        },
                        0)

                    });
    }
}

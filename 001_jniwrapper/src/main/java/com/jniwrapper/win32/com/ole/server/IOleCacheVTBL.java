/*
 * Describes the method table that a Java-implemented COM object exposes for the OLE cache
 * interface. The base constructor sets up the IUnknown entries first, and then five callbacks are
 * registered by name. Each callback returns an HResult and lists the native parameter types it
 * receives. The wrappers mark each argument as a value, a const pointer or an out-only pointer.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ole.impl.IDataObjectImpl;
import com.jniwrapper.win32.com.ole.impl.IEnumSTATDATAImpl;
import com.jniwrapper.win32.com.ole.types.ADVF;
import com.jniwrapper.win32.com.ole.types.FORMATETC;
import com.jniwrapper.win32.com.ole.types.STGMEDIUM;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleCacheVTBL extends IUnknownVTBL {
    public IOleCacheVTBL(CoClassMetaInfo metaInfo) {
        // The base call runs first so that the IUnknown callbacks take the opening slots. COM
        // reaches methods by position, so the array below must keep the interface's method order.
        super(metaInfo);

        // Where a trailing number is given, it equals the zero-based position of the out-only
        // parameter. For cache it is 2, the third argument: the Int32 connection value that
        // uncache later receives. For enumCache it is 0.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("cache", new HResult(),
                        new Parameter[]{
                            new Pointer.Const(new FORMATETC()),
                            new ADVF(),
                            new Pointer.OutOnly(new Int32())
                        }, 2),

                new VirtualMethodCallback("uncache", new HResult(),
                        new Parameter[]{
                            new Int32()
                        }),

                new VirtualMethodCallback("enumCache", new HResult(),
                        new Parameter[]{
                            new Pointer.OutOnly(new IEnumSTATDATAImpl())
                        }, 0),

                new VirtualMethodCallback("initCache", new HResult(),
                        new Parameter[]{
                            new IDataObjectImpl()
                        }),

                new VirtualMethodCallback("setData", new HResult(),
                        new Parameter[]{
                            new Pointer.Const(new FORMATETC()),
                            new Pointer.Const(new STGMEDIUM()),
                            new VariantBool()
                        })
        });
    }
}

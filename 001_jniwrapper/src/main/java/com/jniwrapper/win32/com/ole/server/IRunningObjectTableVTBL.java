/*
 * Builds the IRunningObjectTable callback table, appending seven entries after whatever
 * IUnknownVTBL registers. The entries cover registering and revoking an object, querying whether a
 * moniker is running, fetching the object for a moniker, recording and reading change times as CY
 * values, and enumerating running monikers. Each result comes back through a Pointer.OutOnly
 * argument whose position the entry passes as its last constructor argument.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IEnumMonikerImpl;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.types.ROTFLAGS;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL.VirtualMethodCallback;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Custom metadata for IRunningObjectTable interface
 */
public class IRunningObjectTableVTBL extends IUnknownVTBL {
    public IRunningObjectTableVTBL(CoClassMetaInfo coClassMetaInfo) {
        super(coClassMetaInfo);

        // The trailing indexes are zero-based positions. register passes 3 for the out-only Int32
        // after ROTFLAGS, the object and the moniker. getObject and getTimeOfLastChange pass 1
        // because the moniker input comes first, and enumRunning passes 0. noteChangeTime reads
        // its CY through Pointer.Const.
        addMembers(new VirtualMethodCallback[]{
                    new VirtualMethodCallback("register", new HResult(), new Parameter[]{
                            new ROTFLAGS(),
                            new IUnknownImpl(),
                            new IMonikerImpl(),
                            new Pointer.OutOnly(new Int32())
                    }, 3),
                    new VirtualMethodCallback("revoke", new HResult(), new Parameter[]{
                            new Int32()
                    }),
                    new VirtualMethodCallback("isRunning", new HResult(), new Parameter[]{
                            new IMonikerImpl()
                    }),
                    new VirtualMethodCallback("getObject", new HResult(), new Parameter[]{
                            new IMonikerImpl(),
                            new Pointer.OutOnly(new IUnknownImpl())
                    }, 1),
                    new VirtualMethodCallback("noteChangeTime", new HResult(), new Parameter[]{
                            new Int32(),
                            new Pointer.Const(new CY())
                    }),
                    new VirtualMethodCallback("getTimeOfLastChange", new HResult(), new Parameter[]{
                            new IMonikerImpl(),
                            new Pointer.OutOnly(new CY())
                    }, 1),
                    new VirtualMethodCallback("enumRunning", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new IEnumMonikerImpl())
                    }, 0),
                });
    }
}

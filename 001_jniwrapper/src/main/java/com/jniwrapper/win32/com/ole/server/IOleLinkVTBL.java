/*
 * Registers eleven IOleLink callbacks after whatever IUnknownVTBL sets up, so a Java-side link
 * object can be reached through a COM vtable. The entries mostly come in setter and getter pairs
 * for update options, source moniker and source display name, followed by binding, unbinding and
 * update calls. Setters take plain or Pointer.Const inputs. Each getter takes a single
 * Pointer.OutOnly argument and passes that argument's index as the final constructor argument.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.impl.IBindCtxImpl;
import com.jniwrapper.win32.com.ole.types.OLELINKBIND;
import com.jniwrapper.win32.com.ole.types.OLEUPDATE;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL.VirtualMethodCallback;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Custom metadata for IOleLink interface
 */
public class IOleLinkVTBL extends IUnknownVTBL {
    public IOleLinkVTBL(CoClassMetaInfo coClassMetaInfo) {
        super(coClassMetaInfo);

        // The entries keep the interface's declared order because COM resolves methods by
        // position. In each getter the trailing 0 equals the zero-based index of its only
        // parameter; for example, getSourceMoniker's Pointer.OutOnly IMonikerImpl sits at position
        // 0. setSourceMoniker pairs a moniker with a CLSID passed through Pointer.Const, and
        // bindToSource pairs an OLELINKBIND value with a bind context.
        addMembers(new VirtualMethodCallback[]{
                    new VirtualMethodCallback("setUpdateOptions", new HResult(), new Parameter[]{
                            new OLEUPDATE()
                    }),
                    new VirtualMethodCallback("getUpdateOptions", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new OLEUPDATE())
                    }, 0),
                    new VirtualMethodCallback("setSourceMoniker", new HResult(), new Parameter[]{
                            new IMonikerImpl(),
                            new Pointer.Const(new CLSID())
                    }),
                    new VirtualMethodCallback("getSourceMoniker", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new IMonikerImpl())
                    }, 0),
                    new VirtualMethodCallback("setSourceDisplayName", new HResult(), new Parameter[]{
                            new BStr()
                    }),
                    new VirtualMethodCallback("getSourceDisplayName", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new BStr())
                    }, 0),
                    new VirtualMethodCallback("bindToSource", new HResult(), new Parameter[]{
                            new OLELINKBIND(),
                            new IBindCtxImpl()
                    }),
                    new VirtualMethodCallback("bindIfRunning", new HResult(), new Parameter[0]),
                    new VirtualMethodCallback("getBoundSource", new HResult(), new Parameter[]{
                            new Pointer.OutOnly(new IUnknownImpl())
                    }, 0),
                    new VirtualMethodCallback("unbindSource", new HResult(), new Parameter[0]),
                    new VirtualMethodCallback("update", new HResult(), new Parameter[]{
                            new IBindCtxImpl()
                    }),
                });
    }
}

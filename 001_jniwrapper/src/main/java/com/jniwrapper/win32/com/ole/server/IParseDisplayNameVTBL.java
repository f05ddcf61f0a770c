/*
 * Describes the single IParseDisplayName callback, appended after whatever IUnknownVTBL registers.
 * It takes a bind context and a BStr as inputs and returns two values through Pointer.OutOnly
 * arguments.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.ole.impl.IBindCtxImpl;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL.VirtualMethodCallback;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Custom metadata for IParseDisplayName interface
 */
public class IParseDisplayNameVTBL extends IUnknownVTBL {
    public IParseDisplayNameVTBL(CoClassMetaInfo coClassMetaInfo) {
        super(coClassMetaInfo);

        // The trailing 3 points at the fourth parameter, the out-only IMonikerImpl. The out-only
        // Int32 at position 2 is not the one indexed.
        addMembers(new VirtualMethodCallback[]{
                    new VirtualMethodCallback("parseDisplayName", new HResult(), new Parameter[]{
                            new IBindCtxImpl(),
                            new BStr(),
                            new Pointer.OutOnly(new Int32()),
                            new Pointer.OutOnly(new IMonikerImpl())
                    }, 3),
                });
    }
}

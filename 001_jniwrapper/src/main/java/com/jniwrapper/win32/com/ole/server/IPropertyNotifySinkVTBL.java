/*
 * Registers the two IPropertyNotifySink callbacks after whatever IUnknownVTBL adds. Both take a
 * single Int32 and return HResult.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL.VirtualMethodCallback;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.HResult;

/**
 * Custom metadata for IPropertyNotifySink interface
 */
public class IPropertyNotifySinkVTBL extends IUnknownVTBL {
    public IPropertyNotifySinkVTBL(CoClassMetaInfo coClassMetaInfo) {
        super(coClassMetaInfo);

        // Neither entry has an out-only argument, so neither passes a trailing index.
        addMembers(new VirtualMethodCallback[]{
                    new VirtualMethodCallback("onChanged", new HResult(), new Parameter[]{new Int32()}),
                    new VirtualMethodCallback("onRequestEdit", new HResult(), new Parameter[]{new Int32()}),
                });
    }
}

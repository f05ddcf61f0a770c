/*
 * Builds the command-target method table on top of the IUnknown entries so that a Java object can
 * answer command status queries and run commands; both callbacks return an HResult.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.ole.types.OLECMD;
import com.jniwrapper.win32.com.ole.types.OLECMDEXECOPT;
import com.jniwrapper.win32.com.ole.types.OLECMDTEXT;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.Variant;

public class IOleCommandTargetVTBL extends IUnknownVTBL {

    public IOleCommandTargetVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // Neither entry has a trailing number. queryStatus takes the command-group GUID, a count,
        // a plain Pointer to OLECMD that the callee both reads and fills, and an OLECMDTEXT
        // pointer. exec takes the group, a command id, an execution option, a const input Variant
        // and a plain Pointer to the output Variant.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new CoInterfaceVTBL.VirtualMethodCallback("queryStatus", new HResult(), new Parameter[]{
                    new Pointer.Const(new GUID()),
                    new Int32(),
                    new Pointer(new OLECMD()),
                    new Pointer(new OLECMDTEXT())
                }),
                new CoInterfaceVTBL.VirtualMethodCallback("exec", new HResult(), new Parameter[]{
                    new Pointer.Const(new GUID()),
                    new Int32(),
                    new OLECMDEXECOPT(),
                    new Pointer.Const(new Variant()),
                    new Pointer(new Variant())
                })
        });
    }
}

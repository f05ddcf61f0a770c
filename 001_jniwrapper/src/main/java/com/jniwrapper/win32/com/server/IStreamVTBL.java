/*
 * Describes the IStream methods a Java server object exposes to native COM callers, added by the
 * constructor after the IUnknown entries that the superclass sets up. Each entry gives the Java
 * method name, an HResult return prototype and argument prototypes, with stream offsets and sizes
 * carried as 64-bit Int64 values.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IStreamImpl;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.LOCKTYPE;
import com.jniwrapper.win32.com.types.STATFLAG;
import com.jniwrapper.win32.com.types.STATSTG;
import com.jniwrapper.win32.com.types.STGC;
import com.jniwrapper.win32.com.types.STREAM_SEEK;

/**
 * Virtual table to invoke methods on an implemention of IStream.
 */
public class IStreamVTBL extends IUnknownVTBL
{
    /**
     * Builds the table for the class server described by classServer, which is passed on to the
     * superclass unchanged.
     */
    public IStreamVTBL(CoClassMetaInfo classServer)
    {
        super(classServer);

        // Where a trailing number appears, it matches the index of the one Pointer.OutOnly
        // argument. For example, seek takes an offset, a STREAM_SEEK origin and, at index 2, an
        // out Int64 for the new position, while stat and invokeClone have their out pointer at 0.
        // copyTo fills two out Int64 values and gives no number. lockRegion and unlockRegion each
        // take an Int64 offset, an Int64 length and a LOCKTYPE.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
            new CoInterfaceVTBL.VirtualMethodCallback(
                    "seek",
                    new HResult(),
                    new Parameter[]{
                            new Int64(),
                            new STREAM_SEEK(),
                            new Pointer.OutOnly(new Int64())
                    }, 2
            ),
            new CoInterfaceVTBL.VirtualMethodCallback(
                    "setSize",
                    new HResult(),
                    new Parameter[]{
                            new Int64()
                    }
            ),
            new CoInterfaceVTBL.VirtualMethodCallback(
                    "copyTo",
                    new HResult(),
                    new Parameter[]{
                            new IStreamImpl(),
                            new Int64(),
                            new Pointer.OutOnly(new Int64()),
                            new Pointer.OutOnly(new Int64())
                    }
            ),
            new CoInterfaceVTBL.VirtualMethodCallback(
                    "commit",
                    new HResult(),
                    new Parameter[]{
                            new STGC()
                    }
            ),
            new CoInterfaceVTBL.VirtualMethodCallback(
                    "revert",
                    new HResult(),
                    new Parameter[]{}
            ),
            new CoInterfaceVTBL.VirtualMethodCallback(
                    "lockRegion",
                    new HResult(),
                    new Parameter[]{
                            new Int64(),
                            new Int64(),
                            new LOCKTYPE()
                    }
            ),
            new CoInterfaceVTBL.VirtualMethodCallback(
                    "unlockRegion",
                    new HResult(),
                    new Parameter[]{
                            new Int64(),
                            new Int64(),
                            new LOCKTYPE()
                    }
            ),
            new CoInterfaceVTBL.VirtualMethodCallback(
                    "stat",
                    new HResult(),
                    new Parameter[]{
                            new Pointer.OutOnly(new STATSTG()),
                            new STATFLAG()
                    }, 0
            ),
            new CoInterfaceVTBL.VirtualMethodCallback(
                    "invokeClone",
                    new HResult(),
                    new Parameter[]{
                            new Pointer.OutOnly(new IStreamImpl())
                    }, 0
            )
        });
    }
}

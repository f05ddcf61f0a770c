/*
 * Builds the vtable for a Java object that serves a byte store to native COM code. After the
 * IUnknown table it extends, seven callbacks are appended: positioned reads and writes, flush,
 * resizing, region locking and unlocking, and status. Each maps a Java method name to an HResult
 * return and a parameter template that drives argument marshalling, and the array order fixes the
 * slot each method occupies.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.STATFLAG;
import com.jniwrapper.win32.com.types.STATSTG;

public class ILockBytesVTBL extends IUnknownVTBL
{
    public ILockBytesVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);

        // Entries stay in interface order, since COM locates them by slot. readAt and writeAt
        // share one signature: a CY, an untyped buffer pointer, an Int32 and an out Int32, with
        // the trailing 3 equal to that out pointer's position. lockRegion and unlockRegion take
        // two CYs and an Int32. stat writes a STATSTG through the pointer at index 0 and also
        // takes a STATFLAG.
        addMembers(new VirtualMethodCallback[]
            {
                new VirtualMethodCallback(
                    "readAt",
                    new HResult(),
                    new Parameter[]
                    {
                        new CY(), new Pointer.Void(),
                        new Int32(), new Pointer.OutOnly(new Int32())
                    },
                    3
                ),
                new VirtualMethodCallback(
                    "writeAt",
                    new HResult(),
                    new Parameter[]
                    {
                        new CY(), new Pointer.Void(),
                        new Int32(), new Pointer.OutOnly(new Int32())
                    },
                    3
                ),
                new VirtualMethodCallback(
                    "flush",
                    new HResult(),
                    new Parameter[]{ }
                ),
                new VirtualMethodCallback(
                    "setSize",
                    new HResult(),
                    new Parameter[]
                    {
                        new CY(),
                    }
                ),
                new VirtualMethodCallback(
                    "lockRegion",
                    new HResult(),
                    new Parameter[]
                    {
                        new CY(),
                        new CY(),
                        new Int32()
                    }
                ),
                new VirtualMethodCallback(
                    "unlockRegion",
                    new HResult(),
                    new Parameter[]
                    {
                        new CY(),
                        new CY(),
                        new Int32()
                    }
                ),
                new VirtualMethodCallback(
                    "stat",
                    new HResult(),
                    new Parameter[]
                    {
                        new Pointer.OutOnly(new STATSTG()),
                        new STATFLAG()
                    },
                    0
                )
            });
    }
}

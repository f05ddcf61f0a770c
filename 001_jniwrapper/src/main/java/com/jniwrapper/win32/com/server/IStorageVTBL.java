/*
 * Declares which IStorage methods a Java COM server object offers to native callers, appended to
 * the IUnknown table that the superclass starts. Each added entry gives a Java method name, a
 * prototype of the native return value and prototypes of the native arguments. Values the Java
 * method hands back are wrapped in Pointer.OutOnly, read-only inputs such as the IID array,
 * FileTime and CLSID in Pointer.Const, and untyped pointers in Pointer.Void. The class keeps no
 * state of its own and fills the table once, in the constructor.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.impl.IEnumSTATSTGImpl;
import com.jniwrapper.win32.com.impl.IStorageImpl;
import com.jniwrapper.win32.com.impl.IStreamImpl;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.SNB;
import com.jniwrapper.win32.com.types.STATFLAG;
import com.jniwrapper.win32.com.types.STATSTG;
import com.jniwrapper.win32.com.types.STGC;
import com.jniwrapper.win32.com.types.STGM;
import com.jniwrapper.win32.io.FileTime;

/**
 * Virtual table to invoke methods on an implemention of IStorage.
 */
public class IStorageVTBL extends IUnknownVTBL
{
    /**
     * Takes the metadata of the class server that owns the objects reached through this table;
     * IUnknownClassServerImpl passes itself in this role when it builds its IUnknown table, since
     * it implements CoClassMetaInfo.
     */
    public IStorageVTBL(CoClassMetaInfo classServer)
    {
        // The superclass sets up the IUnknown part of the table before any IStorage entry is
        // added, so the IStorage entries come after IUnknown's.
        super(classServer);
        // The array keeps the IStorage method order that COM uses, from CreateStream to Stat. COM
        // clients call through a vtable by slot position, so reordering, inserting or dropping an
        // entry would route native calls to the wrong Java method. Where a trailing number is
        // given, it equals the position of the single Pointer.OutOnly argument: createStream has
        // five arguments with its IStreamImpl out pointer at index 4, openStorage has six with its
        // out pointer at 5, and stat has its STATSTG out pointer at 0. Entries without an out
        // argument, such as commit or copyTo, give no number, and revert passes an empty parameter
        // array.
        addMembers(
                new CoInterfaceVTBL.VirtualMethodCallback[]{
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "createStream",
                                new HResult(),
                                new Parameter[]{
                                        new BStr(),
                                        new STGM(),
                                        new UInt32(),
                                        new UInt32(),
                                        new Pointer.OutOnly(new IStreamImpl())
                                },
                                4
                        ),
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "openStream",
                                new HResult(),
                                new Parameter[]{
                                        new BStr(),
                                        new Pointer.Void(),
                                        new STGM(),
                                        new UInt32(),
                                        new Pointer.OutOnly(new IStreamImpl())
                                },
                                4
                        ),
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "createStorage",
                                new HResult(),
                                new Parameter[]{
                                        new BStr(),
                                        new STGM(),
                                        new UInt32(),
                                        new UInt32(),
                                        new Pointer.OutOnly(new IStorageImpl())
                                },
                                4
                        ),
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "openStorage",
                                new HResult(),
                                new Parameter[]{
                                        new BStr(),
                                        new IStorageImpl(),
                                        new STGM(),
                                        new SNB(),
                                        new UInt32(),
                                        new Pointer.OutOnly(new IStorageImpl())
                                },
                                5
                        ),
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "copyTo",
                                new HResult(),
                                new Parameter[]{
                                        new UInt32(),
                                        new Pointer.Const(
                                                new ComplexArray(
                                                        new IID(),
                                                        1
                                                )
                                        ),
                                        new SNB(),
                                        new IStorageImpl()
                                }
                        ),
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "moveElementTo",
                                new HResult(),
                                new Parameter[]{
                                        new BStr(),
                                        new IStorageImpl(),
                                        new BStr(),
                                        new STGM()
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
                                "enumElements",
                                new HResult(),
                                new Parameter[]{
                                        new UInt32(),
                                        new Pointer.Void(),
                                        new UInt32(),
                                        new Pointer.OutOnly(new IEnumSTATSTGImpl())
                                },
                                3
                        ),
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "destroyElement",
                                new HResult(),
                                new Parameter[]{
                                        new BStr()
                                }
                        ),
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "renameElement",
                                new HResult(),
                                new Parameter[]{
                                        new BStr(),
                                        new BStr()
                                }
                        ),
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "setElementTimes",
                                new HResult(),
                                new Parameter[]{
                                        new BStr(),
                                        new Pointer.Const(new FileTime()),
                                        new Pointer.Const(new FileTime()),
                                        new Pointer.Const(new FileTime())
                                }
                        ),
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "setClass",
                                new HResult(),
                                new Parameter[]{
                                        new BStr(),
                                        new Pointer.Const(new CLSID())
                                }
                        ),
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "setStateBits",
                                new HResult(),
                                new Parameter[]{
                                        new UInt32(),
                                        new UInt32()
                                }
                        ),
                        new CoInterfaceVTBL.VirtualMethodCallback(
                                "stat",
                                new HResult(),
                                new Parameter[]{
                                        new Pointer.OutOnly(new STATSTG()),
                                        new STATFLAG()
                                },
                                0
                        )
                }
        );
    }
}

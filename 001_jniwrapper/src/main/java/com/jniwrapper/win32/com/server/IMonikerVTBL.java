/*
 * Describes the vtable of a Java-implemented COM moniker. The constructor appends fifteen moniker
 * callbacks after the entries inherited through IPersistStreamVTBL: binding, reducing and
 * composing, enumeration, comparison and hashing, running-state and last-change queries,
 * inversion, prefix and relative-path computation, display-name conversion, and a system-moniker
 * query. Every entry names the Java method invoked and gives return and parameter templates for
 * marshalling.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IEnumMonikerImpl;
import com.jniwrapper.win32.com.impl.IMonikerImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.impl.IBindCtxImpl;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CY;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Sits at the end of a chain of constructors. IPersistVTBL adds getClassID, then
 * IPersistStreamVTBL adds isDirty, load, save and getSizeMax. Java runs each super constructor to
 * completion before the subclass body, so the moniker entries are appended only after those.
 */
public class IMonikerVTBL extends IPersistStreamVTBL
{
    /**
     * Interface arguments arrive as objects such as IBindCtxImpl and IMonikerImpl. Requested
     * interface IDs come in through Pointer.Const(IID), and results such as getTimeOfLastChange's
     * CY or getDisplayName's BStr go out through Pointer.OutOnly.
     */
    public IMonikerVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);

        // Where a callback has an out parameter, a trailing integer equals that parameter's
        // zero-based position. For example, bindToObject has four arguments and gives 3, and
        // parseDisplayName gives 4, although both of its last two arguments are out pointers.
        // isEqual and isRunning return a raw Int32 and carry no index, having no out pointer.
        // reduce passes its third argument as a plain Pointer to an IMonikerImpl, unlike the
        // OutOnly pointer at index 3 after it. enum, composeWith and relativePathTo likewise give
        // the index of their last argument.
        addMembers(new VirtualMethodCallback[]
        {
            new VirtualMethodCallback(
                "bindToObject",
                new HResult(),
                new Parameter[]
                {
                    new IBindCtxImpl(),
                    new IMonikerImpl(),
                    new Pointer.Const(new IID()),
                    new Pointer.OutOnly(new IUnknownImpl())
                },
                3
            ),
            new VirtualMethodCallback(
                "bindToStorage",
                new HResult(),
                new Parameter[]
                {
                    new IBindCtxImpl(),
                    new IMonikerImpl(),
                    new Pointer.Const(new IID()),
                    new Pointer.OutOnly(new IUnknownImpl())
                },
                3
            ),
            new VirtualMethodCallback(
                "reduce",
                new HResult(),
                new Parameter[]
                {
                    new IBindCtxImpl(),
                    new Int32(),
                    new Pointer(new IMonikerImpl()),
                    new Pointer.OutOnly(new IMonikerImpl())
                },
                3
            ),
            new VirtualMethodCallback(
                "composeWith",
                new HResult(),
                new Parameter[]
                {
                    new IMonikerImpl(),
                    new VariantBool(),
                    new Pointer.OutOnly(new IMonikerImpl())
                },
                2
            ),
            new VirtualMethodCallback("enum", new HResult(), new Parameter[]
            {
                new VariantBool(),
                new Pointer.OutOnly(new IEnumMonikerImpl())
            },
            1
            ),
            new VirtualMethodCallback(
                "isEqual",
                new Int32(),
                new Parameter[]
                {
                    new IMonikerImpl()
                }
            ),
            new VirtualMethodCallback(
                "hash",
                new HResult(), new Parameter[]
                {
                    new Pointer.OutOnly(new Int32())
                },
                0),
            new VirtualMethodCallback(
                "isRunning",
                new Int32(),
                new Parameter[]
                {
                    new IBindCtxImpl(),
                    new IMonikerImpl(),
                    new IMonikerImpl()
                }
            ),
            new VirtualMethodCallback(
                "getTimeOfLastChange",
                new HResult(),
                new Parameter[]
                {
                    new IBindCtxImpl(),
                    new IMonikerImpl(),
                    new Pointer.OutOnly(new CY())
                },
                2
            ),
            new VirtualMethodCallback(
                "inverse",
                new HResult(), new Parameter[]
                {
                    new Pointer.OutOnly(new IMonikerImpl())
                },
                0
            ),
            new VirtualMethodCallback(
                "commonPrefixWith",
                new HResult(),
                new Parameter[]
                {
                    new IMonikerImpl(),
                    new Pointer.OutOnly(new IMonikerImpl())
                },
                1
            ),
            new VirtualMethodCallback(
                "relativePathTo",
                new HResult(),
                new Parameter[]
                {
                    new IMonikerImpl(),
                    new Pointer.OutOnly(new IMonikerImpl())
                },
                1
            ),
            new VirtualMethodCallback(
                "getDisplayName",
                new HResult(), new Parameter[]
                {
                    new IBindCtxImpl(),
                    new IMonikerImpl(),
                    new Pointer.OutOnly(new BStr())
                },
                2
            ),
            new VirtualMethodCallback(
                "parseDisplayName",
                new HResult(),
                new Parameter[]
                {
                    new IBindCtxImpl(),
                    new IMonikerImpl(),
                    new BStr(),
                    new Pointer.OutOnly(new Int32()),
                    new Pointer.OutOnly(new IMonikerImpl())
                },
                4
            ),
            new VirtualMethodCallback(
                "isSystemMoniker",
                new HResult(), new Parameter[]
                {
                    new Pointer.OutOnly(new Int32())
                },
                0
            )
        });
    }
}

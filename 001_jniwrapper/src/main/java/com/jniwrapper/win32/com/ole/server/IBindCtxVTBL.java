/*
 * Builds the native method table for a bind context served from Java. It maps slots 3 to 12 to
 * callbacks that register bound objects, hold bind options, hand out the running object table and
 * keep named object parameters. Every entry returns an HResult. The array order is the slot order
 * native callers rely on, so entries must not be reordered or removed.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IEnumStringImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.impl.IRunningObjectTableImpl;
import com.jniwrapper.win32.com.ole.types.BIND_OPTS;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.IUnknownVTBL;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.HResult;

public class IBindCtxVTBL extends IUnknownVTBL
{
    public IBindCtxVTBL(CoClassMetaInfo coClassMetaInfo)
    {
        // This runs before addMembers so the inherited IUnknown slots come first, which is why the
        // numbered comments below start at 3.
        super(coClassMetaInfo);

        // Where a callback ends with an integer, it equals the position of its Pointer.OutOnly
        // argument: 0 for getRunningObjectTable and enumObjectParam, and 1 for getObjectParam.
        // getBindOptions passes its BIND_OPTS through a plain Pointer and has no such integer.
        addMembers(new VirtualMethodCallback[]{
            // 3
            new VirtualMethodCallback("registerObjectBound",
                    new HResult(), new Parameter[]{
                new IUnknownImpl()}),

            // 4
            new VirtualMethodCallback(
                    "revokeObjectBound",
                    new HResult(), new Parameter[]{
                new IUnknownImpl()}),

            // 5
            new VirtualMethodCallback(
                    "releaseBoundObjects",
                    new HResult(), new Parameter[]{

            }),

            // 6
            new VirtualMethodCallback("setBindOptions",
                    new HResult(), new Parameter[]{
                new Pointer.Const(new BIND_OPTS())}),

            // 7
            new VirtualMethodCallback("getBindOptions",
                    new HResult(), new Parameter[]{
                new Pointer(new BIND_OPTS())}),

            // 8
            new VirtualMethodCallback("getRunningObjectTable",
                    new HResult(), new Parameter[]{
                new Pointer.OutOnly(new IRunningObjectTableImpl())}, 0),

            // 9
            new VirtualMethodCallback("registerObjectParam",
                                      new HResult(),
                new Parameter[]{
                    new BStr(),
                    new IUnknownImpl()}),

            // 10
            new VirtualMethodCallback("getObjectParam",
                                      new HResult(), new Parameter[]{
                new BStr(),
                new Pointer.OutOnly(new IUnknownImpl())
            }, 1),

            // 11
            new VirtualMethodCallback("enumObjectParam",
                                      new HResult(),
                new Parameter[]{
                    new Pointer.OutOnly(new IEnumStringImpl())}, 0),

            // 12
            new VirtualMethodCallback("revokeObjectParam",
                                      new HResult(), new Parameter[]{
                new BStr(),
            }),

        });
    }
}

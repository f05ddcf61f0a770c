/*
 * Adds the single queryService callback after the IUnknown slots of the table this class extends,
 * so a Java object can answer native service requests.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;

public class IServiceProviderVTBL extends IUnknownVTBL
{
    public IServiceProviderVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);
        // Both identifiers come in through Pointer.Const. The result is returned as an
        // IUnknownImpl through an OutOnly pointer, with no trailing index given.
        addMembers(
            new VirtualMethodCallback[]
            {
                new VirtualMethodCallback("queryService", new HResult(), new Parameter[]
                {
                    new Pointer.Const(new GUID()),
                    new Pointer.Const(new IID()),
                    new Pointer.OutOnly(new IUnknownImpl())
                }),
            }
        );
    }
}

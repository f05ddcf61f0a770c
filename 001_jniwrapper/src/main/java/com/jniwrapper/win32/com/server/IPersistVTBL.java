/*
 * Appends the single getClassID callback to the IUnknown table. The file, stream, stream-init and
 * storage persistence tables shown here all extend this class.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.HResult;

public class IPersistVTBL extends IUnknownVTBL
{
    public IPersistVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);
        // getClassID passes its CLSID through a plain Pointer and has no trailing index.
        addMembers(
                new VirtualMethodCallback[]
                {
                    new VirtualMethodCallback("getClassID", new HResult(),
                                              new Parameter[]{ new Pointer(new CLSID())}),
                }
        );
    }
}

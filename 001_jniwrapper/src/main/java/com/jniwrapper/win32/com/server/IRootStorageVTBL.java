/*
 * Appends one callback, switchToFile, to the IUnknown table. It takes a single BStr argument and
 * returns an HResult to the native caller.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.HResult;

public class IRootStorageVTBL extends IUnknownVTBL
{
    public IRootStorageVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);
        addMembers(
            new VirtualMethodCallback[]
            {
                new VirtualMethodCallback("switchToFile", new HResult(), new Parameter[]{new BStr()}),
            }
        );
    }
}

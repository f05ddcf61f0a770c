/*
 * Registers the OLE container callbacks after the parse-display-name base table, matching COM,
 * where IOleContainer derives from IParseDisplayName rather than directly from IUnknown.
 */
package com.jniwrapper.win32.com.ole.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.impl.IEnumUnknownImpl;
import com.jniwrapper.win32.com.ole.types.OLECONTF;
import com.jniwrapper.win32.com.server.CoClassMetaInfo;
import com.jniwrapper.win32.com.server.CoInterfaceVTBL;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IOleContainerVTBL extends IParseDisplayNameVTBL {
    public IOleContainerVTBL(CoClassMetaInfo metaInfo) {
        super(metaInfo);

        // The trailing 1 on enumObjects matches its second parameter, the out-only IEnumUnknown,
        // while lockContainer gets its lock flag as a VariantBool.
        addMembers(new CoInterfaceVTBL.VirtualMethodCallback[]{
                new VirtualMethodCallback("enumObjects", new HResult(), new Parameter[]{
                            new OLECONTF(), new Pointer.OutOnly(new  IEnumUnknownImpl())
                        }, 1),
                new VirtualMethodCallback("lockContainer", new HResult(), new Parameter[]{new VariantBool()})
        });
    }
}

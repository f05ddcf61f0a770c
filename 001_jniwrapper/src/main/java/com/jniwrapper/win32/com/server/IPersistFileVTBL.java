/*
 * Lays out the callbacks for a Java object that persists itself to a file for COM callers. The
 * class extends the IPersist table, whose constructor has already appended getClassID, and adds
 * isDirty, load, save, saveCompleted and getCurFile in interface order.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.STGM;
import com.jniwrapper.win32.com.types.VariantBool;

public class IPersistFileVTBL extends IPersistVTBL
{
    public IPersistFileVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);

        // File names travel as BStr. load also takes an STGM mode, and save takes a VariantBool.
        // isDirty returns a raw Int32. Only getCurFile has an out parameter, its BStr at index 0.
        addMembers(new VirtualMethodCallback[]
        {
            new VirtualMethodCallback(
                "isDirty",
                new Int32(),
                new Parameter[]{ }
            ),
            new VirtualMethodCallback(
                "load",
                new HResult(),
                new Parameter[]
                {
                    new BStr(),
                    new STGM()
                }
            ),
            new VirtualMethodCallback(
                "save",
                new HResult(),
                new Parameter[]
                {
                    new BStr(),
                    new VariantBool()
                }
            ),
            new VirtualMethodCallback(
                "saveCompleted",
                new HResult(),
                new Parameter[]
                {
                    new BStr()
                }
            ),
            new VirtualMethodCallback(
                "getCurFile",
                new HResult(),
                new Parameter[]
                {
                    new Pointer.OutOnly(new BStr()),
                },
                0
            )
        });
    }
}

/*
 * Declares the callbacks through which a Java object persists into a COM structured-storage
 * object. After getClassID, which is appended by the IPersist table this class extends, the
 * constructor adds isDirty, initNew, load, save, saveCompleted and handsOffStorage.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.win32.com.impl.IStorageImpl;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.VariantBool;

public class IPersistStorageVTBL extends IPersistVTBL
{
    public IPersistStorageVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);

        // Each storage argument is an IStorageImpl passed in, and none of the six entries has an
        // out parameter or a trailing index. isDirty returns a raw Int32, and the rest return
        // HResult. The trailing comma in the array adds no entry.
        addMembers(
                new VirtualMethodCallback[]
                {
                    new VirtualMethodCallback("isDirty", new Int32(),
                                              new Parameter[]{}),
                    new VirtualMethodCallback("initNew", new HResult(),
                                              new Parameter[]{new IStorageImpl()}),
                    new VirtualMethodCallback("load", new HResult(),
                                              new Parameter[]{new IStorageImpl()}),
                    new VirtualMethodCallback("save", new HResult(),
                                              new Parameter[]
                                              {
                                                  new IStorageImpl(),
                                                  new VariantBool()
                                              }),
                    new VirtualMethodCallback("saveCompleted", new HResult(),
                                              new Parameter[]{new IStorageImpl()}),
                    new VirtualMethodCallback("handsOffStorage", new HResult(),
                                              new Parameter[]{}),
                }
        );
    }
}

/*
 * Appends the IDispatchEx slots after the inherited IDispatch entries, in the order IDispatchEx
 * defines them. Slots with an out index expect a Java method that takes the remaining parameters
 * and returns the out value.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.impl.IServiceProviderImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.DispID;
import com.jniwrapper.win32.com.types.DispParams;
import com.jniwrapper.win32.com.types.ExcepInfo;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.LCID;
import com.jniwrapper.win32.com.types.Variant;

public class IDispatchExVTBL extends IDispatchVTBL
{
    public IDispatchExVTBL(CoClassMetaInfo info)
    {
        super(info);
        // For example, getDispID with index 2 calls a Java method taking two arguments and
        // returning a DispID, which is checked against the out object's class and length.
        // getNameSpaceParent with index 0 calls a method with no arguments. invokeEx,
        // deleteMemberByName and deleteMemberByDispID have no index, so their out pointers are
        // passed along with the other parameters. Any Java exception becomes an HResult error
        // code, because every slot here returns HResult.
        addMembers(new VirtualMethodCallback[]{
            new VirtualMethodCallback("getDispID", new HResult(),
                new Parameter[]{new BStr(), new UInt32(), new Pointer.OutOnly(new DispID())},
                2
            ),
            new VirtualMethodCallback("invokeEx", new HResult(),
                new Parameter[]{new DispID(), new LCID(), new UInt16(),
                    new Pointer(new DispParams()), new Pointer.OutOnly(new Variant()),
                    new Pointer.OutOnly(new ExcepInfo()), new IServiceProviderImpl()}),
            new VirtualMethodCallback("deleteMemberByName", new HResult(),
                new Parameter[]{new BStr(), new UInt32()}),
            new VirtualMethodCallback("deleteMemberByDispID", new HResult(),
                new Parameter[]{new DispID()}),
            new VirtualMethodCallback("getMemberProperties", new HResult(),
                new Parameter[]{new DispID(), new UInt32(), new Pointer.OutOnly(new UInt32())},
                2
            ),
            new VirtualMethodCallback("getMemberName", new HResult(),
                new Parameter[]{new DispID(), new Pointer.OutOnly(new BStr())},
                1
            ),
            new VirtualMethodCallback("getNextDispID", new HResult(),
                new Parameter[]{new UInt32(), new DispID(), new Pointer.OutOnly(new DispID())},
                2
            ),
            new VirtualMethodCallback("getNameSpaceParent", new HResult(),
                new Parameter[]{new Pointer.OutOnly(new IUnknownImpl())},
                0
            )
        });
    }
}

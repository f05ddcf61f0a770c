/*
 * Appends the four IDispatch slots after the inherited IUnknown entries: getTypeInfoCount,
 * getTypeInfo, getIDsOfNames and invoke. Each returns an HResult, so Java exceptions are reported
 * as error codes rather than thrown to native code.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.win32.com.impl.ITypeInfoImpl;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.DispID;
import com.jniwrapper.win32.com.types.DispParams;
import com.jniwrapper.win32.com.types.ExcepInfo;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.LCID;
import com.jniwrapper.win32.com.types.Variant;

public class IDispatchVTBL extends IUnknownVTBL
{
    public IDispatchVTBL(CoClassMetaInfo info)
    {
        super(info);
        // getTypeInfoCount, with index 0, maps to a no-argument Java method whose returned UInt
        // fills the out pointer. getTypeInfo, with index 2, takes the UInt and LCID and returns
        // the type info. getIDsOfNames and invoke have no index, so the Java methods receive every
        // parameter, out pointers included. The name and DISPID arrays are declared with one
        // element each.
        addMembers(new VirtualMethodCallback[]{
            new VirtualMethodCallback("getTypeInfoCount", new HResult(),
                new Parameter[]{new Pointer.OutOnly(new UInt())},
                0
            ),
            new VirtualMethodCallback("getTypeInfo", new HResult(),
                new Parameter[]{new UInt(), new LCID(), new Pointer.OutOnly(new ITypeInfoImpl())},
                2),
            new VirtualMethodCallback("getIDsOfNames", new HResult(),
                new Parameter[]{
                    new Pointer.Const(new IID()), new Pointer.Const(new ComplexArray(new BStr(), 1)),
                    new UInt(), new LCID(), new Pointer.OutOnly(new ComplexArray(new DispID(), 1))}),
            new VirtualMethodCallback("invoke", new HResult(),
                new Parameter[]{new DispID(), new Pointer.Const(new IID()), new LCID(), new UInt16(),
                    new Pointer(new DispParams()), new Pointer.OutOnly(new Variant()),
                    new Pointer.OutOnly(new ExcepInfo()), new Pointer.OutOnly(new UInt())})
        });
    }
}

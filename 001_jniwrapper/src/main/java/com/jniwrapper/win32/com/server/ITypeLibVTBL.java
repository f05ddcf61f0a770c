/*
 * Describes the ten ITypeLib methods a Java server object exposes to native COM callers. They are
 * appended to the IUnknown table that the superclass sets up, in ITypeLib's COM method order, so
 * each vtable slot reaches the matching Java method.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.impl.ITypeCompImpl;
import com.jniwrapper.win32.com.impl.ITypeInfoImpl;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.MemberID;
import com.jniwrapper.win32.com.types.TLibAttr;
import com.jniwrapper.win32.com.types.TypeKind;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Virtual table to invoke methods on an implemention of ITypeLib.
 */
public class ITypeLibVTBL extends IUnknownVTBL
{
    /**
     * Builds the table for the given class server metadata, which is handed to the superclass
     * unchanged.
     */
    public ITypeLibVTBL(CoClassMetaInfo classServer)
    {
        super(classServer);
        // getTypeInfoCount takes no arguments and returns a plain count rather than an HResult, so
        // its return prototype is UInt. releaseTLibAttr has a null return prototype, as it returns
        // nothing in COM, and takes back the TLibAttr that getLibAttr hands out through a pointer
        // to a pointer. In findName the last argument is a plain Pointer rather than
        // Pointer.OutOnly because COM reads the array size from it and then writes the number of
        // matches into it. Trailing numbers, where present, equal the index of the single out
        // argument, for example 2 for the VariantBool in isName.
        addMembers(
            new CoInterfaceVTBL.VirtualMethodCallback[]{
                new CoInterfaceVTBL.VirtualMethodCallback(
                    "getTypeInfoCount",
                    new UInt(),
                    new Parameter[]{}
                ),

				new CoInterfaceVTBL.VirtualMethodCallback(
					 "getTypeInfo",
					 new HResult(),
					 new Parameter[]{
						new UInt(),
						new Pointer.OutOnly(new ITypeInfoImpl())
					 }, 1
				 ),

				new CoInterfaceVTBL.VirtualMethodCallback(
					 "getTypeInfoType",
					 new HResult(),
					 new Parameter[]{
						new UInt(),
						new Pointer.OutOnly(new TypeKind())
					 }, 1
				 ),

				new CoInterfaceVTBL.VirtualMethodCallback(
					 "getTypeInfoOfGuid",
					 new HResult(),
					 new Parameter[]{
						new Pointer.Const(new GUID()),
						new Pointer.OutOnly(new ITypeInfoImpl())
					 }, 1
				 ),

				new CoInterfaceVTBL.VirtualMethodCallback(
					 "getLibAttr",
					 new HResult(),
					 new Parameter[]{
						new Pointer.OutOnly(
							new Pointer(
								new TLibAttr()
							)
						 )
					 }, 0
				 ),

				new CoInterfaceVTBL.VirtualMethodCallback(
					 "getTypeComp",
					 new HResult(),
					 new Parameter[]{
						new Pointer.OutOnly(
							new ITypeCompImpl()
						)
					 }, 0
				 ),

				new CoInterfaceVTBL.VirtualMethodCallback(
					 "getDocumentation",
					 new HResult(),
					 new Parameter[]{
						 new Int(),
						 new Pointer.OutOnly(new BStr()),
						 new Pointer.OutOnly(new BStr()),
						 new Pointer.OutOnly(new UInt32()),
						 new Pointer.OutOnly(new BStr())
					 }
				 ),

				new CoInterfaceVTBL.VirtualMethodCallback(
					 "isName",
					 new HResult(),
					 new Parameter[]{
						  new BStr(),
						  new ULongInt(),
						  new Pointer.OutOnly(new VariantBool())
					  }, 2
				  ),

				new CoInterfaceVTBL.VirtualMethodCallback(
					 "findName",
					 new HResult(),
					 new Parameter[]{
						  new BStr(),
						  new ULongInt(),
						  new Pointer.OutOnly(new ITypeInfoImpl()),
						  new Pointer.OutOnly(new MemberID()),
						  new Pointer(new UInt16())
					  }
				  ),

				  new CoInterfaceVTBL.VirtualMethodCallback(
					 "releaseTLibAttr",
					 null,
					 new Parameter[]{
						new Pointer(new TLibAttr())
					 }
				  )

            }
        );
    }
}

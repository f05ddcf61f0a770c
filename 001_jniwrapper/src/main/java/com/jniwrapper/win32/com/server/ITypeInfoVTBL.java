/*
 * Describes the ITypeInfo methods a Java server object exposes to native COM callers, as nineteen
 * entries appended to the IUnknown table that the superclass starts. Each entry holds the Java
 * method name, a prototype for the native return and prototypes for the arguments. The entries
 * follow ITypeInfo's COM method order from GetTypeAttr to ReleaseVarDesc, which matters because
 * COM callers reach methods by vtable slot position.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.impl.IDispatchImpl;
import com.jniwrapper.win32.com.impl.ITypeCompImpl;
import com.jniwrapper.win32.com.impl.ITypeInfoImpl;
import com.jniwrapper.win32.com.impl.ITypeLibImpl;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.DispParams;
import com.jniwrapper.win32.com.types.ExcepInfo;
import com.jniwrapper.win32.com.types.FuncDesc;
import com.jniwrapper.win32.com.types.HRefType;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.InvokeKind;
import com.jniwrapper.win32.com.types.MemberID;
import com.jniwrapper.win32.com.types.TypeAttr;
import com.jniwrapper.win32.com.types.VarDesc;
import com.jniwrapper.win32.com.types.Variant;

/**
 * Virtual table to invoke methods on an implemention of ITypeInfo.
 */
public class ITypeInfoVTBL extends IUnknownVTBL
{
    /**
     * Builds the table for the given class server metadata, which goes to the superclass
     * unchanged. Among the entries, invoke takes the target as an IDispatchImpl, a member id,
     * UInt16 flags and a pointer to DispParams. It returns a result Variant, an ExcepInfo and a
     * UInt argument-error index through three out arguments, so it gives no trailing number.
     */
    public ITypeInfoVTBL(CoClassMetaInfo classServer)
    {
        super(classServer);
        // getTypeAttr, getFuncDesc and getVarDesc hand back a pointer to a structure, so their out
        // argument wraps a pointer to a pointer. The three release entries take the same structure
        // types by pointer, as COM has callers return such structures, and their null return
        // prototype matches COM methods that return nothing. A trailing number, where present,
        // equals the index of the single Pointer.OutOnly argument: for getFuncDesc the UInt index
        // sits at 0 and the out pointer at 1, so the number is 1. Name and id arrays in getNames
        // and getIDsOfNames use a ComplexArray prototype of length 1.
        addMembers(
            new CoInterfaceVTBL.VirtualMethodCallback[]{
                new CoInterfaceVTBL.VirtualMethodCallback(
                    "getTypeAttr",
                    new HResult(),
                    new Parameter[]{
                        new Pointer.OutOnly(
                            new Pointer(
                                new TypeAttr()
                            )
                        )
                    }, 0
                ),

                new CoInterfaceVTBL.VirtualMethodCallback(
                    "getTypeComp",
                    new HResult(),
                    new Parameter[]{
                        new Pointer.OutOnly(new ITypeCompImpl())
                    }, 0
                ),

				new CoInterfaceVTBL.VirtualMethodCallback(
					 "getFuncDesc",
					 new HResult(),
					 new Parameter[]{
						new UInt(),
						new Pointer.OutOnly(
							new Pointer(
								new FuncDesc()
							)
						 )
					 }, 1
				 ),

				new CoInterfaceVTBL.VirtualMethodCallback(
					 "getVarDesc",
					 new HResult(),
					 new Parameter[]{
						new UInt(),
						new Pointer.OutOnly(
							new Pointer(
								new VarDesc()
							)
						 )
					 }, 1
				 ),

				new CoInterfaceVTBL.VirtualMethodCallback(
					 "getNames",
					 new HResult(),
					 new Parameter[]{
						 new MemberID(),
						 new Pointer(new ComplexArray(new BStr(), 1)),
						 new UInt(),
						 new Pointer.OutOnly(new UInt())
					 }
				 ),

				 new CoInterfaceVTBL.VirtualMethodCallback(
					"getRefTypeOfImplType",
					new HResult(),
					new Parameter[]{
						new UInt(),
						new Pointer.OutOnly(new HRefType())
					}, 1
				),

				 new CoInterfaceVTBL.VirtualMethodCallback(
					"getImplTypeFlags",
					new HResult(),
					new Parameter[]{
						new UInt(),
						new Pointer.OutOnly(new Int())
					}, 1
				),

				new CoInterfaceVTBL.VirtualMethodCallback(
					"getIDsOfNames",
					new HResult(),
					new Parameter[]{
						new Pointer.Const(new ComplexArray(new BStr(), 1)),
						new UInt(),
						new Pointer(new ComplexArray(new MemberID(), 1))
					}
				),

				 new CoInterfaceVTBL.VirtualMethodCallback(
					"invoke",
					new HResult(),
					new Parameter[]{
						new IDispatchImpl(),
						new MemberID(),
						new UInt16(),
						new Pointer(new DispParams()),
						new Pointer.OutOnly(new Variant()),
						new Pointer.OutOnly(new ExcepInfo()),
						new Pointer.OutOnly(new UInt())
					}
				),

				new CoInterfaceVTBL.VirtualMethodCallback(
					"getDocumentation",
					new HResult(),
					new Parameter[]{
						new MemberID(),
						new Pointer.OutOnly(new BStr()),
						new Pointer.OutOnly(new BStr()),
						new Pointer.OutOnly(new UInt32()),
						new Pointer.OutOnly(new BStr())
					}
				),

				new CoInterfaceVTBL.VirtualMethodCallback(
					"getDllEntry",
					new HResult(),
					new Parameter[]{
						new MemberID(),
						new InvokeKind(),
						new Pointer.OutOnly(new BStr()),
						new Pointer.OutOnly(new BStr()),
						new Pointer.OutOnly(new UInt16())
					}
				),

				new CoInterfaceVTBL.VirtualMethodCallback(
					"getRefTypeInfo",
					new HResult(),
					new Parameter[]{
						new HRefType(),
						new Pointer.OutOnly(new ITypeInfoImpl())
					}, 1
				),

				new CoInterfaceVTBL.VirtualMethodCallback(
					"addressOfMember",
					new HResult(),
					new Parameter[]{
						new MemberID(),
						new InvokeKind(),
						new Pointer.OutOnly(new Pointer.Void())
					}, 2
				),

				new CoInterfaceVTBL.VirtualMethodCallback(
					"createInstance",
					new HResult(),
					new Parameter[]{
						new IUnknownImpl(),
						new Pointer.Const(new IID()),
						new Pointer.OutOnly(new IDispatchImpl())
					}
				),

				new CoInterfaceVTBL.VirtualMethodCallback(
					"getMops",
					new HResult(),
					new Parameter[]{
						 new MemberID(),
						 new Pointer.OutOnly(new BStr())
					 }, 1
				 ),

				 new CoInterfaceVTBL.VirtualMethodCallback(
					"getContainingTypeLib",
					new HResult(),
					new Parameter[]{
						new Pointer.OutOnly(new ITypeLibImpl()),
						new Pointer.OutOnly(new UInt())
					}
				),

                new CoInterfaceVTBL.VirtualMethodCallback(
                    "releaseTypeAttr",
                    null,
                    new Parameter[]{
                        new Pointer(new TypeAttr())
                    }
                ),

                new CoInterfaceVTBL.VirtualMethodCallback(
					"releaseFuncDesc",
					null,
					new Parameter[]{
						new Pointer(new FuncDesc())
					}
				),

                new CoInterfaceVTBL.VirtualMethodCallback(
					"releaseVarDesc",
					null,
					new Parameter[]{
						new Pointer(new VarDesc())
					}
				)

            }
        );
    }
}

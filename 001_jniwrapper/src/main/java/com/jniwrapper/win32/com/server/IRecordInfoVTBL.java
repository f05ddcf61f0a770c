/*
 * Lists the callbacks a Java object must answer to describe a record type to COM: creating,
 * initialising, clearing, copying and destroying record instances; reporting the type's GUID,
 * name, size and type info; and reading, writing and listing its fields. The constructor appends
 * all sixteen entries to the IUnknown table it extends, each naming the Java method and giving
 * marshalling templates.
 */
package com.jniwrapper.win32.com.server;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.impl.IRecordInfoImpl;
import com.jniwrapper.win32.com.impl.ITypeInfoImpl;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.HResult;
import com.jniwrapper.win32.com.types.InvokeKind;
import com.jniwrapper.win32.com.types.Variant;
import com.jniwrapper.win32.com.types.VariantBool;

public class IRecordInfoVTBL extends IUnknownVTBL
{
    public IRecordInfoVTBL(CoClassMetaInfo serverMetaInfo)
    {
        super(serverMetaInfo);
        // Record instances are passed as untyped Pointer.Void values. getGuid, getName, getSize
        // and getTypeInfo write their result through an out pointer at index 0, and
        // recordCreateCopy writes through index 1. Field values use Variant templates: they are
        // read through a plain Pointer and written through Pointer.Const, with an InvokeKind
        // first. getFieldNames takes a plain Pointer to a ULongInt followed by a one-element BStr
        // array template. isMatchingType returns a VariantBool, and recordCreate returns a
        // Pointer.Void directly with no arguments.
        addMembers(new VirtualMethodCallback[]
        {
            new VirtualMethodCallback("recordInit", new HResult(), new Parameter[]{new Pointer.Void()}),
            new VirtualMethodCallback("recordClear", new HResult(), new Parameter[]{new Pointer.Void()}),
            new VirtualMethodCallback("recordCopy", new HResult(),
                new Parameter[]{new Pointer.Void(), new Pointer.Void()}),
            new VirtualMethodCallback("getGuid", new HResult(),
                new Parameter[]{new Pointer.OutOnly(new GUID())}, 0),
            new VirtualMethodCallback("getName", new HResult(),
                new Parameter[]{new Pointer.OutOnly(new BStr())}, 0),
            new VirtualMethodCallback("getSize", new HResult(),
                new Parameter[]{new Pointer.OutOnly(new ULongInt())}, 0),
            new VirtualMethodCallback("getTypeInfo", new HResult(),
                new Parameter[]{new Pointer.OutOnly(new ITypeInfoImpl())}, 0),
            new VirtualMethodCallback("getField", new HResult(),
                new Parameter[]{new Pointer.Void(), new BStr(), new Pointer(new Variant())}),
            new VirtualMethodCallback("getFieldNoCopy", new HResult(),
                new Parameter[]{new Pointer.Void(), new BStr(), new Pointer(new Variant()), new Pointer.OutOnly(new Pointer.Void())}),
            new VirtualMethodCallback("putField", new HResult(),
                new Parameter[]{new InvokeKind(), new Pointer.Void(), new BStr(), new Pointer.Const(new Variant())}),
            new VirtualMethodCallback("putFieldNoCopy", new HResult(),
                new Parameter[]{new InvokeKind(), new Pointer.Void(), new BStr(), new Pointer.Const(new Variant())}),
            new VirtualMethodCallback("getFieldNames", new HResult(),
                new Parameter[]{new Pointer(new ULongInt()), new Pointer.OutOnly(new ComplexArray(new BStr(), 1))}),
            new VirtualMethodCallback("isMatchingType", new VariantBool(), new Parameter[]{new IRecordInfoImpl()}),
            new VirtualMethodCallback("recordCreate", new Pointer.Void(), new Parameter[]{}),
            new VirtualMethodCallback("recordCreateCopy", new HResult(),
                new Parameter[]{new Pointer.Void(), new Pointer.OutOnly(new Pointer.Void())}, 1),
            new VirtualMethodCallback("recordDestroy", new HResult(), new Parameter[]{new Pointer.Void()}),
        });
    }
}

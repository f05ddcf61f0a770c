/*
 * Wraps a COM ITypeLib interface pointer and forwards each library method to its vtable slot, 3
 * through 12. Type information lookups return fresh ITypeInfoImpl or ITypeCompImpl instances
 * filled as out parameters, which lets callers move from a library to its individual types.
 * getLibAttr hands out a structure that is given back through releaseTLibAttr. Most methods are
 * final, leaving only clone and getIID open to subclasses.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.ITypeComp;
import com.jniwrapper.win32.com.ITypeInfo;
import com.jniwrapper.win32.com.ITypeLib;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.MemberID;
import com.jniwrapper.win32.com.types.TLibAttr;
import com.jniwrapper.win32.com.types.TypeKind;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Default implementation of ITypeLib interface
 */
public class ITypeLibImpl
    extends IUnknownImpl
    implements ITypeLib
{
    public static final String INTERFACE_IDENTIFIER = "{00020402-0000-0000-C000-000000000046}";
    /**
     * Parsed once at class load and shared by all instances.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Creates an empty wrapper that a native call can fill as an out parameter.
     */
    public ITypeLibImpl()
    {
    }

    public ITypeLibImpl(IUnknownImpl iUnKnown) throws COMException
    {
        super(iUnKnown);
    }

    public ITypeLibImpl(CLSID classID, UInt32 classContext) throws COMException
    {
        super(classID, classContext);
    }

    public ITypeLibImpl(CLSID classID, IUnknown controllingUnknown, UInt32 allowedContexts) throws COMException
    {
        super(classID, controllingUnknown, allowedContexts);
    }

    public final UInt getTypeInfoCount()
    {
        UInt uLongNumFuncs = new UInt();
        // The count is the call's own return value rather than an out argument. It is therefore
        // read through invokeVirtualMethod with the UInt in the result position, and this method
        // declares no COMException.
        invokeVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, uLongNumFuncs);
        return uLongNumFuncs;
    }

    public final ITypeInfo getTypeInfo(UInt uLongNumFuncs) throws COMException
    {
        // uLongNumFuncs is forwarded as the first argument of slot 4, which ITypeLib defines as
        // the position of a type, from 0 to one less than getTypeInfoCount.
        ITypeInfoImpl typeInfo = new ITypeInfoImpl();
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            uLongNumFuncs, new Pointer.OutOnly(typeInfo)
        });
        return typeInfo;
    }

    public final TypeKind getTypeInfoType(UInt index) throws COMException
    {
        TypeKind tkind = new TypeKind();
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            index, new Pointer.OutOnly(tkind)
        });
        return tkind;
    }

    public final ITypeInfo getTypeInfoOfGuid(GUID guid) throws COMException
    {
        ITypeInfoImpl typeInfo = new ITypeInfoImpl();
        // The GUID is passed by address as a constant input; the matching type's interface is
        // written into the new wrapper.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            new Pointer.Const(guid), new Pointer.OutOnly(typeInfo)
        });
        return typeInfo;
    }

    public final Pointer getLibAttr() throws COMException
    {
        // Callers should return this pointer through releaseTLibAttr when finished.
        Pointer ptlibattr = new Pointer(new TLibAttr());
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            new Pointer.OutOnly(ptlibattr)
        });
        return ptlibattr;
    }

    public final ITypeComp getTypeComp() throws COMException
    {
        ITypeCompImpl typeComp = new ITypeCompImpl();
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            new Pointer.OutOnly(typeComp)
        });
        return typeComp;
    }

    public final void getDocumentation(Int index, BStr bstrName, BStr bstrDocString, UInt32 dwHelpContext,
        BStr bstrHelpFile) throws COMException
    {
        // An index of -1 asks about the library itself rather than one of its types. Null holders
        // become PTR_NULL, so only the requested strings and help context are fetched.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            index, bstrName != null ? new Pointer.OutOnly(bstrName) : PTR_NULL, bstrDocString != null ? new Pointer.OutOnly(bstrDocString) : PTR_NULL, dwHelpContext != null ? new Pointer.OutOnly(dwHelpContext) : PTR_NULL, bstrHelpFile != null ? new Pointer.OutOnly(bstrHelpFile) : PTR_NULL
        });
    }

    public final VariantBool isName(BStr szNameBuf, ULongInt lHashVal) throws COMException
    {
        VariantBool result = new VariantBool();
        // The result is wrapped as an out pointer, like the out parameters in the other methods.
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            szNameBuf, lHashVal, new Pointer.OutOnly(result)
        });
        return result;
    }

    public final void findName(BStr szNameBuf, ULongInt lHashVal, ITypeInfo ppTInfo, MemberID rgMemId,
        UInt16 pcFound) throws COMException
    {
        // pcFound goes in a plain Pointer rather than Pointer.OutOnly, so its value is sent in as
        // well as read back. In ITypeLib it first caps how many matches to return and then holds
        // how many were found.
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            szNameBuf, lHashVal, ppTInfo != null ? new Pointer.OutOnly((Parameter) ppTInfo) : PTR_NULL, rgMemId != null ? new Pointer.OutOnly(rgMemId) : PTR_NULL, pcFound != null ? new Pointer(pcFound) : PTR_NULL
        });
    }

    public final void releaseTLibAttr(Pointer pTLibAttr)
    {
        // No result is read and no COMException is declared, matching the release methods in
        // ITypeInfoImpl.
        invokeVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION, null, pTLibAttr);
    }

    public Object clone()
    {
        ITypeLibImpl result = null;
        try
        {
            // The copy goes through the IUnknownImpl-based constructor, which wraps the same
            // library interface.
            result = new ITypeLibImpl(this);
        }
        catch(COMException ex)
        {
            // returns null if the copy cannot be created
        }
        return result;
    }

    public IID getIID()
    {
        return iid;
    }
}

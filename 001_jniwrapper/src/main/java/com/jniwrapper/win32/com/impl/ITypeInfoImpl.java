/*
 * Wraps a COM ITypeInfo interface pointer and turns each of its vtable methods into a Java call
 * that goes to a fixed slot number through invokeStandardVirtualMethod or invokeVirtualMethod.
 * Results come back through holder objects that are created empty, wrapped in Pointer.OutOnly and
 * filled by the native call. They are then either returned or left in arguments the caller
 * supplied. The type attribute, function description and variable description getters hand out
 * structures owned by the type information object, and each must be given back through its
 * matching release method. ITypeLibImpl builds empty ITypeInfoImpl instances with the no-argument
 * constructor so that native calls can fill them.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IDispatch;
import com.jniwrapper.win32.com.ITypeComp;
import com.jniwrapper.win32.com.ITypeInfo;
import com.jniwrapper.win32.com.ITypeLib;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.DispParams;
import com.jniwrapper.win32.com.types.ExcepInfo;
import com.jniwrapper.win32.com.types.FuncDesc;
import com.jniwrapper.win32.com.types.HRefType;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.InvokeKind;
import com.jniwrapper.win32.com.types.MemberID;
import com.jniwrapper.win32.com.types.TypeAttr;
import com.jniwrapper.win32.com.types.VarDesc;
import com.jniwrapper.win32.com.types.Variant;

/**
 * Default implementation of ITypeInfo interface.
 */
public class ITypeInfoImpl
    extends IUnknownImpl
    implements ITypeInfo
{
    public static final String INTERFACE_IDENTIFIER = "{00020401-0000-0000-C000-000000000046}";
    /**
     * Parsed once when the class loads and shared by every instance; getIID returns it.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Leaves the wrapper without an interface so it can be passed to a native call as an out
     * parameter, as getRefTypeInfo does.
     */
    public ITypeInfoImpl()
    {
    }

    /**
     * Wraps the interface already held by another wrapper; clone builds its copy through this
     * constructor.
     */
    public ITypeInfoImpl(IUnknownImpl iUnKnown) throws COMException
    {
        super(iUnKnown);
    }

    public ITypeInfoImpl(CLSID classID, UInt32 classContext) throws COMException
    {
        super(classID, classContext);
    }

    public ITypeInfoImpl(CLSID classID, IUnknown controllingUnknown, UInt32 allowedContexts) throws COMException
    {
        super(classID, controllingUnknown, allowedContexts);
    }

    /**
     * Slots 0 to 2 of any COM vtable belong to IUnknown, so the ITypeInfo methods start at 3. The
     * returned Pointer should be handed to releaseTypeAttr once the caller is done with it.
     */
    public Pointer getTypeAttr() throws COMException
    {
        Pointer pointer = new Pointer(new TypeAttr());
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, new Pointer.OutOnly(pointer));
        return pointer;
    }

    public ITypeComp getTypeComp() throws COMException
    {
        ITypeCompImpl typeComp = new ITypeCompImpl();
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, new Pointer.OutOnly(typeComp));
        return typeComp;
    }

    public Pointer getFuncDesc(UInt index) throws COMException
    {
        Pointer pointer = new Pointer(new FuncDesc());
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            index, new Pointer.OutOnly(pointer)
        });
        // The description only carries the addresses of the arrays behind getLprgscode and
        // getLprgelemdescParam, so their elements are copied in here using the counts from the
        // same struct. For example, a cParams of 2 reads two entries, while a null address, as for
        // a function with no parameters, is skipped.
        FuncDesc fd = (FuncDesc)pointer.getReferencedObject();
        ExternalArrayPointer externalArrayPointer = fd.getLprgscode();
        if(!externalArrayPointer.isNull())
            externalArrayPointer.readArray(fd.getCScodes());
        externalArrayPointer = fd.getLprgelemdescParam();
        if(!externalArrayPointer.isNull())
            externalArrayPointer.readArray(fd.getCParams());
        // Release this pointer with releaseFuncDesc after use.
        return pointer;
    }

    public Pointer getVarDesc(UInt index) throws COMException
    {
        // The filled VarDesc is returned as is, with no extra array reads, and should be released
        // with releaseVarDesc.
        Pointer pointer = new Pointer(new VarDesc());
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            index, new Pointer.OutOnly(pointer)
        });
        return pointer;
    }

    public void getNames(MemberID memberID, ComplexArray names, UInt maxNames, UInt pcNamestUsed) throws COMException
    {
        // Names are written into the caller's array through a plain Pointer. A null pcNamestUsed
        // sends PTR_NULL, so no count comes back.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            memberID, new Pointer(names), maxNames, pcNamestUsed != null ? new Pointer.OutOnly(pcNamestUsed) : PTR_NULL
        });
    }

    public HRefType getRefTypeOfImplType(UInt index) throws COMException
    {
        HRefType referenceType = new HRefType();
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            index, new Pointer.OutOnly(referenceType)
        });
        return referenceType;
    }

    public Int getImplTypeFlags(UInt index) throws COMException
    {
        Int flags = new Int();
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            index, new Pointer.OutOnly(flags)
        });
        return flags;
    }

    public void getIDsOfNames(ComplexArray names, UInt numNames, ComplexArray dispIDs) throws COMException
    {
        // Resizing first gives the out buffer one slot per name; for example, numNames 3 gives
        // three entries. getValue is narrowed to int here.
        dispIDs.setElementCount((int)numNames.getValue());
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            new Pointer.Const(names), numNames, new Pointer.OutOnly(dispIDs)
        });
    }

    public ComplexArray getIDsOfNames(ComplexArray names) throws COMException
    {
        // Builds a MemberID array with as many entries as there are names, so the caller needs no
        // separate count.
        ComplexArray dispIDs = new ComplexArray(new MemberID(), names.getElementCount());
        getIDsOfNames(names, new UInt(names.getElementCount()), dispIDs);
        return dispIDs;
    }

    public void invoke(IDispatch pVar, MemberID memberID, UInt16 dwFlags, DispParams dp, Variant pvarResult,
        ExcepInfo pei, UInt pnArgErr) throws COMException
    {
        // pVar is cast to Parameter and sent as the object to invoke on. The three trailing
        // holders are wrapped without a null check, so callers supply all of them.
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            (Parameter) pVar, memberID, dwFlags, new Pointer(dp), new Pointer.OutOnly(pvarResult),
            new Pointer.OutOnly(pei), new Pointer.OutOnly(pnArgErr)
        });
    }

    public void getDocumentation(MemberID memberID, BStr pBstrName, BStr pBstrDocString, UInt32 pdwHelpContext,
        BStr pBstrHelpFile) throws COMException
    {
        // Each null holder becomes PTR_NULL, so only the requested pieces are fetched; passing
        // just pBstrName, for instance, asks for the name alone.
        invokeStandardVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            memberID, pBstrName != null ? new Pointer.OutOnly(pBstrName) : PTR_NULL, pBstrDocString != null ? new Pointer.OutOnly(pBstrDocString) : PTR_NULL, pdwHelpContext != null ? new Pointer.OutOnly(pdwHelpContext) : PTR_NULL, pBstrHelpFile != null ? new Pointer.OutOnly(pBstrHelpFile) : PTR_NULL
        });
    }

    public void getDllEntry(MemberID memID, InvokeKind invKind, BStr pBstrDllName, BStr pBstrName,
        UInt16 pwOrdinal) throws COMException
    {
        // Uses the same null-to-PTR_NULL mapping as getDocumentation for the DLL name, entry name
        // and ordinal.
        invokeStandardVirtualMethod(13, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            memID, invKind, pBstrDllName != null ? new Pointer.OutOnly(pBstrDllName) : PTR_NULL, pBstrName != null ? new Pointer.OutOnly(pBstrName) : PTR_NULL, pwOrdinal != null ? new Pointer.OutOnly(pwOrdinal) : PTR_NULL
        });
    }

    public ITypeInfo getRefTypeInfo(HRefType hRefType) throws COMException
    {
        // A fresh empty wrapper receives the interface pointer of the referenced type.
        ITypeInfoImpl typeInfo = new ITypeInfoImpl();
        invokeStandardVirtualMethod(14, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            hRefType, new Pointer.OutOnly(typeInfo)
        });
        return typeInfo;
    }

    public Pointer.Void addressOfMember(MemberID memberID, InvokeKind invKind) throws COMException
    {
        Pointer.Void pv = new Pointer.Void();
        invokeStandardVirtualMethod(15, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            memberID, invKind, new Pointer.OutOnly(pv)
        });
        return pv;
    }

    public void createInstance(IUnknown pUnkOuter, IID iid, IDispatch ppvObj) throws COMException
    {
        // Here iid is the parameter, which hides the static field of the same name; ppvObj
        // receives the created object's interface.
        invokeStandardVirtualMethod(16, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            (Parameter) pUnkOuter, iid, new Pointer.OutOnly((Parameter) ppvObj)
        });
    }

    public void createInstance(IUnknownImpl pUnkOuter, IDispatchImpl ppvObj) throws COMException
    {
        // The requested interface comes from ppvObj itself, so the new object is asked for the
        // interface its wrapper expects.
        createInstance(pUnkOuter, ppvObj.getIID(), ppvObj);
    }

    public BStr getMops(MemberID memID) throws COMException
    {
        BStr bStr = new BStr();
        invokeStandardVirtualMethod(17, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            memID, new Pointer.OutOnly(bStr)
        });
        return bStr;
    }

    public void getContainingTypeLib(ITypeLib ppTLB, UInt pIndex) throws COMException
    {
        // Either holder may be null and is then sent as PTR_NULL, so callers can ask for just the
        // library or just the index.
        invokeStandardVirtualMethod(18, Function.STDCALL_CALLING_CONVENTION, new Parameter[] {
            ppTLB != null ? new Pointer.OutOnly((Parameter) ppTLB) : PTR_NULL, pIndex != null ? new Pointer.OutOnly(pIndex) : PTR_NULL
        });
    }

    public void releaseTypeAttr(Pointer pTypeAttr)
    {
        // The release calls pass null where ITypeLibImpl.getTypeInfoCount passes a result holder,
        // and they declare no COMException.
        invokeVirtualMethod(19, Function.STDCALL_CALLING_CONVENTION, null, pTypeAttr);
    }

    public void releaseFuncDesc(Pointer pFuncDesc)
    {
        invokeVirtualMethod(20, Function.STDCALL_CALLING_CONVENTION, null, pFuncDesc);
    }

    public void releaseVarDesc(Pointer pVarDesc)
    {
        invokeVirtualMethod(21, Function.STDCALL_CALLING_CONVENTION, null, pVarDesc);
    }

    public Object clone()
    {
        ITypeInfoImpl result = null;
        try
        {
            result = new ITypeInfoImpl(this);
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

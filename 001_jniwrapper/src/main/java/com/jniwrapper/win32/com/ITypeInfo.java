/*
 * Exposes one type description from a type library: attributes, functions, variables, names,
 * implemented types, documentation and DLL entry points, plus invocation and instance creation for
 * the described type. getTypeAttr, getFuncDesc and getVarDesc return raw pointers to structures
 * owned by the type info, each of which must be given back through the matching release method.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.DispParams;
import com.jniwrapper.win32.com.types.ExcepInfo;
import com.jniwrapper.win32.com.types.HRefType;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.InvokeKind;
import com.jniwrapper.win32.com.types.MemberID;
import com.jniwrapper.win32.com.types.Variant;

public interface ITypeInfo extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{00020401-0000-0000-C000-000000000046}";

    Pointer getTypeAttr() throws COMException;

    ITypeComp getTypeComp() throws COMException;

    Pointer getFuncDesc(UInt index) throws COMException;

    Pointer getVarDesc(UInt index) throws COMException;

    /**
     * maxNames caps how many names rgBstrNames receives; pcNames is filled with the number
     * actually written.
     */
    void getNames(MemberID memId, ComplexArray rgBstrNames,
                  UInt maxNames, UInt pcNames) throws COMException;

    /**
     * getRefTypeOfImplType yields an HRefType handle that getRefTypeInfo turns into the ITypeInfo
     * of the implemented type.
     */
    HRefType getRefTypeOfImplType(UInt index) throws COMException;

    Int getImplTypeFlags(UInt index) throws COMException;

    void getIDsOfNames(ComplexArray rgszNames,
                       UInt cNames, ComplexArray pMemId) throws COMException;

    /**
     * Calls a member on pvInstance; on failure pExcepInfo holds the exception details and pArgErr
     * the index of the bad argument.
     */
    void invoke(IDispatch pvInstance, MemberID memId, UInt16 wFlags,
                DispParams pDispParams,
                Variant pVarResult, ExcepInfo pExcepInfo, UInt pArgErr)
            throws COMException;

    void getDocumentation(MemberID memId, BStr pBstrName, BStr pBstrDocString,
                          UInt32 pdwHelpContext, BStr pBstrHelpFile) throws COMException;

    void getDllEntry(MemberID memId, InvokeKind invKind, BStr pBstrDllName,
                     BStr pBstrName, UInt16 pwOrdinal) throws COMException;

    ITypeInfo getRefTypeInfo(HRefType hRefType) throws COMException;

    Pointer.Void addressOfMember(MemberID memId, InvokeKind invKind) throws COMException;

    void createInstance(IUnknown pUnkOuter, IID riid, IDispatch instance)
            throws COMException;

    BStr getMops(MemberID memId) throws COMException;

    void getContainingTypeLib(ITypeLib pToTypeLib, UInt pndxTypeInfo) throws COMException;

    void releaseTypeAttr(Pointer pTypeAttr);

    void releaseFuncDesc(Pointer pFuncDesc);

    void releaseVarDesc(Pointer pVarDesc);

}

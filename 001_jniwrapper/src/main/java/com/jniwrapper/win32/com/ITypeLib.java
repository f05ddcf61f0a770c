/*
 * Gives access to a type library: counts its type descriptions and fetches each by index or GUID,
 * reads library attributes and documentation, and searches names by text and hash. getLibAttr
 * returns a raw pointer that must be handed back through releaseTLibAttr.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt;
import com.jniwrapper.UInt16;
import com.jniwrapper.UInt32;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.MemberID;
import com.jniwrapper.win32.com.types.TypeKind;
import com.jniwrapper.win32.com.types.VariantBool;

public interface ITypeLib extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{00020402-0000-0000-C000-000000000046}";

    /**
     * getTypeInfoCount declares no COMException; valid indexes for the index-based getters run
     * from zero to this count minus one.
     */
    UInt getTypeInfoCount();

    ITypeInfo getTypeInfo(UInt index) throws COMException;

    TypeKind getTypeInfoType(UInt index) throws COMException;

    ITypeInfo getTypeInfoOfGuid(GUID lguid) throws COMException;

    Pointer getLibAttr() throws COMException;

    ITypeComp getTypeComp() throws COMException;

    void getDocumentation(Int index, BStr pBstrName, BStr pBstrDocString,
                          UInt32 pdwHelpContext,
                          BStr pBstrHelpFile) throws COMException;

    VariantBool isName(BStr szNameBuf, ULongInt lHashVal) throws COMException;

    void findName(BStr szNameBuf, ULongInt lHashVal,
                  ITypeInfo ppptinfo, MemberID rgMemId, UInt16 pcFound) throws COMException;

    void releaseTLibAttr(Pointer pTLibAtt);

}

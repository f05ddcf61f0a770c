/*
 * Describes and manipulates a user-defined record type through raw void pointers to record memory:
 * records can be created, copied, cleared and destroyed, and single fields read or written by name
 * through Variant values. Type identity comes from getGuid, getName, getSize and getTypeInfo.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Pointer;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.InvokeKind;
import com.jniwrapper.win32.com.types.Variant;
import com.jniwrapper.win32.com.types.VariantBool;

public interface IRecordInfo extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{0000002F-0000-0000-C000-000000000046}";

    void recordInit(Pointer.Void pvNew) throws COMException;

    void recordClear(Pointer.Void pvExisting) throws COMException;

    void recordCopy(Pointer.Void pvExisting, Pointer.Void pvNew) throws COMException;

    GUID getGuid() throws COMException;

    BStr getName() throws COMException;

    ULongInt getSize() throws COMException;

    ITypeInfo getTypeInfo() throws COMException;

    void getField(Pointer.Void pvData, BStr szFieldName, Variant pvarField) throws COMException;

    /**
     * The NoCopy variants hand out field data without copying it, and getFieldNoCopy also returns
     * a pointer to the field's data through ppvDataCArray.
     */
    void getFieldNoCopy(Pointer.Void pvData, BStr szFieldName, Variant pvarField, Pointer.Void ppvDataCArray) throws COMException;

    void putField(InvokeKind wFlags, Pointer.Void pvData, BStr szFieldName, Variant pvarField) throws COMException;

    void putFieldNoCopy(InvokeKind wFlags, Pointer.Void pvData, BStr szFieldName, Variant pvarField) throws COMException;

    void getFieldNames(ULongInt pcNames, ComplexArray rgBStrNames) throws COMException;

    /**
     * isMatchingType and recordCreate declare no COMException, so their returned value is the only
     * signal the caller gets.
     */
    VariantBool isMatchingType(IRecordInfo pRecordInfo);

    Pointer.Void recordCreate();

    Pointer.Void recordCreateCopy(Pointer.Void pvSource) throws COMException;

    void recordDestroy(Pointer.Void pvRecord) throws COMException;

}

package com.jniwrapper.win32.com.impl;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Function;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IRecordInfo;
import com.jniwrapper.win32.com.ITypeInfo;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.InvokeKind;
import com.jniwrapper.win32.com.types.Variant;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * IRecordInfo interface implementation.
 */
public class IRecordInfoImpl extends IUnknownImpl implements IRecordInfo {
    /**
     * A string representation of the identifier of this interface.
     */
    public static final String INTERFACE_IDENTIFIER = "{0000002F-0000-0000-C000-000000000046}"; //$NON-NLS-1$

    /**
     * Parsed once per class load; every instance reports this same IID from getIID().
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Creates uninitialized instance of IRecordInfoImpl.
     */
    public IRecordInfoImpl() {
    }

    /**
     * Creates a new instance of IRecordInfoImpl from another interface instance.
     *
     * @param iUnknown a native interface pointer
     * @throws COMException if COM exception occurs while initializing this
     *                      instance
     */
    public IRecordInfoImpl(IUnknownImpl iUnknown) throws COMException {
        super(iUnknown);
    }

    /**
     * Creates an instance of the class specified by the argument clsid.
     *
     * @param clsid          CLSID of the instantiable class
     * @param clsctx         requested context in which the IUnknown instance will
     *                       be run
     * @throws COMException if COM exception occurs while initializing this
     *                      instance
     */
    public IRecordInfoImpl(CLSID clsid, UInt32 clsctx) throws COMException {
        super(clsid, clsctx);
    }

    /**
     * Creates an instance of the class specified by the argument clsid.
     *
     * @param clsid          CLSID of the instantiable class
     * @param hostIUnknown   host IUnknown passed to the base class
     * @param clsctx         requested context passed to the base class
     * @throws COMException if COM exception occurs while initializing this
     *                      instance
     */
    public IRecordInfoImpl(CLSID clsid, IUnknown hostIUnknown, UInt32 clsctx) throws COMException {
        super(clsid, hostIUnknown, clsctx);
    }

    public void recordInit(Pointer.Void pvNew)
            throws COMException {
        // Slots 0 to 2 belong to IUnknown, so IRecordInfo methods start at vtable index 3; the
        // indices below must follow the interface's declared method order.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, pvNew);
    }

    public void recordClear(Pointer.Void pvExisting)
            throws COMException {
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, pvExisting);
    }

    public void recordCopy(Pointer.Void pvExisting, Pointer.Void pvNew)
            throws COMException {
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, pvExisting, pvNew);
    }

    public GUID getGuid()
            throws COMException {

        GUID pguid = new GUID();
        // The GUID is allocated here and filled by the native call through an out-only pointer, so
        // its prior contents are not sent.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Pointer.OutOnly(pguid));

        return pguid;
    }

    public BStr getName()
            throws COMException {

        BStr name = new BStr();
        // The returned BStr is filled by the callee; the caller owns the string it receives.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION, new Pointer.OutOnly(name));

        return name;
    }

    public ULongInt getSize()
            throws COMException {

        ULongInt size = new ULongInt();
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Pointer.OutOnly(size));

        return size;
    }

    public ITypeInfo getTypeInfo()
            throws COMException {

        ITypeInfoImpl typeInfo = new ITypeInfoImpl();
        // An uninitialized ITypeInfoImpl receives the interface pointer written by the native
        // method.
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Pointer.OutOnly(typeInfo));

        return typeInfo;
    }

    public void getField(Pointer.Void pvData, BStr szFieldName, Variant pvarField)
            throws COMException {
        // The variant is passed by reference so the native side can write the field value into it.
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, pvData, szFieldName, new Pointer(pvarField));
    }

    public void getFieldNoCopy(Pointer.Void pvData, BStr szFieldName, Variant pvarField,
                               Pointer.Void ppvDataCArray)
            throws COMException {
        // Besides the variant, the callee writes a pointer into the record's own field storage, so
        // the data is not copied.
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION, pvData, szFieldName,
                new Pointer(pvarField), new Pointer.OutOnly(ppvDataCArray));
    }

    public void putField(InvokeKind wFlags, Pointer.Void pvData, BStr szFieldName,
                         Variant pvarField)
            throws COMException {
        invokeStandardVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION, wFlags, pvData, szFieldName, pvarField);
    }

    public void putFieldNoCopy(InvokeKind wFlags, Pointer.Void pvData, BStr szFieldName,
                               Variant pvarField)
            throws COMException {
        invokeStandardVirtualMethod(13, Function.STDCALL_CALLING_CONVENTION, wFlags, pvData, szFieldName, pvarField);
    }

    public void getFieldNames(ULongInt pcNames, ComplexArray rgBStrNames)
            throws COMException {
        // pcNames is passed by reference because it is both read as the array capacity and written
        // with the count.
        invokeStandardVirtualMethod(14, Function.STDCALL_CALLING_CONVENTION,
                new Pointer(pcNames), new Pointer.OutOnly(rgBStrNames));
    }

    public VariantBool isMatchingType(IRecordInfo pRecordInfo) {
        VariantBool result = new VariantBool();
        // Unlike the other methods this uses invokeVirtualMethod with an explicit result, so the
        // boolean return value is taken directly rather than an HRESULT being checked; pRecordInfo
        // must be an IUnknownImpl or the cast throws.
        invokeVirtualMethod(15, Function.STDCALL_CALLING_CONVENTION, result, (IUnknownImpl)pRecordInfo);
        return result;
    }

    public Pointer.Void recordCreate() {
        Pointer.Void result = new Pointer.Void();
        // The returned pointer is the method's return value, not an out parameter; no COMException
        // is declared here.
        invokeVirtualMethod(16, Function.STDCALL_CALLING_CONVENTION, result);

        return result;
    }

    public Pointer.Void recordCreateCopy(Pointer.Void pvSource)
            throws COMException {
        Pointer.Void result = new Pointer.Void();
        // The new record is written to result through an out-only pointer.
        invokeStandardVirtualMethod(17, Function.STDCALL_CALLING_CONVENTION, pvSource, new Pointer.OutOnly(result));

        return result;
    }

    public void recordDestroy(Pointer.Void pvRecord)
            throws COMException {
        invokeStandardVirtualMethod(18, Function.STDCALL_CALLING_CONVENTION, pvRecord);
    }

    public Object clone() {
        // Stays null when the copy constructor throws, so callers must check for null.
        IRecordInfoImpl clone = null;
        try {
            clone = new IRecordInfoImpl(this);
        }
        catch (COMException e) {
            // returns null if the copy cannot be created
        }
        return clone;
    }

    public IID getIID() {
        return iid;
    }
}

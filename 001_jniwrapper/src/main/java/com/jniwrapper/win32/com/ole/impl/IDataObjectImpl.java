/*
 * Wraps a COM IDataObject interface pointer. Each public method packs its arguments into a
 * Parameter array and passes that array, a fixed slot index and the stdcall convention to
 * invokeStandardVirtualMethod, which it inherits from IUnknownImpl. Slot numbers start at 3
 * because the three IUnknown methods come first in every COM vtable. A null input is sent as
 * PTR_NULL. Methods that return a value allocate an empty wrapper, pass it by pointer as the out
 * argument, and return it once the call comes back.
 */
package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IAdviseSink;
import com.jniwrapper.win32.com.ole.IDataObject;
import com.jniwrapper.win32.com.ole.IEnumFORMATETC;
import com.jniwrapper.win32.com.ole.IEnumSTATDATA;
import com.jniwrapper.win32.com.ole.types.ADVF;
import com.jniwrapper.win32.com.ole.types.DATADIR;
import com.jniwrapper.win32.com.ole.types.FORMATETC;
import com.jniwrapper.win32.com.ole.types.STGMEDIUM;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.VariantBool;

/**
 * Provides methods that enables data transfer and notification of data transfer.
 *
 * <p>For any specific COM object implementing this interface, go the object and after that
 * - to the interface that you want to work with.
 */
public class IDataObjectImpl extends IUnknownImpl implements IDataObject
{
    /**
     * Interface identifier as a braced GUID string. It is parsed once, when the class loads, into
     * the static iid that getIID returns.
     */
    public static final String INTERFACE_IDENTIFIER = "{0000010E-0000-0000-C000-000000000046}";
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Leaves the wrapper unbound. filterDataObject in the document-host handlers creates one this
     * way and lets the native call fill it through an out pointer.
     */
    public IDataObjectImpl()
    {
    }

    /**
     * Copy constructor that clone relies on. A COMException it throws is swallowed by clone.
     */
    public IDataObjectImpl(IUnknownImpl srcInterface) throws COMException
    {
        super(srcInterface);
    }

    public IDataObjectImpl(CLSID progID, UInt32 context) throws COMException
    {
        super(progID, context);
    }

    /**
     * The aggregator is passed to the superclass as the controlling outer unknown when the object
     * is created.
     */
    public IDataObjectImpl(CLSID progID, IUnknown aggregator, UInt32 context) throws COMException
    {
        super(progID, aggregator, context);
    }

    /**
     * formatetc is passed read-only through Pointer.Const, and a null formatetc becomes PTR_NULL.
     * A new STGMEDIUM is the out argument and is returned after slot 3 fills it, so each call
     * yields a fresh medium.
     */
    public STGMEDIUM getData(FORMATETC formatetc) throws COMException
    {
        STGMEDIUM stgmedium = new STGMEDIUM();
        invokeStandardVirtualMethod(3,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(formatetc == null) ? PTR_NULL : new Pointer.Const(formatetc),
                                                    new Pointer.OutOnly(stgmedium)});
        return stgmedium;
    }

    /**
     * Unlike getData, the caller supplies the STGMEDIUM. It goes through a plain Pointer so the
     * callee works on the caller's object, and null becomes PTR_NULL.
     */
    public void getDataHere(FORMATETC formatetc, STGMEDIUM stgmedium) throws COMException
    {
        invokeStandardVirtualMethod(4,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(formatetc == null) ? PTR_NULL : new Pointer.Const(formatetc),
                                                    (stgmedium == null) ? PTR_NULL : new Pointer(stgmedium)});
    }

    public void queryGetData(FORMATETC formatetc) throws COMException
    {
        // Only the read-only format descriptor is sent to slot 5, and nothing comes back to Java.
        invokeStandardVirtualMethod(5,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(formatetc == null) ? PTR_NULL : new Pointer.Const(formatetc)});
    }

    /**
     * The input format is read-only. The fresh FORMATETC in the second position receives the
     * result and is returned. A null input still yields a new, separate output object.
     */
    public FORMATETC getCanonicalFormatEtc(FORMATETC formatetc) throws COMException
    {
        FORMATETC formatetc1 = new FORMATETC();
        invokeStandardVirtualMethod(6,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(formatetc == null) ? PTR_NULL : new Pointer.Const(formatetc),
                                                    new Pointer(formatetc1)});

        return formatetc1;
    }

    /**
     * Both structures are passed read-only. flag is passed by value as the third argument, after
     * formatetc and stgmedium, so the order must not change.
     */
    public void setData(FORMATETC formatetc, STGMEDIUM stgmedium, VariantBool flag) throws COMException
    {
        invokeStandardVirtualMethod(7,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        (formatetc == null) ? PTR_NULL : new Pointer.Const(formatetc),
                                        (stgmedium == null) ? PTR_NULL : new Pointer.Const(stgmedium),
                                        flag});
    }

    /**
     * dir is passed by value first, then the new enumerator wrapper as the out argument. The
     * enumerator filled by slot 8 is the one returned.
     */
    public IEnumFORMATETC enumFormatEtc(DATADIR dir) throws COMException
    {
        IEnumFORMATETCImpl enumFORMATETC = new IEnumFORMATETCImpl();
        invokeStandardVirtualMethod(8,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{dir,
                                                    (enumFORMATETC == null) ? PTR_NULL : new Pointer.OutOnly(enumFORMATETC)});
        return enumFORMATETC;
    }

    /**
     * The argument order formatetc, advf, sink, connection must match slot 9. At runtime sink must
     * also be a Parameter, or the cast throws ClassCastException. The number written into the new
     * UInt32 is the handle that is later given to DUnadvise.
     */
    public UInt32 DAdvise(FORMATETC formatetc, ADVF advf, IAdviseSink sink) throws COMException
    {
        UInt32 connection = new UInt32();
        invokeStandardVirtualMethod(9,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{
                                        (formatetc == null) ? PTR_NULL : new Pointer.Const(formatetc),
                                        advf,
                                        (sink == null) ? PTR_NULL : new Const((Parameter) sink),
                                        new Pointer(connection)});

        return connection;
    }

    public void DUnadvise(UInt32 dwConnection) throws COMException
    {
        // The connection number from DAdvise is passed directly as the only argument, not wrapped
        // in an array.
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION, dwConnection);
    }

    public IEnumSTATDATA enumDAdvise() throws COMException
    {
        IEnumSTATDATAImpl enumSTATDATA = new IEnumSTATDATAImpl();
        // The new enumerator wrapper is handed over through a plain Pointer and returned after
        // slot 11 fills it.
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION, new Pointer(enumSTATDATA));
        return enumSTATDATA;
    }

    public IID getIID()
    {
        return iid;
    }

    /**
     * Returns a copy made by the copy constructor. If that constructor throws COMException, the
     * exception is dropped and null is returned, so callers must check for null.
     */
    public Object clone()
    {
        IDataObjectImpl clone = null;

        try
        {
            clone = new IDataObjectImpl(this);
        }
        catch (COMException ignore)
        {
        }

        return clone;
    }
}

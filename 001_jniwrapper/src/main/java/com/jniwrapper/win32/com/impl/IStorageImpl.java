/*
 * Wraps a native COM IStorage pointer so Java code can create, open, copy, move, rename, delete
 * and inspect storage elements. Each method builds its argument list, turns null optional
 * arguments into PTR_NULL, and calls invokeStandardVirtualMethod with a fixed vtable slot and the
 * stdcall convention. The slots run from 3 to 17, after the three IUnknown slots. Methods that
 * produce an interface or structure make an empty wrapper, pass it inside Pointer.OutOnly so the
 * native call fills it, and return that wrapper. Instances made with the no-argument constructor
 * start empty in just this way.
 */
package com.jniwrapper.win32.com.impl;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumSTATSTG;
import com.jniwrapper.win32.com.IStorage;
import com.jniwrapper.win32.com.IStream;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.SNB;
import com.jniwrapper.win32.com.types.STATFLAG;
import com.jniwrapper.win32.com.types.STATSTG;
import com.jniwrapper.win32.com.types.STGC;
import com.jniwrapper.win32.com.types.STGM;
import com.jniwrapper.win32.io.FileTime;

/**
 * IStorage interface implementation.
 */
public class IStorageImpl extends IUnknownImpl implements IStorage {
    /**
     * A string representation of the identifier of this interface.
     */
    public static final String INTERFACE_IDENTIFIER = "{0000000B-0000-0000-C000-000000000046}"; //$NON-NLS-1$

    /**
     * Parsed once when the class loads and returned by getIID, so every instance shares the same
     * IID object.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Creates uninitialized instance of IStorageImpl.
     */
    public IStorageImpl() {
    }

    /**
     * Creates a new instance of IStorageImpl from another interface instance.
     *
     * @param iUnknown a native interface pointer
     * @throws COMException if COM exception occurs while initializing this
     *                      instance
     */
    public IStorageImpl(IUnknownImpl iUnknown) throws COMException {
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
    public IStorageImpl(CLSID clsid, UInt32 clsctx) throws COMException {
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
    public IStorageImpl(CLSID clsid, IUnknown hostIUnknown, UInt32 clsctx) throws COMException {
        super(clsid, hostIUnknown, clsctx);
    }

    public IStream createStream(BStr pwcsName, STGM grfMode, UInt32 reserved1, UInt32 reserved2)
            throws COMException {

        // The empty wrapper receives the new stream's interface pointer through the trailing
        // OutOnly pointer, so the argument order must match the native slot's signature.
        IStreamImpl result = new IStreamImpl();
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[]{pwcsName, grfMode, reserved1, reserved2, new Pointer.OutOnly(result)});

        return result;
    }

    public IStream openStream(BStr pwcsName, Pointer.Void reserved1, STGM grfMode, UInt32 reserved2)
            throws COMException {

        IStreamImpl result = new IStreamImpl();
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[]{pwcsName, reserved1, grfMode, reserved2, new Pointer.OutOnly(result)});

        return result;
    }

    public IStorage createStorage(BStr pwcsName, STGM grfMode, UInt32 reserved1, UInt32 reserved2)
            throws COMException {

        IStorageImpl result = new IStorageImpl();
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[]{pwcsName, grfMode, reserved1, reserved2, new Pointer.OutOnly(result)});

        return result;
    }

    public IStorage openStorage(BStr pwcsName, IStorage pstgPriority,
                                STGM grfMode, SNB snbExclude, UInt32 reserved) throws COMException {

        IStorageImpl result = new IStorageImpl();
        // A null priority storage is sent as PTR_NULL; a non-null one is cast to Parameter, so it
        // must be an IStorage implementation that is also a Parameter. snbExclude is passed as
        // given, with no null substitution.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[]{pwcsName, (pstgPriority == null) ? PTR_NULL : (Parameter)pstgPriority,
                    grfMode, snbExclude, reserved, new Pointer.OutOnly(result)});

        return result;
    }

    public void copyTo(UInt32 ciidExclude, ComplexArray rgiidExclude, SNB snbExclude, IStorage pstgDest)
            throws COMException {
        // The IID exclusion array goes by const pointer, and a null array or null name block
        // becomes PTR_NULL. The destination is cast to Parameter directly, with no null
        // substitution.
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[]
                        {ciidExclude, (rgiidExclude == null) ? PTR_NULL : new Pointer.Const(rgiidExclude),
                            (snbExclude == null) ? PTR_NULL : snbExclude, (Parameter)pstgDest});
    }

    public void moveElementTo(BStr pwcsName, IStorage pstgDest, BStr pwcsNewName, STGM grfFlags)
            throws COMException {
        // Either name becomes PTR_NULL when null, while the destination storage is always cast and
        // passed as is.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[]
                        {(pwcsName == null) ? PTR_NULL : pwcsName, (Parameter)pstgDest,
                            (pwcsNewName == null) ? PTR_NULL : pwcsNewName, grfFlags});
    }

    public void commit(STGC grfCommitFlags)
            throws COMException {
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, grfCommitFlags);
    }

    public void revert()
            throws COMException {
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION);
    }

    public IEnumSTATSTG enumElements(UInt32 reserved1, Pointer.Void pvoidReserved2, UInt32 reserved3)
            throws COMException {

        IEnumSTATSTGImpl result = new IEnumSTATSTGImpl();
        // The three reserved values are forwarded unchanged, and the enumerator wrapper is filled
        // through the trailing out pointer.
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION,
                reserved1, pvoidReserved2, reserved3, new Pointer.OutOnly(result));

        return result;
    }

    public void destroyElement(BStr pwcsName)
            throws COMException {
        invokeStandardVirtualMethod(12, Function.STDCALL_CALLING_CONVENTION, pwcsName);
    }

    public void renameElement(BStr pwcsOldName, BStr pwcsNewName)
            throws COMException {
        invokeStandardVirtualMethod(13, Function.STDCALL_CALLING_CONVENTION, pwcsOldName, pwcsNewName);
    }

    public void setElementTimes(BStr pwcsName, FileTime pctime, FileTime patime, FileTime pmtime)
            throws COMException {
        // Each null time is sent as PTR_NULL, so a caller can change only the modification time by
        // passing null for pctime and patime.
        invokeStandardVirtualMethod(14, Function.STDCALL_CALLING_CONVENTION, pwcsName,
                (pctime == null) ? PTR_NULL : new Pointer.Const(pctime),
                (patime == null) ? PTR_NULL : new Pointer.Const(patime),
                (pmtime == null) ? PTR_NULL : new Pointer.Const(pmtime));
    }

    public void setClass(CLSID clsid)
            throws COMException {
        // The CLSID goes by const pointer, so the native side only reads it.
        invokeStandardVirtualMethod(15, Function.STDCALL_CALLING_CONVENTION, new Pointer.Const(clsid));
    }

    public void setStateBits(UInt32 grfStateBits, UInt32 grfMask)
            throws COMException {
        invokeStandardVirtualMethod(16, Function.STDCALL_CALLING_CONVENTION, grfStateBits, grfMask);
    }

    public STATSTG stat(STATFLAG grfStatFlag)
            throws COMException {

        STATSTG result = new STATSTG();
        // Here the out pointer comes before the flag, which follows the native parameter order;
        // the returned STATSTG is a new structure filled by the call.
        invokeStandardVirtualMethod(17, Function.STDCALL_CALLING_CONVENTION, new Pointer.OutOnly(result), grfStatFlag);

        return result;
    }

    public IID getIID() {
        return iid;
    }

    public Object clone() {
        IStorageImpl clone = null;
        try {
            // Copies through the IUnknownImpl constructor; if that throws COMException, the
            // exception is swallowed and clone returns null, so callers must check the result.
            clone = new IStorageImpl(this);
        }
        catch (COMException e) {
            // returns null if the copy cannot be created
        }
        return clone;
    }
}

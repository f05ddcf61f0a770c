package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Int64;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IStream;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;
import com.jniwrapper.win32.com.types.LOCKTYPE;
import com.jniwrapper.win32.com.types.STATFLAG;
import com.jniwrapper.win32.com.types.STATSTG;
import com.jniwrapper.win32.com.types.STGC;
import com.jniwrapper.win32.com.types.STREAM_SEEK;

/**
 * IStream interface implementation.
 */
public class IStreamImpl extends IUnknownImpl implements IStream {
    /**
     * A string representation of the identifier of this interface.
     */
    public static final String INTERFACE_IDENTIFIER = "{0000000C-0000-0000-C000-000000000046}"; //$NON-NLS-1$

    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Creates uninitialized instance of IStreamImpl.
     */
    public IStreamImpl() {
    }

    /**
     * Creates a new instance of IStreamImpl from another interface instance.
     *
     * @param iUnknown a native interface pointer
     * @throws COMException if COM exception occurs while initializing this
     *                      instance
     */
    public IStreamImpl(IUnknownImpl iUnknown) throws COMException {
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
    public IStreamImpl(CLSID clsid, UInt32 clsctx) throws COMException {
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
    public IStreamImpl(CLSID clsid, IUnknown hostIUnknown, UInt32 clsctx) throws COMException {
        super(clsid, hostIUnknown, clsctx);
    }

    public Int64 seek(Int64 dlibMove, STREAM_SEEK dwOrigin)
            throws COMException {

        Int64 result = new Int64();
        // The new position is written into result; dlibMove is an offset relative to dwOrigin.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, dlibMove, dwOrigin, new Pointer.OutOnly(result));

        return result;
    }

    public void setSize(Int64 dlibNewSize)
            throws COMException {
        invokeStandardVirtualMethod(4, Function.STDCALL_CALLING_CONVENTION, dlibNewSize);
    }

    public void copyTo(IStream pstm, Int64 cb, Int64 pcbRead, Int64 pcbWritten)
            throws COMException {
        // Null byte counters become null pointers, so the callee skips reporting them; pstm must
        // be a Parameter.
        invokeStandardVirtualMethod(5, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{(Parameter)pstm, cb,
            (pcbRead == null) ? PTR_NULL : new Pointer.OutOnly(pcbRead),
            (pcbWritten == null) ? PTR_NULL : new Pointer.OutOnly(pcbWritten)});
    }

    public void commit(STGC grfCommitFlags)
            throws COMException {
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, grfCommitFlags);
    }

    public void revert()
            throws COMException {
        invokeStandardVirtualMethod(7, Function.STDCALL_CALLING_CONVENTION);
    }

    public void lockRegion(Int64 libOffset, Int64 cb, LOCKTYPE dwLockType)
            throws COMException {
        // Offset and length are both 64-bit, so regions beyond 4 GB can be locked.
        invokeStandardVirtualMethod(8, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{libOffset, cb, dwLockType});
    }

    public void unlockRegion(Int64 libOffset, Int64 cb, LOCKTYPE dwLockType)
            throws COMException {
        invokeStandardVirtualMethod(9, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{libOffset, cb, dwLockType});
    }

    public STATSTG stat(STATFLAG dwFlag)
            throws COMException {

        STATSTG result = new STATSTG();
        // As in IStorageImpl.stat, the output structure precedes the flag.
        invokeStandardVirtualMethod(10, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[]{new Pointer.OutOnly(result), dwFlag});

        return result;
    }

    public IStream invokeClone()
            throws COMException {

        IStreamImpl result = new IStreamImpl();
        // Named invokeClone to avoid clashing with Object.clone, which only wraps the same
        // pointer; this asks COM for a new stream with its own seek position.
        invokeStandardVirtualMethod(11, Function.STDCALL_CALLING_CONVENTION, new Pointer.OutOnly(result));

        return result;
    }

    public Object clone() {
        IStreamImpl clone = null;
        try {
            clone = new IStreamImpl(this);
        }
        catch (COMException e) {
            // returns null if the copy cannot be created
        }
        // Null is returned when wrapping fails.
        return clone;
    }

    public IID getIID() {
        return iid;
    }
}

package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IRootStorage;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.BStr;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

/**
 * IRootStorage interface implementation.
 */
public class IRootStorageImpl extends IUnknownImpl implements IRootStorage {
    /**
     * A string representation of the identifier of this interface.
     */
    public static final String INTERFACE_IDENTIFIER = "{00000012-0000-0000-C000-000000000046}"; //$NON-NLS-1$

    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Creates uninitialized instance of IRootStorageImpl.
     */
    public IRootStorageImpl() {
    }

    /**
     * Creates a new instance of IRootStorageImpl from another interface instance.
     *
     * @param iUnknown a native interface pointer
     * @throws COMException if COM exception occurs while initializing this
     *                      instance
     */
    public IRootStorageImpl(IUnknownImpl iUnknown) throws COMException {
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
    public IRootStorageImpl(CLSID clsid, UInt32 clsctx) throws COMException {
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
    public IRootStorageImpl(CLSID clsid, IUnknown hostIUnknown, UInt32 clsctx) throws COMException {
        super(clsid, hostIUnknown, clsctx);
    }

    public void switchToFile(BStr pszFile)
            throws COMException {
        // A null file name is sent as a null pointer rather than as an empty BStr.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION,
                new Parameter[] {(pszFile == null) ? PTR_NULL : pszFile});
    }

    public IID getIID() {
        return iid;
    }

    public Object clone() {
        IRootStorageImpl clone = null;
        try {
            clone = new IRootStorageImpl(this);
        }
        catch (COMException e) {
            // returns null if the copy cannot be created
        }
        // Returns null if wrapping this interface again fails.
        return clone;
    }
}

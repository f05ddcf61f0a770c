package com.jniwrapper.win32.com.impl;

import com.jniwrapper.Function;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IServiceProvider;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.GUID;
import com.jniwrapper.win32.com.types.IID;

/**
 * IServiceProvider interface implementation.
 */
public class IServiceProviderImpl extends IUnknownImpl implements IServiceProvider {
    /**
     * A string representation of the identifier of this interface.
     */
    public static final String INTERFACE_IDENTIFIER = "{6d5140c1-7436-11ce-8034-00aa006009fa}"; //$NON-NLS-1$

    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Creates uninitialized instance of IServiceProviderImpl.
     */
    public IServiceProviderImpl() {
    }

    /**
     * Creates a new instance of IServiceProviderImpl from another interface instance.
     *
     * @param iUnknown a native interface pointer
     * @throws COMException if COM exception occurs while initializing this
     *                      instance
     */
    public IServiceProviderImpl(IUnknownImpl iUnknown) throws COMException {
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
    public IServiceProviderImpl(CLSID clsid, UInt32 clsctx) throws COMException {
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
    public IServiceProviderImpl(CLSID clsid, IUnknown hostIUnknown, UInt32 clsctx) throws COMException {
        super(clsid, hostIUnknown, clsctx);
    }

    public final void queryService(GUID guidService, IID riid, IUnknown ppvObject) throws COMException {
        Pointer.Const p1 = new Pointer.Const(guidService);
        // ppvObject must be an IUnknownImpl; it is filled with the interface pointer returned by
        // the service.
        Pointer p3 = new Pointer.OutOnly((IUnknownImpl)ppvObject);
        // The service GUID is passed by const pointer, and riid selects which interface is written
        // into ppvObject.
        invokeStandardVirtualMethod(3, Function.STDCALL_CALLING_CONVENTION, p1, new Pointer.Const(riid), p3);
    }

    /**
     * Retrieves a pointer to the specified service modeled as an implementation class.
     *
     * @param guidService           identifier of the service
     * @param iUnknownImpl          variable to receive the interface pointer;
     *                              its IID identifies the requested interface
     */
    public final void queryService(GUID guidService, IUnknownImpl iUnknownImpl) throws COMException {
        // The IID comes from the receiving implementation class, so the returned pointer always
        // matches that class's type.
        queryService(guidService, iUnknownImpl.getIID(), iUnknownImpl);
    }

    public Object clone() {
        // Unlike the sibling classes, cloning is left to the base class.
        return super.clone();
    }

    public IID getIID() {
        return iid;
    }
}

package com.jniwrapper.win32.com.ole.impl;

import com.jniwrapper.Const;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.impl.IUnknownImpl;
import com.jniwrapper.win32.com.ole.IConnectionPoint;
import com.jniwrapper.win32.com.ole.IConnectionPointContainer;
import com.jniwrapper.win32.com.ole.IEnumConnections;
import com.jniwrapper.win32.com.types.CLSID;
import com.jniwrapper.win32.com.types.IID;

/**
 * <p>
 * The IConnectionPoint interface represents a single connection-point for a particular set of interfaces.
 * For any connectable object, each connection point is accessed through its own implementation of IConnectionPoint,
 * rather than through the object's main IUnknown interface.
 * </p>
 * <p>
 * For any specific COM object implementing this interface, go the object and after that
 * - to the interface that you want to work with.
 * </p>
 */
public class IConnectionPointImpl extends IUnknownImpl implements IConnectionPoint
{
    /**
     * Identifies the interface when the object is queried. It is parsed once into the static IID
     * below, so it must stay a well-formed braced GUID string or class initialisation fails.
     */
    public static final String INTERFACE_IDENTIFIER = "{B196B286-BAB4-101A-B69C-00AA00341D07}";

    /**
     * Shared by every instance and handed out by getIID(), so callers must not write into it.
     */
    private static final IID iid = IIDFromString(INTERFACE_IDENTIFIER);

    /**
     * Constructor. Creates an <code>null</code> interface pointer. The underlying
     * COM object is not created.
     */
    public IConnectionPointImpl()
    {
    }

    /**
     * Duplicates the interface pointer and the underlying COM object
     *
     * @param srcInterface pointer that should be duplicated
     * @throws com.jniwrapper.win32.com.COMException
     *          to signal error
     */
    public IConnectionPointImpl(IUnknownImpl srcInterface) throws COMException
    {
        // The new wrapper refers to the same underlying COM object as srcInterface. Failure is
        // reported as COMException, which clone() relies on.
        super(srcInterface);
    }

    /**
     * Constructor. Creates an interface pointer to a COM object.
     *
     * @param progID COM object's progID
     * @param context the context in which the executable code is to run
     * @throws COMException if the object or the interface can not be found,
     *                      or does not support the requested context.
     */
    public IConnectionPointImpl(CLSID progID,
                                UInt32 context) throws COMException
    {
        // Creates the COM object for the given class ID and asks for this wrapper's interface in
        // the given context.
        super(progID, context);
    }

    /**
     * Constructor. Creates an interface pointer to a COM object
     *
     * @param progID      COM object's progID
     * @param aggregator  controlling outer unknown
     * @param context the context in which the executable code is to run
     * @throws COMException if the object or the interface can not be found,
     *                      or does not support the requested context.
     */
    public IConnectionPointImpl(CLSID progID,
                                IUnknown aggregator,
                                UInt32 context)
            throws COMException
    {
        // Same as the two-argument form, but the new object is aggregated under the given outer
        // unknown.
        super(progID, aggregator, context);
    }

    /**
     * Retrieves the IID of the outgoing interface managed by this IConnectionPoint interface.
     * @param iid  [out] IID of the interface managed by this connection point.
     * @throws COMException to signal error
     */
    public void getConnectionInterface(IID iid) throws COMException
    {
        // Vtable slots 0 to 2 belong to the inherited IUnknown methods, so this interface's own
        // methods start at 3. The slot numbers here must follow the native method order exactly.
        // The native method writes the IID into the caller's structure, so iid must be a writable
        // IID. Passing null sends a null pointer.
        invokeStandardVirtualMethod(3,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(iid == null) ? PTR_NULL : new Pointer(iid)});
    }

    /**
     * Provides access to this connection point's IConnectionPointContainer interface.
     * @return newly created IConnectionPointContainer implementation
     * @throws COMException to signal error
     */
    public IConnectionPointContainer getConnectionPointContainer() throws COMException
    {
        // An empty wrapper that the native call fills with the container's interface pointer.
        // After the call it is owned by the caller.
        IConnectionPointContainerImpl cpContainer = new IConnectionPointContainerImpl();
        // Slot 4 is the second method of this interface. OutOnly marks the argument as receiving a
        // value only, so the wrapper's prior contents are not sent.
        invokeStandardVirtualMethod(4,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(cpContainer == null) ? PTR_NULL : new Pointer.OutOnly(
                                                                  cpContainer)});

        // Returned only if the call did not throw. A failed call surfaces as COMException rather
        // than an empty wrapper.
        return cpContainer;
    }

    /**
     * Informs the connection point that the caller would like to receive notifications related to the event
     * interface supported by this IConnectionPoint interface.
     * @param sink the interface to receive event-interface method calls.
     * @return the cookie that identifies the established connection,
     * for subsequent terminations with the <code>unadvise()</code> method.
     * @throws COMException to signal error
     */
    public Int32 advise(IUnknown sink) throws COMException
    {
        // Receives the cookie that the connection point assigns. Keep it, because unadvise() needs
        // the same value to end this connection.
        Int32 cookie = new Int32();
        // The sink is passed by value as an interface pointer, wrapped in Const so the wrapper
        // itself is not written back. A null sink sends a null pointer.
        invokeStandardVirtualMethod(5,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(sink == null) ? PTR_NULL : new Const((Parameter)sink),
                                                    (cookie == null) ? PTR_NULL : new Pointer.OutOnly(cookie)});

        // The cookie is meaningful only for this connection point. Passing it to another
        // connection point's unadvise() does not identify this connection.
        return cookie;
    }

    /**
     * Terminates a previously established connection between the connection point and the caller's sink object.
     * @param cookie identifies the connection that is terminated.
     * @throws COMException to signal error
     */
    public void unadvise(Int32 cookie) throws COMException
    {
        // The cookie goes by value, not through a pointer. It must be the Int32 returned by
        // advise() on this same connection point.
        invokeStandardVirtualMethod(6, Function.STDCALL_CALLING_CONVENTION, new Parameter[]{cookie});
    }

    /**
     * Retrieves an enumerator that provides access to the list of all connections.
     * @return an enumerator that provides access to the list of all connections.
     * @throws COMException to signal error
     */
    public IEnumConnections enumConnections() throws COMException
    {
        // Filled by the native call with an enumerator over the current connections. The caller
        // owns the returned wrapper.
        IEnumConnectionsImpl enumConnections = new IEnumConnectionsImpl();
        // Slot 7 is the last method of this interface. Slots 3 to 7 together cover its five
        // methods in native order.
        invokeStandardVirtualMethod(7,
                                    Function.STDCALL_CALLING_CONVENTION,
                                    new Parameter[]{(enumConnections == null) ? PTR_NULL : new Pointer.OutOnly(
                                                                        enumConnections)});

        return enumConnections;
    }

    /**
     * Returns the class-wide IID, the same object for every instance.
     */
    public IID getIID()
    {
        return iid;
    }

    /**
     * Produces a second wrapper on the same COM object through the copy constructor.
     */
    public Object clone()
    {
        IConnectionPointImpl clone = null;

        try
        {
            // If duplication throws COMException, the exception is swallowed and clone() returns
            // null, so callers must check the result.
            clone = new IConnectionPointImpl(this);
        }
        catch (COMException ignore)
        {
        }

        return clone;
    }
}

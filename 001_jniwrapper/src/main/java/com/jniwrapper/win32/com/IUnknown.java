package com.jniwrapper.win32.com;

import com.jniwrapper.ULongInt;
import com.jniwrapper.win32.com.types.IID;

/**
 *  Java class for <code>IUnknown</code> interface.
 */
public interface IUnknown {
    /**
     * Every COM interface derives from this one; its identifier is used when asking for the base
     * interface.
     */
    public static final String INTERFACE_IDENTIFIER = "{00000000-0000-0000-C000-000000000046}";

    /**
     * Returns true if this instance represents the null.
     *
     * @return true if this instance represents the null
     */
    boolean isNull();

    /**
     * Represents this instance with the null.
     */
    void setNull();

    /**
     * Queries the object for the requested interface.
     *
     * @param riid interface identifier
     * @param object receives the requested interface
     * @throws COMException if requested interface is not supported.
     */
    void queryInterface(IID riid, IUnknown object) throws COMException;

    /**
     * Increments the reference count for an interface pointer to a COM object.
     *
     * @return new reference count on this object
     */
    ULongInt addRef();

    /**
     * Decrements the reference count for an interface on a COM object.
     *
     * @return new reference count on this object
     */
    ULongInt release();

}

/*
 * Declares the Java side of a COM bind context, which holds state for one moniker binding. Objects
 * registered with registerObjectBound stay held until they are revoked or releaseBoundObjects
 * drops all of them. Other objects are stored and looked up under BStr keys, and the bind options
 * can be set and read. Every method is declared to throw COMException.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IEnumString;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.BIND_OPTS;
import com.jniwrapper.win32.com.types.BStr;

/**
 * Provides access to a bind context, which is an object that stores information about a particular
 * moniker binding operation.
 */
public interface IBindCtx extends IUnknown {
    String INTERFACE_IDENTIFIER = "{0000000E-0000-0000-C000-000000000046}";

    void registerObjectBound(IUnknown iunknown) throws COMException;

    void revokeObjectBound(IUnknown iunknown) throws COMException;

    void releaseBoundObjects() throws COMException;

    void setBindOptions(BIND_OPTS bindoptions) throws COMException;

    /**
     * Returns nothing: the options are written into the BIND_OPTS the caller passes in, so the
     * caller must create it first.
     */
    void getBindOptions(BIND_OPTS bindoptions) throws COMException;

    IRunningObjectTable getRunningObjectTable() throws COMException;

    void registerObjectParam(BStr lpszKey, IUnknown iunknown) throws COMException;

    IUnknown getObjectParam(BStr lpszKey) throws COMException;

    IEnumString enumObjectParam() throws COMException;

    void revokeObjectParam(BStr lpszKey) throws COMException;

}

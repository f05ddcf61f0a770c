/*
 * Declares a COM connection point. advise hands over a sink and returns an Int32 cookie, and
 * passing that same cookie to unadvise cuts that one connection.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.IID;

public interface IConnectionPoint extends IUnknown {
    String INTERFACE_IDENTIFIER = "{B196B286-BAB4-101A-B69C-00AA00341D07}";

    void getConnectionInterface(IID iid) throws COMException;

    IConnectionPointContainer getConnectionPointContainer() throws COMException;

    Int32 advise(IUnknown iunknown) throws COMException;

    void unadvise(Int32 dwCookie) throws COMException;

    IEnumConnections enumConnections() throws COMException;
}

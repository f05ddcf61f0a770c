/*
 * Enumerates a connection point's connections as CONNECTDATA entries. next returns an Int32 status
 * and writes the fetched count to pulFetched, while the other three methods declare COMException.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.ole.types.CONNECTDATA;

public interface IEnumConnections extends IUnknown {
    String INTERFACE_IDENTIFIER = "{B196B287-BAB4-101A-B69C-00AA00341D07}";

    Int32 next(Int32 celt, CONNECTDATA connectdata, Int32 pulFetched);

    void skip(Int32 celt) throws COMException;

    void reset() throws COMException;

    IEnumConnections invokeClone() throws COMException;
}

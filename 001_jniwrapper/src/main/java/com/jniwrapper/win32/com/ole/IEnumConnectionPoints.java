/*
 * Enumerates connection points. next fetches up to celt items and writes the count to pulFetched.
 * It returns an Int32 status and declares no COMException, unlike skip, reset and invokeClone.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;

public interface IEnumConnectionPoints extends IUnknown {
    String INTERFACE_IDENTIFIER = "{B196B285-BAB4-101A-B69C-00AA00341D07}";

    Int32 next(Int32 celt, IConnectionPoint iconnectionpoint, Int32 pulFetched);

    void skip(Int32 celt) throws COMException;

    void reset() throws COMException;

    IEnumConnectionPoints invokeClone() throws COMException;
}

/*
 * Declares a COM object that holds connection points. findConnectionPoint looks one up by
 * interface IID, and enumConnectionPoints lists them all.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;
import com.jniwrapper.win32.com.types.IID;

public interface IConnectionPointContainer extends IUnknown {
    String INTERFACE_IDENTIFIER = "{B196B284-BAB4-101A-B69C-00AA00341D07}";

    IEnumConnectionPoints enumConnectionPoints() throws COMException;

    IConnectionPoint findConnectionPoint(IID iid) throws COMException;
}

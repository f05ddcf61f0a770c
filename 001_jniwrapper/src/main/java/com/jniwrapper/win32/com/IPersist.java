/*
 * Declares the base persistence interface, whose getClassID fills the caller-supplied CLSID
 * argument.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.win32.com.types.CLSID;

public interface IPersist extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{0000010C-0000-0000-C000-000000000046}";

    void getClassID(CLSID classId) throws COMException;
}

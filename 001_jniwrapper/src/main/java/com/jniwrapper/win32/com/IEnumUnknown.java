/*
 * Declares a Java view of a COM enumerator over interface pointers; next fills rgelt and reports
 * its status as a returned Int32.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;

public interface IEnumUnknown extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{00000100-0000-0000-C000-000000000046}";

    Int32 next(Int32 celt, ComplexArray rgelt, Int32 pceltFetched);

    void skip(Int32 celt) throws COMException;

    void reset() throws COMException;

    IEnumUnknown invokeClone() throws COMException;
}

/*
 * Declares a Java view of a COM string enumerator, built on IUnknown; next reports its outcome as
 * a returned Int32 instead of throwing.
 */
package com.jniwrapper.win32.com;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;

public interface IEnumString extends IUnknown {
    public static final String INTERFACE_IDENTIFIER = "{00000101-0000-0000-C000-000000000046}";

    Int32 next(Int32 celt, ComplexArray rgelt, Int32 pceltFetched);

    void skip(Int32 celt) throws COMException;

    void reset() throws COMException;

    IEnumString invokeClone() throws COMException;
}

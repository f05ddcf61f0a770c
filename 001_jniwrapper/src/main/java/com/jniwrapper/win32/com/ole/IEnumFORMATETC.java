/*
 * Walks FORMATETC entries in batches. next fills up to celt slots of the caller's ComplexArray,
 * sets pCeltFethced to the number filled and returns an Int32 status. skip and reset move the
 * position, and invokeClone returns another enumerator.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;

/**
 * Enumerates the <code>FORMATETC</code> structures.
 */
public interface IEnumFORMATETC extends IUnknown {
    String INTERFACE_IDENTIFIER = "{00000103-0000-0000-C000-000000000046}";

    Int32 next(Int32 celt, ComplexArray rgelt, Int32 pCeltFethced);

    void skip(Int32 celt) throws COMException;

    void reset() throws COMException;

    IEnumFORMATETC invokeClone() throws COMException;
}

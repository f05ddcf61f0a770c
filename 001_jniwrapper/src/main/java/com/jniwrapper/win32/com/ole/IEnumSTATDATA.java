package com.jniwrapper.win32.com.ole;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;

/**
 * Provides a method for enumerating connections associated with the object.
 * This interface is returned by <code>IDataObject.enumDAdvise</code>.
 */
public interface IEnumSTATDATA extends IUnknown {
    String INTERFACE_IDENTIFIER = "{00000105-0000-0000-C000-000000000046}";

    /**
     * rgelt must hold celt entries. A short count in pCeltFethced marks the end of the sequence
     * rather than an error.
     */
    Int32 next(Int32 celt, ComplexArray rgelt, Int32 pCeltFethced);

    void skip(Int32 celt) throws COMException;

    void reset() throws COMException;

    /**
     * The clone starts at the same position, then moves independently of this enumerator.
     */
    IEnumSTATDATA invokeClone() throws COMException;
}

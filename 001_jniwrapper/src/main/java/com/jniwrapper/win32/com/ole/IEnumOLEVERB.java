/*
 * Walks an object's verbs in batches. next fills up to celt slots of the caller's ComplexArray,
 * sets pCeltFethced to the number filled and returns an Int32 status. skip, reset and invokeClone
 * declare COMException.
 */
package com.jniwrapper.win32.com.ole;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int32;
import com.jniwrapper.win32.com.COMException;
import com.jniwrapper.win32.com.IUnknown;

/**
 * Provides a method for enumerating verbs associated with the object.
 */
public interface IEnumOLEVERB extends IUnknown {
    String INTERFACE_IDENTIFIER = "{00000104-0000-0000-C000-000000000046}";

    Int32 next(Int32 celt, ComplexArray rgelt, Int32 pCeltFethced);

    void skip(Int32 celt) throws COMException;

    void reset() throws COMException;

    IEnumOLEVERB invokeClone() throws COMException;
}

/*
 * Pointer whose default target is a one-element array of BStr values; clone copies through the
 * copy constructor.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Pointer;

public class SNB extends Pointer {

    public SNB() {
        super(new ComplexArray(new BStr(), 1));
    }

    public SNB(SNB value) {
        super(value);
    }

    public Object clone() {
        return new SNB(this);
    }
}

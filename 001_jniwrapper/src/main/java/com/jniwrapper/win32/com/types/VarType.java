/*
 * Unsigned 16-bit value wrapper that implements VarEnum; clone copies through the IntegerParameter
 * constructor, since VarType is one.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.UInt16;

public class VarType extends UInt16 implements VarEnum {

    public VarType() {
    }

    public VarType(int value) {
        super(value);
    }

    public VarType(IntegerParameter value) {
        super(value);
    }

    public Object clone() {
        return new VarType(this);
    }
}

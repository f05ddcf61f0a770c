/*
 * Holds the single DVASPECTINFO flag bit as an int constant on a ComEnumeration value.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class DVASPECTINFOFLAG extends ComEnumeration {
        
    /**
     * This constant is the only defined bit, 1.
     */
    public static final int DVASPECTINFOFLAG_CANOPTIMIZE = 1;

    public DVASPECTINFOFLAG() {
    }

    public DVASPECTINFOFLAG(long value) {
        super(value);
    }

    public DVASPECTINFOFLAG(IntegerParameter parameter) {
        super(parameter);
    }

    /**
     * Copies through the IntegerParameter constructor with this instance as the source.
     */
    public Object clone() {
        return new DVASPECTINFOFLAG(this);
    }
}

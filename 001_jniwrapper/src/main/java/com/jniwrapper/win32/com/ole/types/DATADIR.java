/*
 * Holds the two DATADIR direction codes as int constants on a ComEnumeration value.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class DATADIR extends ComEnumeration {
        
    /**
     * GET is 1 and SET is 2, and the value holds one of these codes.
     */
    public static final int DATADIR_GET = 1;
    public static final int DATADIR_SET = 2;    

    public DATADIR() {
    }

    public DATADIR(long value) {
        super(value);
    }

    public DATADIR(IntegerParameter parameter) {
        super(parameter);
    }

    /**
     * Copies through the IntegerParameter constructor with this instance as the source.
     */
    public Object clone() {
        return new DATADIR(this);
    }
}

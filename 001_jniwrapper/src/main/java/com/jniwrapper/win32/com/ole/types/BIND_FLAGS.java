/*
 * Holds the bind flag bits as int constants on a ComEnumeration value.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class BIND_FLAGS extends ComEnumeration {
        
    /**
     * The two bits are distinct, so setting both gives 0x3.
     */
    public static final int BIND_MAYBOTHERUSER     = 0x00000001;
    public static final int BIND_JUSTTESTEXISTENCE = 0x00000002;

    public BIND_FLAGS() {
    }

    public BIND_FLAGS(long value) {
        super(value);
    }

    public BIND_FLAGS(IntegerParameter parameter) {
        super(parameter);
    }

    /**
     * Builds the copy through the IntegerParameter constructor, with this instance as the source.
     */
    public Object clone() {
        return new BIND_FLAGS(this);
    }
}

/*
 * Holds the keyboard modifier bits as int constants on a ComEnumeration value.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class KEYMODIFIERS extends ComEnumeration {

    /**
     * The three constants are distinct bits, so SHIFT | CONTROL gives 0x3 and all three together
     * give 0x7.
     */
    public static final int KEYMOD_SHIFT            = 0x00001;
    public static final int KEYMOD_CONTROL          = 0x00002;
    public static final int KEYMOD_ALT              = 0x00004;

    public KEYMODIFIERS() {
    }

    public KEYMODIFIERS(long value) {
        super(value);
    }

    public KEYMODIFIERS(IntegerParameter parameter) {
        super(parameter);
    }

    /**
     * Copies through the IntegerParameter constructor with this instance as the source.
     */
    public Object clone() {
        return new KEYMODIFIERS(this);
    }
}

/*
 * Holds the two CTRLINFO flag bits as int constants on a ComEnumeration value.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class CTRLINFO extends ComEnumeration {
    /**
     * Distinct bits, so both together give 0x3.
     */
    public static final int CTRLINFO_EATS_RETURN = 0x00000001;
    public static final int CTRLINFO_EATS_ESCAPE = 0x00000002;

    public CTRLINFO() {
    }

    public CTRLINFO(long value) {
        super(value);
    }

    public CTRLINFO(IntegerParameter parameter) {
        super(parameter);
    }

    /**
     * Copies by passing this instance to the IntegerParameter constructor.
     */
    public Object clone() {
        return new CTRLINFO(this);
    }
}

/*
 * Holds the six DVASPECT values as int bit constants on a ComEnumeration value.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class DVASPECT extends ComEnumeration {
        
    /**
     * Each constant is a distinct bit, 0x01 through 0x20, so they can be ORed, e.g. CONTENT |
     * OPAQUE = 0x11.
     */
    public static final int CONTENT        = 0x01;
    public static final int THUMBNAIL      = 0x02;
    public static final int ICON           = 0x04;
    public static final int DVASPECT_DOCPRINT      = 0x08;
    public static final int OPAQUE         = 0x10;
    public static final int TRANSPARENT    = 0x20;

    public DVASPECT() {
    }

    public DVASPECT(long value) {
        super(value);
    }

    public DVASPECT(IntegerParameter parameter) {
        super(parameter);
    }

    /**
     * Copies through the IntegerParameter constructor with this instance as the source.
     */
    public Object clone() {
        return new DVASPECT(this);
    }
}

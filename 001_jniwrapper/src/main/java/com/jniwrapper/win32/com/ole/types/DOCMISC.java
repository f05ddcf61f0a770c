/*
 * Holds the four DOCMISC flag bits as int constants on a ComEnumeration value.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class DOCMISC extends ComEnumeration {
    /**
     * Each is a distinct bit, 0x1 through 0x8, so all four together give 0xF.
     */
    public static final int DOCMISC_CANCREATEMULTIPLEVIEWS    = 0x0001;
    public static final int DOCMISC_SUPPORTCOMPLEXRECTANGLES  = 0x0002;
    public static final int DOCMISC_CANTOPENEDIT              = 0x0004;
    public static final int DOCMISC_NOFILESUPPORT             = 0x0008;

    public DOCMISC() {
    }

    public DOCMISC(long value) {
        super(value);
    }

    public DOCMISC(IntegerParameter parameter) {
        super(parameter);
    }

    /**
     * Copies through the IntegerParameter constructor with this instance as the source.
     */
    public Object clone() {
        return new DOCMISC(this);
    }
}

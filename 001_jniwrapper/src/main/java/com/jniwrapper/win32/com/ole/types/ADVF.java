/*
 * Holds the ADVF advise flags as int bit constants on a ComEnumeration value, which can be built
 * empty, from a long, or from another integer parameter.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class ADVF extends ComEnumeration {

    /**
     * Each of the seven constants in both groups is a distinct bit, so they combine with OR, e.g.
     * ADVF_NODATA | ADVF_ONLYONCE = 0x5.
     */
    public static final int ADVF_NODATA           = 0x1;
    public static final int ADVF_PRIMEFIRST       = 0x2;
    public static final int ADVF_ONLYONCE         = 0x4;
    public static final int ADVF_DATAONSTOP       = 0x40;

    public static final int ADVFCACHE_NOHANDLER   = 0x8;
    public static final int ADVFCACHE_FORCEBUILTIN = 0x10;
    public static final int ADVFCACHE_ONSAVE      = 0x20;

    public ADVF() {
    }

    public ADVF(long value) {
        super(value);
    }

    public ADVF(IntegerParameter parameter) {
        super(parameter);
    }

    /**
     * Hands this instance to the IntegerParameter constructor, so the clone is a new ADVF built
     * from this one.
     */
    public Object clone() {
        return new ADVF(this);
    }
}

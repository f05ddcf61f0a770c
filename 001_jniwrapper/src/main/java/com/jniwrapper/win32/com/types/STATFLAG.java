/*
 * Enumeration wrapper for the codes 0, 1 and 2 held by ComEnumeration. Clone copies through the
 * IntegerParameter constructor, which applies because STATFLAG is itself an IntegerParameter.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;

public class STATFLAG extends ComEnumeration {

    public static final int STATFLAG_DEFAULT = 0;
    public static final int STATFLAG_NONAME = 1;
    public static final int STATFLAG_NOOPEN = 2;

    public STATFLAG() {
    }

    public STATFLAG(long value) {
        super(value);
    }

    public STATFLAG(IntegerParameter value) {
        super(value);
    }

    public Object clone() {
        return new STATFLAG(this);
    }
}

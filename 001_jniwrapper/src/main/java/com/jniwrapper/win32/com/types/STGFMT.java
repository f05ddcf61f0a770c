/*
 * Enumeration wrapper for storage-format codes. These are distinct codes rather than independent
 * bits: 3 and 5 overlap with 1 and 4, so 1 | 4 yields 5, which is another listed code.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;

public class STGFMT extends ComEnumeration {

    public static final int STGFMT_STORAGE = 0;
    public static final int STGFMT_NATIVE = 1;
    public static final int STGFMT_FILE = 3;
    public static final int STGFMT_ANY = 4;
    public static final int STGFMT_DOCFILE = 5;

    public STGFMT() {
    }

    public STGFMT(long value) {
        super(value);
    }

    public STGFMT(IntegerParameter value) {
        super(value);
    }

    public Object clone() {
        return new STGFMT(this);
    }

}

/*
 * Enumeration wrapper for commit-option codes. Apart from DEFAULT, each constant is a distinct
 * single bit, so they can be ORed together; for example OVERWRITE | CONSOLIDATE gives 9.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;

public class STGC extends ComEnumeration {

    public static final int DEFAULT = 0;
    public static final int OVERWRITE = 1;
    public static final int ONLYIFCURRENT = 2;
    public static final int DANGEROUSLYCOMMITMERELYTODISKCACHE = 4;
    public static final int CONSOLIDATE = 8;

    public STGC() {
    }

    public STGC(long value) {
        super(value);
    }

    public STGC(IntegerParameter value) {
        super(value);
    }

    public Object clone() {
        return new STGC(this);
    }
}

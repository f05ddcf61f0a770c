/*
 * Enumeration wrapper for three seek-origin codes 0, 1 and 2, which are exclusive values rather
 * than bits. Clone copies through the IntegerParameter constructor.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;

public class STREAM_SEEK extends ComEnumeration {

    public static final int STREAM_SEEK_SET = 0;
    public static final int STREAM_SEEK_CUR = 1;
    public static final int STREAM_SEEK_END = 2;

    public STREAM_SEEK() {
    }

    public STREAM_SEEK(long value) {
        super(value);
    }

    public STREAM_SEEK(IntegerParameter value) {
        super(value);
    }

    public Object clone() {
        return new STREAM_SEEK(this);
    }
}

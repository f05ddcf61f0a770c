/*
 * Enumeration wrapper for storage access-mode bits, grouped into transaction, access, sharing and
 * creation options that are ORed into the one value held by ComEnumeration.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;

public class STGM extends ComEnumeration {

    /**
     * STGM_DIRECT, STGM_READ and STGM_FAILIFTHERE are all zero, so no bit test can detect them;
     * they are what a group yields when none of its bits is set. For example STGM_READWRITE |
     * STGM_SHARE_EXCLUSIVE gives 0x12.
     */
    public static final int STGM_DIRECT = 0x00000000;
    public static final int STGM_TRANSACTED = 0x00010000;
    public static final int STGM_SIMPLE = 0x08000000;

    public static final int STGM_READ = 0x00000000;
    public static final int STGM_WRITE = 0x00000001;
    public static final int STGM_READWRITE = 0x00000002;

    /**
     * The sharing values are not independent bits: DENY_READ 0x30 is DENY_WRITE 0x20 OR EXCLUSIVE
     * 0x10, so testing with the single bit 0x10 is true for both EXCLUSIVE and DENY_READ.
     */
    public static final int STGM_SHARE_DENY_NONE = 0x00000040;
    public static final int STGM_SHARE_DENY_READ = 0x00000030;
    public static final int STGM_SHARE_DENY_WRITE = 0x00000020;
    public static final int STGM_SHARE_EXCLUSIVE = 0x00000010;

    public static final int STGM_PRIORITY = 0x00040000;
    public static final int STGM_DELETEONRELEASE = 0x04000000;
    public static final int STGM_NOSCRATCH = 0x00100000;
    public static final int STGM_CREATE = 0x00001000;
    public static final int STGM_CONVERT = 0x00020000;
    public static final int STGM_FAILIFTHERE = 0x00000000;
    public static final int STGM_NOSNAPSHOT = 0x00200000;
    public static final int STGM_DIRECT_SWMR = 0x00400000;

    public STGM() {
    }

    public STGM(long value) {
        super(value);
    }

    public STGM(IntegerParameter value) {
        super(value);
    }

    public Object clone() {
        return new STGM(this);
    }
}

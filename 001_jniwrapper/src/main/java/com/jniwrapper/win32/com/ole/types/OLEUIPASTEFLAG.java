/*
 * Integer enumeration of paste-entry flags. Every constant except OLEUIPASTE_PASTEONLY, which is
 * zero, is a single bit, so flags combine with OR; for example, OLEUIPASTE_LINKTYPE1 |
 * OLEUIPASTE_ENABLEICON gives 0x801.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class OLEUIPASTEFLAG extends ComEnumeration {

    public static final int OLEUIPASTE_PASTEONLY = 0x0;
    public static final int OLEUIPASTE_LINKTYPE1 = 0x1;
    public static final int OLEUIPASTE_LINKTYPE2 = 0x2;
    public static final int OLEUIPASTE_LINKTYPE3 = 0x4;
    public static final int OLEUIPASTE_LINKTYPE4 = 0x8;
    public static final int OLEUIPASTE_LINKTYPE5 = 0x10;
    public static final int OLEUIPASTE_LINKTYPE6 = 0x20;
    public static final int OLEUIPASTE_LINKTYPE7 = 0x40;
    public static final int OLEUIPASTE_LINKTYPE8 = 0x80;
    public static final int OLEUIPASTE_PASTE = 0x200;
    public static final int OLEUIPASTE_LINKANYTYPE = 0x400;
    public static final int OLEUIPASTE_ENABLEICON = 0x800;

    public OLEUIPASTEFLAG() {
    }

    public OLEUIPASTEFLAG(long value) {
        super(value);
    }

    public OLEUIPASTEFLAG(IntegerParameter value) {
        super(value);
    }

    /**
     * Clones by passing this instance to the IntegerParameter constructor.
     */
    public Object clone() {
        return new OLEUIPASTEFLAG(this);
    }
}

/*
 * Enumeration wrapper for one of three registration-kind codes 0, 1 and 2. Clone copies through
 * the IntegerParameter constructor, which applies because RegKind is itself an IntegerParameter.
 */
package com.jniwrapper.win32.com.types;

import com.jniwrapper.IntegerParameter;

public class RegKind extends ComEnumeration {

    public static final int REGKIND_DEFAULT = 0;
    public static final int REGKIND_REGISTER = 1;
    public static final int REGKIND_NONE = 2;

    public RegKind() {
    }

    public RegKind(long value) {
        super(value);
    }

    public RegKind(IntegerParameter value) {
        super(value);
    }

    public Object clone() {
        return new RegKind(this);
    }
}

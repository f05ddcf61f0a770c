/*
 * Holds the double-click action codes as int constants on a ComEnumeration value.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class DOCHOSTUIDBLCLK extends ComEnumeration{
    /**
     * The codes run 0, 1, 2 and pick one action each. They are not bits, so SHOWPROPERTIES |
     * SHOWCODE = 3 matches no constant.
     */
    public static final int DOCHOSTUIDBLCLK_DEFAULT             = 0;
    public static final int DOCHOSTUIDBLCLK_SHOWPROPERTIES      = 1;
    public static final int DOCHOSTUIDBLCLK_SHOWCODE            = 2;

    public DOCHOSTUIDBLCLK() {
    }

    public DOCHOSTUIDBLCLK(long value) {
        super(value);
    }

    public DOCHOSTUIDBLCLK(IntegerParameter parameter) {
        super(parameter);
    }

    /**
     * Copies through the IntegerParameter constructor with this instance as the source.
     */
    public Object clone() {
        return new DOCHOSTUIDBLCLK(this);
    }
}

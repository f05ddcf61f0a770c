/*
 * Holds the context menu target codes as int constants on a ComEnumeration value.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class ContextMenuTarget extends ComEnumeration {

    /**
     * There is no constructor that takes a name, so a caller passes one of the constants below as
     * the long value.
     */
    public ContextMenuTarget() {
    }

    public ContextMenuTarget(long value) {
        super(value);
    }

    public ContextMenuTarget(IntegerParameter parameter) {
        super(parameter);
    }

    /**
     * Builds the copy through the IntegerParameter constructor, with this instance as the source.
     */
    public Object clone() {
        return new ContextMenuTarget(this);
    }
    
    /**
     * These are consecutive codes from 0 to 8, not bits. One value selects one target, and ORing
     * two of them gives a third code; for example TABLE (3) | SELECTION (4) = 7, which is
     * IMGDYNSRC.
     */
    public static final int CONTEXT_MENU_DEFAULT		= 0x0000;
    public static final int CONTEXT_MENU_IMAGE			= 0x0001;
    public static final int CONTEXT_MENU_CONTROL		= 0x0002;
    public static final int CONTEXT_MENU_TABLE			= 0x0003;
    public static final int CONTEXT_MENU_SELECTION		= 0x0004;
    public static final int CONTEXT_MENU_LINK			= 0x0005;
    public static final int CONTEXT_MENU_ANCHOR			= 0x0006;
    public static final int CONTEXT_MENU_IMGDYNSRC		= 0x0007;
    public static final int CONTEXT_MENU_IMGART			= 0x0008;
                                                          	
}

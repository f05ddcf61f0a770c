/*
 * Holds the host UI flag bits as int constants on a ComEnumeration value. Two of the constants are
 * composite masks built from the single bits.
 */
package com.jniwrapper.win32.com.ole.types;

import com.jniwrapper.IntegerParameter;
import com.jniwrapper.win32.com.types.ComEnumeration;

public class DOCHOSTUIFLAG extends ComEnumeration {

    /**
     * Each single constant is one bit, from 0x00001 up to 0x20000, so any set of them can be
     * combined with OR and tested with AND.
     */
    public static final int DOCHOSTUIFLAG_DIALOG                            = 0x00001;
    public static final int DOCHOSTUIFLAG_DISABLE_HELP_MENU                 = 0x00002;
    public static final int DOCHOSTUIFLAG_NO3DBORDER                        = 0x00004;
    public static final int DOCHOSTUIFLAG_SCROLL_NO                         = 0x00008;
    public static final int DOCHOSTUIFLAG_DISABLE_SCRIPT_INACTIVE           = 0x00010;
    public static final int DOCHOSTUIFLAG_OPENNEWUI                         = 0x00020;
    public static final int DOCHOSTUIFLAG_DISABLE_OFFSCREEN                 = 0x00040;
    public static final int DOCHOSTUIFLAG_FLAT_SCROLLBAR                    = 0x00080;
    public static final int DOCHOSTUIFLAG_DIV_BLOCKDEFAULT                  = 0x00100;
    public static final int DOCHOSTUIFLAG_ACTIVATE_CLIENTHIT_ONLY           = 0x00200;
    public static final int DOCHOSTUIFLAG_OVERRIDEBEHAVIORFACTORY           = 0x00400;
    public static final int DOCHOSTUIFLAG_CODEPAGELINKEDFONTS               = 0x00800;
    public static final int DOCHOSTUIFLAG_URL_ENCODING_DISABLE_UTF8         = 0x01000;
    public static final int DOCHOSTUIFLAG_URL_ENCODING_ENABLE_UTF8          = 0x02000;
    public static final int DOCHOSTUIFLAG_ENABLE_FORMS_AUTOCOMPLETE         = 0x04000;
    public static final int DOCHOSTUIFLAG_ENABLE_INPLACE_NAVIGATION         = 0x10000;
    public static final int DOCHOSTUIFLAG_IME_ENABLE_RECONVERSION           = 0x20000;
    /**
     * Worked value: DISABLE_SCRIPT_INACTIVE 0x10 | DISABLE_HELP_MENU 0x2 = 0x12. Because it is a
     * compile-time constant, changing either part changes this mask too.
     */
    public static final int DOCHOSTUIFLAG_BROWSER = DOCHOSTUIFLAG_DISABLE_SCRIPT_INACTIVE
                                                     | DOCHOSTUIFLAG_DISABLE_HELP_MENU;
    /**
     * Worked value: 0x2 | 0x4 | 0x8 | 0x20 = 0x2E. This mask shares the DISABLE_HELP_MENU bit 0x2
     * with DOCHOSTUIFLAG_BROWSER.
     */
    public static final int DOCHOSTUIFLAG_DESKTOP = DOCHOSTUIFLAG_DISABLE_HELP_MENU
                                                     | DOCHOSTUIFLAG_NO3DBORDER
                                                     | DOCHOSTUIFLAG_SCROLL_NO
                                                     | DOCHOSTUIFLAG_OPENNEWUI;

    /**
     * Besides this empty constructor, a value can be built from a long, such as
     * DOCHOSTUIFLAG_DESKTOP | DOCHOSTUIFLAG_FLAT_SCROLLBAR (0xAE).
     */
    public DOCHOSTUIFLAG() {
    }

    public DOCHOSTUIFLAG(long value) {
        super(value);
    }

    public DOCHOSTUIFLAG(IntegerParameter parameter) {
        super(parameter);
    }

    /**
     * Copies through the IntegerParameter constructor with this instance as the source.
     */
    public Object clone() {
        return new DOCHOSTUIFLAG(this);
    }
}

/*
 * Parameter flag bits: each nonzero constant is a distinct power of two, so they combine with
 * bitwise OR.
 */
package com.jniwrapper.win32.com.types;

public interface ParamFlags {

    short PARAMFLAG_NONE = 0x00;
    short PARAMFLAG_FIN = 0x01;
    short PARAMFLAG_FOUT = 0x02;
    short PARAMFLAG_FLCID = 0x04;
    short PARAMFLAG_FRETVAL = 0x08;
    short PARAMFLAG_FOPT = 0x10;
    short PARAMFLAG_FHASDEFAULT = 0x20;
    short PARAMFLAG_FHASCUSTDATA = 0x40;
}

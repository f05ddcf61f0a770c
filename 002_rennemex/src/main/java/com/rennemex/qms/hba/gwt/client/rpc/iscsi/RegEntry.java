package com.rennemex.qms.hba.gwt.client.rpc.iscsi;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * One RPC registration record. acHost is a fixed 64-char buffer allocated at construction. The
 * program, version and call numbers are raw ints and are not checked here.
 */
public class RegEntry implements IsSerializable {
    /** The name of the host machine receiving the registration. */
    public char acHost[] = new char[64];
    /** RPC program number. */
    public int lProgram;
    /** RPC program version number. */
    public int iVersion;
    /** RPC procedure number. */
    public int iCall;
    /** Reserved for future use. */
    public char acReserved[] = new char[64];
    /** Reserved for future use. */
    public int iReserved;
}

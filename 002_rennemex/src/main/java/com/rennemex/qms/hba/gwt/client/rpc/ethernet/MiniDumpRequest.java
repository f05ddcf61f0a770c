/*
 * Carries a mini-dump request over GWT RPC: an adapter number, a sequence number and a size, with
 * security data, the dump data, a 64-char GUID buffer and reserved fields.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class MiniDumpRequest implements IsSerializable {

    public int iAdapter;
    public int iSequenceNumber;
    public int iSize;
    public Security security;
    public MiniDumpData MiniDumpData;
    public char[] acGuid;
    public char[] acReserved;
    public char[] acReserved1;
    public char[] acReserved2;
    public char[] acReserved3;
    public char[] acReserved4;
    public char[] acReserved5;

    public int iReserved;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;
    public int iReserved6;
    public int iReserved7;

    /**
     * Allocates the security object and all seven 64-char arrays so none of them is null;
     * MiniDumpData stays null until set, and every int field starts at zero.
     */
    public MiniDumpRequest() {
        security = new Security();
        acGuid = new char[64];
        acReserved = new char[64];
        acReserved1 = new char[64];
        acReserved2 = new char[64];
        acReserved3 = new char[64];
        acReserved4 = new char[64];
        acReserved5 = new char[64];
        
    }
}

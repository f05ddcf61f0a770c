/*
 * Carries a mini-dump result over GWT RPC: a size, a status object, the dump data, a control value
 * and fixed-size reserved fields.
 */
package com.rennemex.qms.hba.gwt.client.rpc.ethernet;

import com.google.gwt.user.client.rpc.IsSerializable;

public class MiniDumpResponse implements IsSerializable {
    public int iSize;
    public Status status;
    public MiniDumpData MiniDumpData;
    public char[] acReserved;
    public char[] acReserved1;
    public char[] acReserved2;
    public char[] acReserved3;
    public char[] acReserved4;    
    public char[] acReserved5;
    public char[] acReserved6;
    public char[] acReserved7;

    public int iReserved;
    public int iControl;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;
    public int iReserved6;
    public int iReserved7;

    /**
     * Allocates the status object and all eight 64-char reserved arrays so none of them is null;
     * MiniDumpData stays null until set, and iSize, iControl and the reserved ints start at zero.
     */
    public MiniDumpResponse() {
        status = new Status();
        acReserved = new char[64];
        acReserved1 = new char[64];
        acReserved2 = new char[64];
        acReserved3 = new char[64];
        acReserved4 = new char[64];
        acReserved5 = new char[64];
        acReserved6 = new char[64];
        acReserved7 = new char[64];
        
    }
}

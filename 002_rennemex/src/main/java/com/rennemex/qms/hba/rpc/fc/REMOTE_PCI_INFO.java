/*
 * Carries a PCI query result for one adapter as an XDR record: eight ints holding the adapter
 * number and raw link data, a nested Status block, then 64 reserved chars and a final int. The
 * constructor creates the Status and the reserved array so an instance can be encoded right away,
 * and xdr_decode replaces both with fresh objects.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/*
iAdapter        - adapter number
iLinkCap        - raw pci info
iLinkStat       -           "
iReserved1      -           "
iReserved2      -           "
iReserved3      -           "
iReserved4      -           "
iReserved5      -           "
Status          - RPC status
iReserved       - reserved for future use
*/

public class REMOTE_PCI_INFO implements XDRType{

    public int iAdapter;
    public int iLinkCap;
    public int iLinkStat;
    public int iReserved1;
    public int iReserved2;
    public int iReserved3;
    public int iReserved4;
    public int iReserved5;
    public Status status; 
    public char[] acReserved;
    public int iReserved;

    public REMOTE_PCI_INFO() {
        this.status = new Status();
        this.acReserved = new char[64];
    }
    
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iAdapter);
        xdrs.xdr_encode_int(iLinkCap);
        xdrs.xdr_encode_int(iLinkStat);
        xdrs.xdr_encode_int(iReserved1);
        xdrs.xdr_encode_int(iReserved2);
        xdrs.xdr_encode_int(iReserved3);
        xdrs.xdr_encode_int(iReserved4);
        xdrs.xdr_encode_int(iReserved5);
        // Status sits between the eight leading ints and the reserved chars. Decode reads it at
        // the same point, so the two methods must change together.
        status.xdr_encode(xdrs);
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iAdapter = xdrs.xdr_decode_int();
        iLinkCap = xdrs.xdr_decode_int();
        iLinkStat = xdrs.xdr_decode_int();
        iReserved1 = xdrs.xdr_decode_int();
        iReserved2 = xdrs.xdr_decode_int();
        iReserved3 = xdrs.xdr_decode_int();
        iReserved4 = xdrs.xdr_decode_int();
        iReserved5 = xdrs.xdr_decode_int();
        status = new Status();
        status.xdr_decode(xdrs);
        acReserved = new char[64];
        // Exactly 64 chars are read regardless of their content, matching the 64 written by
        // xdr_encode.
        for(int i = 0; i < 64; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
    }
}

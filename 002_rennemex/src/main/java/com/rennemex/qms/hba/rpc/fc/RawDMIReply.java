/*
 * Returns a DMI reply as an XDR record: sequence number, adapter number and size ints, then
 * Status, a nested DMIData block and the reserved tail. iSize travels as its own int, and the
 * DMIData block is encoded by its own method rather than sized from iSize here.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/*
iSequenceNumber - Sequence Number
iAdapterNumber  - target adapter
iSize           - VPD size
Status          - RPC status
DMIData         - vpd data
acReserved      - reserved field
iReserved       - reserved field
*/

public class RawDMIReply implements XDRType{

    public int iSequenceNumber;
    public int iAdapterNumber;
    public int iSize;
    public Status status; 
    public DMIData DMIData; 
    public char[] acReserved;
    public int iReserved;
    
    public RawDMIReply() {
        this.status = new Status();
        this.DMIData = new DMIData();
        this.acReserved = new char[64];
    }
    
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iSequenceNumber);
        xdrs.xdr_encode_int(iAdapterNumber);
        xdrs.xdr_encode_int(iSize);
        status.xdr_encode(xdrs);
        DMIData.xdr_encode(xdrs);
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iSequenceNumber = xdrs.xdr_decode_int();
        iAdapterNumber = xdrs.xdr_decode_int();
        iSize = xdrs.xdr_decode_int();
        // Status and DMIData are decoded into new objects in wire order. An RPCError thrown inside
        // DMIData leaves status already replaced.
        status = new Status();
        status.xdr_decode(xdrs);
        DMIData = new DMIData();
        DMIData.xdr_decode(xdrs);
        acReserved = new char[64];
        for(int i = 0; i < 64; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
    }
}

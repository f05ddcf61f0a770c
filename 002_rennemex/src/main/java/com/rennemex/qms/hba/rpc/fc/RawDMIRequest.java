/*
 * Sends a DMI request as an XDR record: sequence number, adapter number and size, then a nested
 * VPDData block, a Security block and the reserved tail. Unlike RawDMIReply it carries no Status,
 * and it places Security after the data block.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/*
iSequenceNumber - Sequence Number
iAdapterNumber  - target adapter
iSize           - VPD size
VPDData         - vpd data
Security        - sanity tests
acReserved      - reserved field
iReserved       - reserved field
*/

public class RawDMIRequest implements XDRType {

    public int iSequenceNumber;
    public int iAdapterNumber;
    public int iSize;
    public VPDData VPDData; 
    public Security security; 
    public char[] acReserved;
    public int iReserved;
    
    public RawDMIRequest() {
        this.VPDData = new VPDData();
        this.security = new Security();
        this.acReserved = new char[64];
    }
    
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iSequenceNumber);
        xdrs.xdr_encode_int(iAdapterNumber);
        xdrs.xdr_encode_int(iSize);
        VPDData.xdr_encode(xdrs);
        security.xdr_encode(xdrs);
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iSequenceNumber = xdrs.xdr_decode_int();
        iAdapterNumber = xdrs.xdr_decode_int();
        iSize = xdrs.xdr_decode_int();
        // VPDData is decoded before Security because xdr_encode writes them in that order.
        // Swapping these two calls would misread every field that follows.
        VPDData = new VPDData();
        VPDData.xdr_decode(xdrs);
        security = new Security();
        security.xdr_decode(xdrs);
        acReserved = new char[64];
        for(int i = 0; i < 64; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
    }
}

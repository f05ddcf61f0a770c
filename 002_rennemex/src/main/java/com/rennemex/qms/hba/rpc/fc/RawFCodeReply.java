/*
 * Returns the result of an fcode transfer as an XDR record laid out like RawFCode, but with a
 * Status block inserted between the adapter number and the 196608-byte data buffer.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/*
iSequenceNumber - Sequence Number
iAdapterNumber  - target adapter
Status          - RPC status
data            - fcode image (icode actually)
Security        - auth check
acReserved      - reserved field
iReserved       - reserved field
*/

public class RawFCodeReply implements XDRType {
    
    public int iSequenceNumber;
    public int iAdapterNumber;
    public Status status; 
    public byte[] data;
    public Security security; 
    public char[] acReserved;
    public int iReserved;
    
    public RawFCodeReply() {
        this.status = new Status();
        // The constructor allocates the full 196608 bytes even for an empty reply, so xdr_encode
        // can pass the buffer with that length without a null check.
        this.data = new byte[196608];
        this.security = new Security();
        this.acReserved = new char[64];
    }
    
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iSequenceNumber);
        xdrs.xdr_encode_int(iAdapterNumber);
        status.xdr_encode(xdrs);
        xdrs.xdr_encode_opaque(data,196608);
        security.xdr_encode(xdrs);
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        iSequenceNumber = xdrs.xdr_decode_int();
        iAdapterNumber = xdrs.xdr_decode_int();
        // Status must be decoded before the opaque buffer because xdr_encode writes it first. The
        // buffer length of 196608 matches the request record, so both image fields share one size.
        status = new Status();
        status.xdr_decode(xdrs);
        data = xdrs.xdr_decode_opaque(196608);
        security = new Security();
        security.xdr_decode(xdrs);
        acReserved = new char[64];
        for(int i = 0; i < 64; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
    }
}

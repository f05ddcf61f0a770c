/*
 * Carries an fcode image to an adapter as an XDR record: sequence number, adapter number, a fixed
 * 196608-byte buffer, a Security block and the reserved tail.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/*
iSequenceNumber - Sequence Number
iAdapterNumber  - target adapter
data            - fcode image
Security        - auth check
acReserved      - reserved field
iReserved       - reserved field
*/

public class RawFCode implements XDRType {
    
    public int iSequenceNumber;
    public int iAdapterNumber;
    public byte[] data;  
    public Security security;    
    public char[] acReserved;
    public int iReserved;
    
    public RawFCode() {
        // 196608 bytes is 3 × 65536, or 192 KiB. The same constant is passed to xdr_encode_opaque
        // and xdr_decode_opaque, so changing it in only one place would put the two ends out of
        // step.
        this.data = new byte[196608];
        this.security = new Security();
        this.acReserved = new char[64];
    }
    
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(iSequenceNumber);
        xdrs.xdr_encode_int(iAdapterNumber);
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

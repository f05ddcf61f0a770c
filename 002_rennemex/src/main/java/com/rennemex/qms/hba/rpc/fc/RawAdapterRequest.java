/*
 * Sends just an adapter number plus the 64-char reserved tail and an int as an XDR record, read
 * back in the same order.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/*
iAdapterNumber  - target adapter
acReserved      - reserved field
iReserved       - reserved field
*/

public class RawAdapterRequest implements XDRType{

    public int iAdapterNumber;
    public char[] acReserved;
    public int iReserved;
    
    public RawAdapterRequest() {
        this.acReserved = new char[64];
    }
    
    public void xdr_encode(XDRStream xdrs) {
        xdrs.xdr_encode_int(this.iAdapterNumber);
        
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        this.iAdapterNumber = xdrs.xdr_decode_int();
        
        // The reserved array is reallocated on every decode, so one instance can be decoded
        // repeatedly without reusing the previous array.
        this.acReserved = new char[64];
        for(int i = 0; i < 64; i++) {
            this.acReserved[i] = xdrs.xdr_decode_char();
        }
        this.iReserved = xdrs.xdr_decode_int();
    }
}

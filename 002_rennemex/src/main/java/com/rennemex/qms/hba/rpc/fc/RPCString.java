/*
 * Wraps a fixed 256-char name, 64 reserved chars, an int and a Status block in one XDR record. A
 * name shorter than 256 chars still takes 256 char calls, and the unused slots carry whatever the
 * array holds, which is null chars for a fresh instance.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/*
Name            - string
acReserved      - reserved field
iReserved       - reserved field
status          - RPC status
*/

public class RPCString implements XDRType {

    public char[] Name;
    public char[] acReserved;
    public int iReserved;
    public Status status;
    
    public RPCString() {
        this.Name = new char[256];
        this.acReserved = new char[64];
        this.status = new Status();
    }
    
    public void xdr_encode(XDRStream xdrs) {
        for(int i = 0; i < 256; i++) {
            xdrs.xdr_encode_char(Name[i]);
        }
        for(int i = 0; i < 64; i++) {
            xdrs.xdr_encode_char(acReserved[i]);
        }
        xdrs.xdr_encode_int(iReserved);
        status.xdr_encode(xdrs); 
    }

    public void xdr_decode(XDRStream xdrs) throws RPCError {
        this.Name = new char[256];
        for(int i = 0; i < 256; i++) {
            Name[i] = xdrs.xdr_decode_char();
        }
        this.acReserved = new char[64];
        for(int i = 0; i < 64; i++) {
            acReserved[i] = xdrs.xdr_decode_char();
        }
        iReserved = xdrs.xdr_decode_int();
        // Status comes last on the wire here, after iReserved, unlike the records that put the
        // reserved tail at the end.
        this.status = new Status();
        status.xdr_decode(xdrs);
    }

}

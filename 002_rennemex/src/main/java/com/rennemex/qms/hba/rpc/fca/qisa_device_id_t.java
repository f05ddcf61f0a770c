/*
 * Holds one device identifier: an id-type value, a size, a protocol-type value and a 256-char data
 * block. Encode and decode handle them in that order. The two enum-like parts delegate to their
 * own xdr_encode and xdr_decode.
 */
package com.rennemex.qms.hba.rpc.fca;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class qisa_device_id_t implements XDRType
{
    public QISA_ID_TYPE idType = new QISA_ID_TYPE();
    public int idSize;
    public QISA_PROTOCOL_TYPE protocolType = new QISA_PROTOCOL_TYPE();
    public char idData[] = new char[256];
    
    public qisa_device_id_t() {
    }

    public void xdr_encode(XDRStream xdrs) {
        int i;
        
        idType.xdr_encode(xdrs);  
        // idSize travels as its own field. The idData loop below sends all 256 chars no matter
        // what idSize holds, so a value of 12 still puts 256 chars on the wire.
        xdrs.xdr_encode_int(idSize);  // fixed length field
        protocolType.xdr_encode(xdrs);  
        for (i=0; i < 256; i++) {
            xdrs.xdr_encode_char(idData[i]);
        }
    }
    
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;
        
        // Fresh objects are created for the nested types before they decode their own parts.
        idType = new QISA_ID_TYPE();
        idType.xdr_decode(xdrs);
        idSize = xdrs.xdr_decode_int();  // fixed length field
        protocolType = new QISA_PROTOCOL_TYPE();
        protocolType.xdr_decode(xdrs);
        idData = new char[256];   
        for (i=0; i < 256; i++) {
            idData[i] = xdrs.xdr_decode_char();
        }
    }
}

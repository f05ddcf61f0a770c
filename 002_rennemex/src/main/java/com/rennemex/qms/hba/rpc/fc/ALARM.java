/*
 * Carries one alarm record as a fixed-size XDR struct: a 64-character host field, a 256-character
 * param field and three integers, read back in exactly the order they are written. Encoding always
 * sends 64 and 256 characters, so shorter arrays throw and any extra characters are not sent.
 */
package com.rennemex.qms.hba.rpc.fc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class ALARM implements XDRType {

    public char [] host;  //64
    public char [] param; //256
    public int iAdapterNumber;
    public int iType;
    public int iParam;
    public ALARM next;

    public ALARM (){
        host = new char[64];
        param = new char [256];
    }

    @Override
    public void xdr_encode(XDRStream xdrs) {
        int i;
        for(i = 0 ; i < 64 ; i++){
            xdrs.xdr_encode_char (host[i]);
        }
        for(i = 0 ; i < 256; i++){
            xdrs.xdr_encode_char (param[i]);
        }
        xdrs.xdr_encode_int(iAdapterNumber);
        xdrs.xdr_encode_int(iType);
        xdrs.xdr_encode_int(iParam);
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {
        int i;
        // Decoding allocates new arrays instead of filling the old ones, so code holding the
        // previous arrays keeps their old contents.
        host = new char[64]; 
	     for(i = 0 ; i < 64 ; i++){
            host[i] = xdrs.xdr_decode_char();
        }
        param = new char[256];
        for(i = 0 ; i < 256; i++){
            param[i] = xdrs.xdr_decode_char();
        }
        iAdapterNumber = xdrs.xdr_decode_int();
        iType = xdrs.xdr_decode_int();
        iParam = xdrs.xdr_decode_int();
    }
}

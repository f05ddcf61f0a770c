/*
 * A request record with an adapter number and a log type, padded with 64 reserved chars and a
 * reserved int. Both methods use this same order.
 */
package com.rennemex.qms.hba.rpc.iscsi;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

public class LogDataRequest implements XDRType {

    public int iAdapterNumber;
    public int iLogType;
    public char[] acReserved;
    public int iReserved;
    
    /**
     * Preallocated so a new request can be encoded right away. The encoder needs at least 64 chars
     * here or it throws ArrayIndexOutOfBoundsException.
     */
    public LogDataRequest() {
        acReserved = new char[64];
    }

    @Override
    public void xdr_encode(XDRStream xdrs) {

        xdrs.xdr_encode_int(iAdapterNumber);
        xdrs.xdr_encode_int(iLogType);
   
        for( int loopCnt = 0; loopCnt < 64; loopCnt++) {
        	xdrs.xdr_encode_char(acReserved[loopCnt]);
        }
 
        xdrs.xdr_encode_int(iReserved);
    }

    @Override
    public void xdr_decode(XDRStream xdrs) throws RPCError {

        iAdapterNumber = xdrs.xdr_decode_int();
        iLogType  = xdrs.xdr_decode_int();
        
        acReserved = new char[64];
        for( int loopCnt = 0; loopCnt < 64; loopCnt++) {
        	acReserved[loopCnt] = xdrs.xdr_decode_char();
        }
        
        iReserved = xdrs.xdr_decode_int();
    }
}
